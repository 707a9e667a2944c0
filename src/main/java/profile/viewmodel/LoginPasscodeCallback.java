/*
 * Receives the reply to a login-passcode request for ProfileSettingsViewModel. A success publishes
 * the response and a failure publishes the generic error text; both paths end with the shared
 * loader hidden.
 */
package profile.viewmodel;

import android.view.View;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;

import network.callbacks.CallbackListeners;

public final class LoginPasscodeCallback implements CallbackListeners.LoginPasscodeListener {
    public final ProfileSettingsViewModel viewModel;
    public final FragmentActivity fragment;

    public LoginPasscodeCallback(ProfileSettingsViewModel profileSettingsViewModel, FragmentActivity fragment) {
        this.viewModel = profileSettingsViewModel;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseModel<ResponseLoginPasscode> responseModel) {
        // Writes passcodeResultLiveData, not passcodeLiveData. The listener inside
        // loginWithPasscode writes passcodeLiveData, so observers only see this reply on the
        // result LiveData.
        this.viewModel.passcodeResultLiveData.setValue(responseModel);
        // The reply is published before the loader is hidden, so an observer of loaderVisibility
        // can already read it.
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }

    @Override
    public final void onError() {
        // Passes something_went_wrong_msg and errorMessage to UiHelpers.setStringFor before the
        // loader is hidden.
        UiHelpers.setStringFor(this.fragment, R.string.something_went_wrong_msg, this.viewModel.errorMessage);
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
