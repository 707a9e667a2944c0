/*
 * Handles a tap on one row of PrimaryBankAdapter, holding the adapter, that row's holder and its
 * account. In checkbox mode it flips the checkbox and the account's checked flag, pushes the list
 * to the fragment's view model and enables the confirm button only if some account passes
 * MccTypePredicate(6). In radio mode it rebinds every row and hands the account to the fragment.
 */
package app.bank.adapters;

import android.view.View;

import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.OnBoardingFlow.linkaccount.view.LinkBankFragment;
import com.bravevex.commonmodel.UserBankAccount;

import app.bank.filter.MccTypePredicate;

import java.util.ArrayList;

public final class AccountClickListener implements View.OnClickListener {
    public final UserBankAccount account;
    public final PrimaryBankAdapter adapter;
    public final PrimaryBankAdapter.PrimaryViewHolder holder;

    public AccountClickListener(PrimaryBankAdapter adapter, PrimaryBankAdapter.PrimaryViewHolder holder, UserBankAccount account) {
        this.adapter = adapter;
        this.holder = holder;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // Stored on the adapter so the next bind checks the radio button only at this position;
        // the same index picks the account to flip below.
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        if (this.holder.checkBox.getVisibility() == View.VISIBLE) {
            boolean status = this.holder.checkBox.isChecked();
            if (status) {
                this.holder.checkBox.setChecked(false);
                this.adapter.accounts.get(adapter.selectedPosition).setChecked(false);
            } else {
                this.holder.checkBox.setChecked(true);
                this.adapter.accounts.get(adapter.selectedPosition).setChecked(true);
            }
            LinkBankFragment fragment = this.adapter.fragment;
            ArrayList<UserBankAccount> accounts = this.adapter.accounts;
            // accounts receives the full list and filteredAccounts receives the empty list.
            FetchAccountResponse fetchAccountResponse = new FetchAccountResponse();
            fetchAccountResponse.setAccounts(accounts);
            fetchAccountResponse.setFailedItems(new ArrayList<>());
            fragment.viewModel.accounts.setValue(fetchAccountResponse.getAccounts());
            fragment.viewModel.filteredAccounts.setValue(fetchAccountResponse.getFailedItems());

            UserBankAccount match = accounts.stream()
                    .filter(new MccTypePredicate(6))
                    .findFirst()
                    .orElse(null);
            fragment.confirmButton.setEnabled(match != null);
        } else {
            // Rebinding after selectedPosition changed moves the radio check to this row and
            // clears it from the rest.
            adapter.notifyDataSetChanged();
            adapter.fragment.selectAccount(account);
        }
    }
}
