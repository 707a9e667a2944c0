/*
 * Holds a ProfileSettingsViewModel but overrides nothing from PayeeListListener.
 */
package profile.viewmodel;

import network.callbacks.CallbackListeners;

public final class PayeeListNoOpCallback implements CallbackListeners.PayeeListListener {
    public final ProfileSettingsViewModel viewModel;

    public PayeeListNoOpCallback(ProfileSettingsViewModel profileSettingsViewModel) {
        this.viewModel = profileSettingsViewModel;
    }
}
