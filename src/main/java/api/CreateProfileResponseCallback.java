/*
 * Fixes the generic ListenerCallback to the create-profile reply type; the constructor only passes
 * the create-profile listener on to it.
 */
package api;

import com.bravevex.LoginFlow.passcode.model.ResponseBodyPasscode;

import repository.ListenerCallback;
import repository.ReferralRepository;

/** Retrofit callback of the create-profile request (register/user-details). */
public final class CreateProfileResponseCallback extends ListenerCallback<ResponseBodyPasscode> {
    public CreateProfileResponseCallback(ReferralRepository.CreateProfileListener listener) {
        super(listener);
    }
}
