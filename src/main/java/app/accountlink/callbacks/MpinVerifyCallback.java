/*
 * Handles the reply of a set-MPIN call on the card verification screen, always hiding the progress
 * indicator first. Only a response whose code equals the literal checked in onSuccess is posted to
 * setMpinResult. Any other code goes, with its message, to the view model's static error dialog
 * helper along with the activity and fragment. A transport error posts null.
 */
package app.accountlink.callbacks;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;
import com.bravevex.commonmodel.ResponseModel;

import api.callbacks.PaymentApi;

public final class MpinVerifyCallback implements PaymentApi.SetMpinHandler {

    public final CardVerifyViewModel owner;
    public final FragmentActivity activity;
    public final VerifyCardFragment fragment;

    public MpinVerifyCallback(FragmentActivity activity, CardVerifyViewModel owner, VerifyCardFragment fragment) {
        this.owner = owner;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSetMpin> response) {
        try {
            owner.progressVisibility.setValue(View.INVISIBLE);
            String code = response.getResponseCode();
            String message = response.getResponseMessage();

            // A null response code is treated like any other non-success code and opens the
            // generic error dialog.
            if ("YPNXT000".equals(code)) {
                owner.setMpinResult.setValue(response);
            } else {
                // An empty string replaces a null code, so the helper never gets null; for
                // example, a reply with no code shows the dialog with "" and the server message.
                CardVerifyViewModel.showErrorDialog(
                        owner, code != null ? code : "", activity, fragment, message);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onError() {
        owner.progressVisibility.setValue(View.INVISIBLE);
        owner.setMpinResult.setValue(null);
    }
}
