package repository;

import com.bravevex.LoginFlow.passcode.model.ParametersLimit;

/** Retrofit callback of the referral set-up sent after registration; the reply carries the limits. */
public final class CreateReferralResponseHandler extends ListenerCallback<ParametersLimit> {
    public CreateReferralResponseHandler(ReferralRepository.ReferralCreateCallback callback) {
        super(callback);
    }
}
