/*
 * Bridges the create-profile listener to SmsOtpViewModel's LiveData; both paths write with
 * setValue, so the listener has to be called on the main thread.
 */
package passcode.callbacks;

import android.view.View;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyPasscode;
import com.bravevex.commonmodel.ResponseModel;

import repository.ReferralRepository;

/**
 * Puts the create-profile reply into the SmsOtpViewModel's passcodeResult; both outcomes end the
 * loader (4).
 */
public final class CreateProfileCallback implements ReferralRepository.CreateProfileListener {

    public final SmsOtpViewModel viewModel;

    public CreateProfileCallback(SmsOtpViewModel smsOtpViewModel) {
        this.viewModel = smsOtpViewModel;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseBodyPasscode> response) {
        // The loader is hidden before the reply is posted, so an observer of passcodeResult
        // already finds the loader gone.
        viewModel.loadingState.setValue(View.INVISIBLE);
        viewModel.passcodeResult.setValue(response);
    }

    @Override
    public void onFailure() {
        viewModel.loadingState.setValue(View.INVISIBLE);
    }
}
