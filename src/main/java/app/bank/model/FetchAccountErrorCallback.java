package app.bank.model;

import android.content.Context;

import app.account.link.AccountService;

/**
 * The bank-list listener of the bank selection screen; BankListCallback fills this view model's
 * lists and shows messages with the context.
 */
public final class FetchAccountErrorCallback implements AccountService.BankSelectionListener {
    public final BankSelectionViewModel viewModel;
    public final Context context;

    public FetchAccountErrorCallback(BankSelectionViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }
}
