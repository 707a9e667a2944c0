/*
 * Receives the reply to an OTP generation request from ReferralRepository and writes the outcome
 * into ProfileSettingsViewModel. It needs no activity, because no error text is produced.
 */
package profile.viewmodel;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;

import repository.ReferralRepository;

public final class OtpCallback implements ReferralRepository.GenerateOtpCallback {
    public final ProfileSettingsViewModel viewModel;

    public OtpCallback(ProfileSettingsViewModel profileSettingsViewModel) {
        this.viewModel = profileSettingsViewModel;
    }

    @Override
    public final void onSuccess(ResponseModel<GenerateSmsOtpResponse> responseModel) {
        // Hides the loader before posting the reply, so otpLiveData observers already see
        // loaderVisibility at 4.
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
        this.viewModel.otpLiveData.setValue(responseModel);
    }

    @Override
    public final void onFailure() {
        // Failure only ends the loader. Unlike the error callbacks in this package, it leaves
        // errorMessage unchanged.
        this.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
