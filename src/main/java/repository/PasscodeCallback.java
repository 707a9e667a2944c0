package repository;

import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;

/** Retrofit callback of the passcode screen's Passcode request. */
public final class PasscodeCallback extends ListenerCallback<ResponseLoginPasscode> {
    public PasscodeCallback(ReferralRepository.PasscodeResponseListener listener) {
        super(listener);
    }
}
