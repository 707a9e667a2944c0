package repository;

import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;

/** Retrofit callback of the passcode screen's Challenge request. */
public final class ChallengeCallback extends ListenerCallback<ResponseBodyChallenge> {
    public ChallengeCallback(ReferralRepository.ChallengeResponseListener listener) {
        super(listener);
    }
}
