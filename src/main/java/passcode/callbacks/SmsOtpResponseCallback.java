/*
 * Relays the reply to an SMS OTP request from ReferralRepository to SmsOtpViewModel. Both outcomes
 * set loadingState to INVISIBLE, but only onSuccess writes smsOtpResult, so observers see a
 * failure only as the loading indicator ending.
 */
package passcode.callbacks;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;

import repository.ReferralRepository;

public final class SmsOtpResponseCallback implements ReferralRepository.SmsOtpResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public SmsOtpResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }

    @Override
    public void onSuccess(ResponseModel<GenerateSmsOtpResponse> response) {
        viewModel.loadingState.setValue(View.INVISIBLE);
        viewModel.smsOtpResult.setValue(response);
    }

    @Override
    public void onFailure() {
        viewModel.loadingState.setValue(View.INVISIBLE);
    }
}
