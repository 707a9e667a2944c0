/*
 * Handles a ProfileSettingModel reply by response code. Within a 2xx reply, the success code
 * publishes the body to profileFetchLiveData. Code YPNXT56 opens an info dialog through
 * handler.fragment with the response message and the otp_limit_exceeded string, and any other code
 * sets errorMessage. loaderVisibility is set to 4 after all three. A non-2xx status or a transport
 * failure calls onError.
 */
package network.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.StringErrorCallback;

/**
 * Same flow as ProfileOtpLimitCallback but writes profileOtpData. handler.fragment must be a
 * MainActivity for the YPNXT56 dialog cast. The constructor accepts only a StringErrorCallback.
 */
public final class ProfileOtpCallback implements Callback<ResponseModel<ProfileSettingModel>> {
    public final CallbackListeners.StringListener stringListener;

    public ProfileOtpCallback(StringErrorCallback stringListener) {
        this.stringListener = stringListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((StringErrorCallback) stringListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            // Relies on a non-null body and response code; both codes are matched ignoring case.
            ResponseModel<ProfileSettingModel> model = response.body();
            StringErrorCallback handler = (StringErrorCallback) stringListener;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.profileFetchLiveData.setValue(model.getResponseBody());
            } else if (model.getResponseCode().equalsIgnoreCase("YPNXT56")) {
                // OTP limit exceeded
                FragmentActivity activity = handler.fragment;
                ((MainActivity) activity).showInfoDialog(activity, model.getResponseMessage(), handler.fragment.getString(R.string.otp_limit_exceeded));
            } else {
                // Reached for every code other than the two above.
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Also runs after the dialog branch, where no LiveData carries the result, so the
            // loader state still changes.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((StringErrorCallback) stringListener).onError();
        }
    }
}
