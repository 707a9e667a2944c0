/*
 * Filters the saved payees of EnterFetchBillDetailsActivity as the user types, but only for the
 * "Mobile Postpaid" biller category; other categories leave the list untouched. Each change pushes
 * either the full list or the matches into contactAdapter. It then switches between
 * contactListView and operatorNotFoundLayout.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.util.ArrayList;

public final class PayeeSearchWatcher implements TextWatcher {
    public final EnterFetchBillDetailsActivity owner;

    public PayeeSearchWatcher(EnterFetchBillDetailsActivity enterFetchBillDetailsActivity) {
        this.owner = enterFetchBillDetailsActivity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Lower-casing both the query and the compared fields makes the match case-insensitive.
        String query = charSequence.toString().toLowerCase();
        if (this.owner.billerDetails.getBlrCategoryName().equals("Mobile Postpaid")) {
            // Empty text shows the full list of payees and hides the not-found layout.
            if (query.isEmpty()) {
                // Passes a fresh copy of payees rather than the payees list itself.
                this.owner.contactAdapter.updatePayees(new ArrayList<>(this.owner.payees));
                this.owner.contactListView.setVisibility(View.VISIBLE);
                this.owner.operatorNotFoundLayout.setVisibility(View.GONE);
                return;
            }
            ArrayList<ResponseSavePayee> matches = new ArrayList<>();
            for (ResponseSavePayee responseSavePayee : this.owner.payees) {
                // A payee matches when its bank name or mobile number contains the query, and null
                // fields are skipped; for example, query "987" matches mobile "9876543210".
                if ((responseSavePayee.getRegisteredBankName() != null && responseSavePayee.getRegisteredBankName().toLowerCase().contains(query)) || (responseSavePayee.getMobileNumber() != null && responseSavePayee.getMobileNumber().toLowerCase().contains(query))) {
                    matches.add(responseSavePayee);
                }
            }
            if (!matches.isEmpty()) {
                this.owner.contactAdapter.updatePayees(matches);
                this.owner.contactListView.setVisibility(View.VISIBLE);
                this.owner.operatorNotFoundLayout.setVisibility(View.GONE);
                return;
            }
            // With no match the adapter keeps its previous contents; only visibility changes.
            this.owner.contactListView.setVisibility(View.GONE);
            this.owner.operatorNotFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
