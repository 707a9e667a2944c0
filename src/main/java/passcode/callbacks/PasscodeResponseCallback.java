/*
 * Relays a passcode reply from ReferralRepository to SmsOtpViewModel, writing to
 * loginPasscodeResult just as LoginPasscodeResponseCallback does. Both outcomes set loadingState
 * to INVISIBLE, and onFailure carries no data, so the last published result stays unchanged.
 */
package passcode.callbacks;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;

import repository.ReferralRepository;

public final class PasscodeResponseCallback implements ReferralRepository.PasscodeResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public PasscodeResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }

    @Override
    public void onSuccess(ResponseModel<ResponseLoginPasscode> response) {
        viewModel.loadingState.setValue(View.INVISIBLE);
        viewModel.loginPasscodeResult.setValue(response);
    }

    @Override
    public void onFailure() {
        viewModel.loadingState.setValue(View.INVISIBLE);
    }
}
