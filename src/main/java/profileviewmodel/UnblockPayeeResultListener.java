package profileviewmodel;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

import network.callbacks.CallbackListeners;
import profile.viewmodel.ProfileSettingsViewModel;

/** Target of the unblock-payee reply: the profile view model and the screen's activity. */
public final class UnblockPayeeResultListener implements CallbackListeners.ProfileAddressListener {
    public final ProfileSettingsViewModel viewModel;
    public final FragmentActivity activity;

    public UnblockPayeeResultListener(ProfileSettingsViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    /** A failed call posts the generic error and hides the loader. */
    public final void onError() {
        UiHelpers.setStringFor(this.activity, R.string.something_went_wrong_msg, this.viewModel.errorMessage);
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
