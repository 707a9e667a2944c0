package network.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ProfileOtpHandler;

/**
 * Same flow as ProfileOtpLimitCallback but writes profileOtpData. handler.activity must be a
 * MainActivity for the YPNXT56 dialog cast. The constructor accepts only a ProfileOtpHandler.
 */
public final class ProfileOtpCallback implements Callback<ResponseModel<ProfileSettingModel>> {
    public final CallbackListeners.StringListener stringListener;

    public ProfileOtpCallback(ProfileOtpHandler stringListener) {
        this.stringListener = stringListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((ProfileOtpHandler) stringListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            ResponseModel<ProfileSettingModel> model = response.body();
            ProfileOtpHandler handler = (ProfileOtpHandler) stringListener;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.profileOtpData.setValue(model.getResponseBody());
            } else if (model.getResponseCode().equalsIgnoreCase("YPNXT56")) {
                // OTP limit exceeded
                FragmentActivity activity = handler.activity;
                ((MainActivity) activity).showMessageDialog(activity, model.getResponseMessage(), handler.activity.getString(R.string.otp_limit_exceeded));
            } else {
                // Reached for every code other than YPNXT000 and YPNXT56. The dialog branch
                // publishes neither data nor errorMessage.
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Set on all three code branches, including after the dialog.
            handler.viewModel.loadingState.setValue(4);
        } else {
            new Throwable(response.message());
            ((ProfileOtpHandler) stringListener).onError();
        }
    }
}
