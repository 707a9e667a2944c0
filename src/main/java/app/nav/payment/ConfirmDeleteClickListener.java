/*
 * Remove button of the delete-payee popup. It closes the popup, turns on the loading state and
 * sends a delete request for the captured payee id. The reply goes through PayeeCallback to a
 * BankListListenerImpl built on the fragment's transferViewModel.
 */
package app.nav.payment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.BankMoneyTransfer.view.SendMoneyFragment;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;
import app.network.callbacks2.PayeeCallback;
import app.sendmoney.viewmodel.BankListListenerImpl;
import app.sendmoney.viewmodel.SendMoneyViewModel;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final SendMoneyFragment fragment;
    public final TextView cancelButton;
    public final TextView removeButton;
    public final Dialog dialog;
    public final String payeeId;

    public ConfirmDeleteClickListener(SendMoneyFragment fragment, TextView cancelButton, TextView removeButton, Dialog dialog, String payeeId) {
        this.fragment = fragment;
        this.cancelButton = cancelButton;
        this.removeButton = removeButton;
        this.dialog = dialog;
        this.payeeId = payeeId;
    }

    @Override
    public void onClick(View view) {
        // Gives the buttons the reverse of the cancel handler's backgrounds, so the pressed Remove
        // button takes the "nextbox" drawable.
        cancelButton.setBackground(fragment.getActivity().getDrawable(R.drawable.shape));
        removeButton.setBackground(fragment.getActivity().getDrawable(R.drawable.nextbox));
        // The popup is dismissed before the request, so it stays closed whatever the request's
        // outcome.
        dialog.dismiss();
        SendMoneyViewModel viewModel = fragment.transferViewModel;
        FragmentActivity activity = fragment.getActivity();
        // Shows loading before the asynchronous call. Clearing it is left to whatever observes the
        // view model's reply.
        viewModel.loadingState.setValue(View.VISIBLE);
        BankListListenerImpl listener = new BankListListenerImpl(viewModel);
        String baseUrl = ConstantMethods.lastMessage;
        // The request body is a single-field JSON object, for example {"payeeId":"123"} for payee
        // id "123".
        JsonObject body = new JsonObject();
        body.addProperty("payeeId", payeeId);
        // The base URL is ConstantMethods.lastMessage as it stands at click time. enqueue returns
        // at once, and the outcome arrives in PayeeCallback.
        RetrofitFactory.createRetrofit(activity, baseUrl).create(YesPayApi.class).deletePayee(body).enqueue(new PayeeCallback(listener));
    }
}
