package app.bank.model;

import androidx.fragment.app.FragmentActivity;

import app.account.link.AccountService;

/**
 * Only holds the view model and activity passed in. No listener methods are overridden here.
 */
public final class FetchAccountErrorCallback
        implements AccountService.BankSelectionListener {

    public final FragmentActivity activity;

    public final BankSelectionViewModel viewModel;

    public FetchAccountErrorCallback(BankSelectionViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }


}
