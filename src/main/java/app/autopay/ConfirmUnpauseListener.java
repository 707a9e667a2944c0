/*
 * Sends a resume request for one mandate after the user confirms the dialog. It closes the dialog
 * and picks the customer account for the mandate from MainActivity's account list. It then tags
 * that account with "unpause" and starts a MandateActionTask. The task is handed the view model's
 * message, selected mandate and error live data, the same objects the fragment observes.
 */
package app.autopay;

import android.app.Dialog;
import android.view.View;

import app.billpay.MandateActionTask;
import app.filter.AccountFilter2;
import app.filter.AutoPayViewModel;
import api.ActionHandler;
import androidx.fragment.app.FragmentActivity;

import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.Collection;

public final class ConfirmUnpauseListener implements View.OnClickListener {
    public final ActiveAutopayFragment fragment;
    public final Dialog dialog;
    public final ResponseSendMoney money;

    public ConfirmUnpauseListener(ActiveAutopayFragment fragment, Dialog dialog, ResponseSendMoney money) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.money = money;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ActiveAutopayFragment activeFragment = this.fragment;
        AutoPayViewModel viewModel = activeFragment.viewModel;
        FragmentActivity activity = activeFragment.getActivity();
        ResponseSendMoney money = this.money;
        Collection vpaBankAccounts = MainActivity.vpaBankAccounts;
        // With no account list, the view model keeps whatever account an earlier action stored
        // there.
        if (vpaBankAccounts != null) {
            // Takes the first account that AccountFilter2 accepts for this mandate, or null when
            // none matches.
            viewModel.customerAccount = (VpaBankAccount) vpaBankAccounts.stream().filter(new AccountFilter2(money, 0)).findFirst().orElse(null);
        }
        VpaBankAccount customerAccount = viewModel.customerAccount;
        if (customerAccount != null) {
            // Mutates the shared account object itself, so the tag stays on it after this action.
            customerAccount.setMandateType("unpause");
        }
        new MandateActionTask(activity, "unpause", money, money.getAmount(), viewModel.customerAccount, viewModel.statusCode, viewModel.messageLiveData, viewModel.selectedMandate, new ActionHandler(), "", "", "", viewModel.errorLiveData).start();
    }
}
