/*
 * Clears every category filter on the transaction history fragment and restores its unfiltered
 * look. It then refetches transactions from the first page and closes the dialog.
 */
package com.bravevex.History.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yesbank.yespaynext.R;

public final class ResetFilterClickListener implements View.OnClickListener {
    public final TransactionHistoryFragment fragment;
    public final Dialog dialog;

    public ResetFilterClickListener(TransactionHistoryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TransactionHistoryFragment fragment = this.fragment;
        fragment.selectedCategoryIndex = -1;
        fragment.selectedCategories.clear();
        fragment.filtersApplied = false;
        // The page number is set back to 0 and the list is emptied before the adapter update and
        // the fetch, so results start again from a clean first page.
        fragment.pageNumber = 0;
        fragment.transactions.clear();
        this.fragment.filterCount.setVisibility(View.GONE);
        fragment.adapter.setTransactions(fragment.transactions);
        fragment.fetchTransactions("", "", Boolean.FALSE);
        dialog.dismiss();
        this.fragment.dropdownImage.setVisibility(View.VISIBLE);
        this.fragment.noHistoryText.setVisibility(View.GONE);
        // This undoes the chip styling set by ApplyFilterClickListener with dark text and the
        // status background, and initCategories then rebuilds the category choices.
        this.fragment.categoryText.setTextColor(Color.parseColor("#222222"));
        fragment = this.fragment;
        fragment.categoryLayout.setBackground(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.status_bg));
        this.fragment.initCategories();
    }
}
