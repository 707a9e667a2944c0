/*
 * Relays a login passcode reply from ReferralRepository to SmsOtpViewModel. onSuccess and onError
 * both set loadingState to INVISIBLE, but only onSuccess writes the response to
 * loginPasscodeResult; onError passes no data, so the last published result stays in place.
 */
package passcode.callbacks;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;

import repository.ReferralRepository;

public final class LoginPasscodeResponseCallback implements ReferralRepository.LoginPasscodeResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public LoginPasscodeResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }

    @Override
    public void onSuccess(ResponseModel<ResponseLoginPasscode> response) {
        viewModel.loadingState.setValue(View.INVISIBLE);
        viewModel.loginPasscodeResult.setValue(response);
    }

    @Override
    public void onError() {
        viewModel.loadingState.setValue(View.INVISIBLE);
    }
}
