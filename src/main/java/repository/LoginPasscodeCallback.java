package repository;

import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;

/** Retrofit callback of the passcode screen's LoginPasscode request. */
public final class LoginPasscodeCallback extends ListenerCallback<ResponseLoginPasscode> {
    public LoginPasscodeCallback(ReferralRepository.LoginPasscodeResponseListener listener) {
        super(listener);
    }
}
