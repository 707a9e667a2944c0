/*
 * Applies the category filter picked in a dialog to the transaction history fragment. It updates
 * the filter badge and the category chip styling, refetches transactions, and closes the dialog.
 */
package com.bravevex.History.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.activity.CommonHelpers;

import com.yesbank.yespaynext.R;

public final class ApplyFilterClickListener implements View.OnClickListener {
    public final TransactionHistoryFragment fragment;
    public final Dialog dialog;

    public ApplyFilterClickListener(TransactionHistoryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TransactionHistoryFragment fragment = this.fragment;
        // A negative index means no category was picked, so the current list stays until the
        // refetch below; otherwise the list is emptied and the adapter redraws with nothing.
        if (fragment.selectedCategoryIndex > -1) {
            fragment.transactions.clear();
            fragment = this.fragment;
            fragment.adapter.setTransactions(fragment.transactions);
        }
        // The count is computed twice, once to test and once to display. With zero counted the
        // badge still shows and reads 1.
        if (TransactionHistoryFragment.countSelectedCategories(this.fragment) > 0) {
            this.fragment.filterCount.setVisibility(View.VISIBLE);
            this.fragment.filterCount.setText(CommonHelpers.newBuilder("").append(TransactionHistoryFragment.countSelectedCategories(this.fragment)).toString());
        } else {
            this.fragment.filterCount.setVisibility(View.VISIBLE);
            this.fragment.filterCount.setText("1");
        }
        // Hiding the dropdown arrow and switching to the blue text and background marks the chip
        // as filtered; ResetFilterClickListener restores both.
        this.fragment.dropdownImage.setVisibility(View.GONE);
        this.fragment.categoryText.setTextColor(Color.parseColor("#529EC3"));
        fragment.categoryLayout.setBackground(fragment.getActivity().getDrawable(R.drawable.blue_background));
        this.fragment.filtersApplied = true;
        this.fragment.fetchTransactions("", "", Boolean.FALSE);
        dialog.dismiss();
    }
}
