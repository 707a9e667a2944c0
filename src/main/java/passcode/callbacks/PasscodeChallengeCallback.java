/*
 * Relays a passcode challenge reply from ReferralRepository to SmsOtpViewModel, writing to the
 * same LiveData as ChallengeResponseCallback. Both outcomes set loadingState to INVISIBLE, but
 * only onSuccess sets challengeResult, so a failure leaves the earlier challenge result visible to
 * observers.
 */
package passcode.callbacks;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;

import repository.ReferralRepository;

public final class PasscodeChallengeCallback implements ReferralRepository.PasscodeChallengeListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public PasscodeChallengeCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }

    @Override
    public void onSuccess(ResponseModel<ResponseBodyChallenge> response) {
        viewModel.loadingState.setValue(View.INVISIBLE);
        viewModel.challengeResult.setValue(response);
    }

    @Override
    public void onFailure() {
        viewModel.loadingState.setValue(View.INVISIBLE);
    }
}
