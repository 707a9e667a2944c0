/*
 * Routes a ProfileSettingModel reply, with a destination LiveData the caller may choose. For a 2xx
 * reply, the success code writes the body to target when one was given, or to profileSaveLiveData
 * otherwise. YPNXT56 shows an info dialog on handler.fragment, and other codes set errorMessage;
 * loaderVisibility is then set to 4. A non-2xx status or a transport failure calls onError.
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

import profile.viewmodel.OtpLimitErrorCallback;

/**
 * Adds a YPNXT56 branch to the usual pattern. The constructor accepts only an
 * OtpLimitErrorCallback, so the casts hold. handler.fragment must be a MainActivity, or the dialog
 * branch throws ClassCastException.
 */
public final class ProfileOtpLimitCallback implements Callback<ResponseModel<ProfileSettingModel>> {

    /**
     * Set only from an OtpLimitErrorCallback, the sole listener type either constructor takes.
     */
    public final CallbackListeners.OtpLimitListener deregisterListener;
    /** Where the saved settings go: profileSaveLiveData unless a caller names another (MyInfo's settingsLiveData). */
    public androidx.lifecycle.MutableLiveData<ProfileSettingModel> target;

    /**
     * The this(...) call must come first, as Java requires. It assigns the final listener, and
     * target is then set, possibly to null.
     */
    public ProfileOtpLimitCallback(OtpLimitErrorCallback deregisterListener, androidx.lifecycle.MutableLiveData<ProfileSettingModel> target) {
        this(deregisterListener);
        this.target = target;
    }

    /**
     * Leaves target null, so success replies fall back to the view model's profileSaveLiveData.
     */
    public ProfileOtpLimitCallback(OtpLimitErrorCallback deregisterListener) {
        this.deregisterListener = deregisterListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((OtpLimitErrorCallback) deregisterListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            ResponseModel<ProfileSettingModel> model = response.body();
            OtpLimitErrorCallback handler = (OtpLimitErrorCallback) deregisterListener;
            // target is read when the reply arrives, not when the call is made. With target null,
            // a 200 reply coded "YPNXT000" sets profileSaveLiveData; with a target,
            // profileSaveLiveData is left unchanged.
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                (target != null ? target : handler.viewModel.profileSaveLiveData).setValue(model.getResponseBody());
            } else if (model.getResponseCode().equalsIgnoreCase("YPNXT56")) {
                // OTP limit exceeded
                FragmentActivity activity = handler.fragment;
                ((MainActivity) activity).showInfoDialog(activity, model.getResponseMessage(), handler.fragment.getString(R.string.otp_limit_exceeded));
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Runs after all three branches, including the dialog one.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((OtpLimitErrorCallback) deregisterListener).onError();
        }
    }
}
