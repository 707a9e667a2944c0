/*
 * Implements the contract's AccountsListener and keeps a final reference to the AccountsViewModel
 * it was given.
 */
package app.accounts2;

import bank.accounts.VpaAccountsContract;

public final class AccountsViewModelListener implements VpaAccountsContract.AccountsListener {
    public final AccountsViewModel viewModel;

    public AccountsViewModelListener(AccountsViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
