/*
 * Error side of a MerchantListener tied to one ProfileSettingsViewModel. A failure fills the view
 * model's errorMessage through UiHelpers.setStringFor and then sets loaderVisibility to 4.
 */
package profile.viewmodel;

import android.view.View;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

import network.callbacks.CallbackListeners;

public final class MerchantErrorCallback implements CallbackListeners.MerchantListener {
    public final ProfileSettingsViewModel viewModel;
    public final FragmentActivity fragment;

    public MerchantErrorCallback(ProfileSettingsViewModel profileSettingsViewModel, FragmentActivity fragment) {
        this.viewModel = profileSettingsViewModel;
        this.fragment = fragment;
    }

    public final void onError() {
        // The activity is needed only here, as the first argument to UiHelpers.setStringFor.
        UiHelpers.setStringFor(this.fragment, R.string.something_went_wrong_msg, this.viewModel.errorMessage);
        // View.INVISIBLE (4) ends the loader.
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
