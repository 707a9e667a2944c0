/*
 * Error side of a StringListener bound to one ProfileSettingsViewModel. On failure it writes the
 * generic something_went_wrong_msg text into errorMessage, then hides the shared loader.
 */
package profile.viewmodel;

import android.view.View;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

import network.callbacks.CallbackListeners;

public final class StringErrorCallback implements CallbackListeners.StringListener {
    public final ProfileSettingsViewModel viewModel;
    public final FragmentActivity fragment;

    public StringErrorCallback(ProfileSettingsViewModel profileSettingsViewModel, FragmentActivity fragment) {
        this.viewModel = profileSettingsViewModel;
        this.fragment = fragment;
    }

    public final void onError() {
        // The activity is used only here, passed to UiHelpers.setStringFor with the resource id
        // and errorMessage.
        UiHelpers.setStringFor(this.fragment, R.string.something_went_wrong_msg, this.viewModel.errorMessage);
        // Sets View.INVISIBLE (4).
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
