/*
 * Handles the confirm tap in a bank dialog on the card-verification screen. It closes the dialog,
 * shows progress through the fragment's view model, and starts an account fetch for the selected
 * bank. The results go to a FetchAccountCallback built from the same view model and activity, so
 * the view model and activity are shared between the fragment, the service call and the callback.
 */
package app.navigation3;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;

import java.util.ArrayList;

import app.account.link.AccountService;
import app.accountlink.callbacks.FetchAccountCallback;

public final class BankConfirmClickListener implements View.OnClickListener {
    public final VerifyCardFragment fragment;
    public final Dialog dialog;

    public BankConfirmClickListener(VerifyCardFragment fragment, Dialog dialogBank){
        this.fragment = fragment;
        this.dialog = dialogBank;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A one-element list holding only the current bank account's code.
        ArrayList bankCodeList = new ArrayList();
        bankCodeList.add(fragment.bankAccount.getBankCode());
        // getActivity returns null when the fragment is detached. The same reference goes to both
        // the service call and the callback.
        FragmentActivity activity = fragment.getActivity();
        // Progress is made visible before the fetch starts, so it shows while the request is
        // running.
        fragment.viewModel.progressVisibility.setValue(View.VISIBLE);
        AccountService.fetchAccounts(activity, bankCodeList, "true", fragment.fromScreen,
                new FetchAccountCallback(fragment.viewModel, activity));
    }
}
