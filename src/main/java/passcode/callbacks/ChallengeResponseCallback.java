/*
 * Relays the outcome of a challenge request from ReferralRepository to SmsOtpViewModel. Both
 * outcomes set loadingState to INVISIBLE, but only onSuccess publishes the response to
 * challengeResult, so after a failure observers keep whatever challenge result was last set.
 */
package passcode.callbacks;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;

import repository.ReferralRepository;

public final class ChallengeResponseCallback implements ReferralRepository.ChallengeResponseListener {

    //////// Member Variables ////////
    public final SmsOtpViewModel viewModel;


    //////// Constructor ////////
    public ChallengeResponseCallback(SmsOtpViewModel smsOtpViewModel){ this.viewModel = smsOtpViewModel; }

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
