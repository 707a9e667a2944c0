package profile.viewmodel;

import android.app.Application;

import androidx.camera.camera2.internal.x_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.c0_2;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.ParametersLimit;
import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.DeregisterModel;
import com.bravevex.profilesettings.model.FeedbackList;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;
import com.bravevex.profilesettings.model.MerchantModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.model.ValidateSmsOtpResponse;
import com.bravevex.referral.model.ReferralCreateRequest;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import ha.CreateReferralResponseHandler;
import ha.ReferralRepository;
import network3.RetrofitFactory;
import network3.YesPayApi;
import network.callbacks.CallbackListeners;
import network.callbacks.LoginPasscodeRetryCallback;
import network.callbacks.PayeeListCallback;
import network.callbacks.ProfileOtpLimitCallback;
import network.callbacks.ProfileSettingCallback;
import network.callbacks.StringMessageCallback;

/**
 * Holds the LiveData the profile screens observe, and starts the profile, passcode, block and
 * referral requests. Each request method takes the fragment used both to build Retrofit and to
 * report errors.
 */
public final class ProfileSettingsViewModel extends AndroidViewModel {
    public ArrayList<FeedbackList> feedbackList = new ArrayList<>();
    public final c0_2<String> messageLiveData = new c0_2<>();
    public final c0_2<String> titleLiveData = new c0_2<>();
    public final c0_2<String> errorLiveData = new c0_2<>();
    public final c0_2<String> statusLiveData = new c0_2<>();
    public c0_2<Boolean> loadingLiveData = new c0_2<>();
    public c0_2<Boolean> successLiveData = new c0_2<>();
    public c0_2<Boolean> blockedLiveData = new c0_2<>();
    public c0_2<Boolean> updatedLiveData = new c0_2<>();
    public c0_2<ArrayList<FeedbackList>> feedbackListLiveData = new c0_2<>();
    public c0_2<ArrayList<ResponseSavePayee>> payeeListLiveData = new c0_2<>();

    public c0_2<Integer> loaderVisibility = new c0_2<>();
    public c0_2<ProfileSettingModel> profileLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> profileUpdateLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> profileDeleteLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> profileSaveLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> profileFetchLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> profileVerifyLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> profileRefreshLiveData = new c0_2<>();
    public c0_2<String> errorMessage = new c0_2<>();
    public CallbackListeners profileRepository = new CallbackListeners();
    public ReferralRepository referralRepository = new ReferralRepository();
    public c0_2<ResponseModel<ResponseLoginPasscode>> passcodeLiveData = new c0_2<>();
    public c0_2<ResponseModel<ResponseLoginPasscode>> passcodeResultLiveData = new c0_2<>();
    public c0_2<MerchantModel> merchantLiveData = new c0_2<>();
    public c0_2<ResponseModel<DeregisterModel>> deregisterLiveData = new c0_2<>();
    public c0_2<ResponseModel<String>> stringResultLiveData = new c0_2<>();
    public c0_2<ResponseModel<GenerateSmsOtpResponse>> otpLiveData = new c0_2<>();
    public c0_2<ResponseModel<ValidateSmsOtpResponse>> otpValidateLiveData = new c0_2<>();
    public c0_2<ResponseModel<String>> referralLiveData = new c0_2<>();
    public c0_2<ResponseModel<ParametersLimit>> limitsLiveData = new c0_2<>();
    public c0_2<ProfileSettingModel> settingsLiveData = new c0_2<>();

    public ProfileSettingsViewModel(Application application) {
        super(application);
        // Created and discarded, never stored in a field
        new c0_2<>();
        loadingLiveData = new c0_2<>();
        successLiveData = new c0_2<>();
        blockedLiveData = new c0_2<>();
        updatedLiveData = new c0_2<>();
    }

    /**
     * Hands loaderVisibility 0 before enqueueing. The listener here overrides only onError, which
     * hands back 4.
     */
    public final void updateProfile(o_2 fragment, ProfileSettingModel model) {
        this.loaderVisibility.k(0);
        final CallbackListeners repository = this.profileRepository;
        CallbackListeners.ProfileAddressListener fragmentProfileEditNew = new CallbackListeners.ProfileAddressListener() {
            public final void onError() {
                x_2.u(fragment, R.string.something_went_wrong_msg, ProfileSettingsViewModel.this.errorMessage);
                ProfileSettingsViewModel.this.loaderVisibility.k(4);
            }
        };
        // Throws NullPointerException before any request is built if profileRepository is null.
        // The instance is not otherwise used in this method.
        repository.getClass();
        // enqueue is asynchronous, so the listener runs after this method has returned.
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).updateProfileDetails(model).enqueue(new ProfileSettingCallback(fragmentProfileEditNew));
    }

    public final void loginWithPasscode(o_2 fragment, RequestPasscode passcode) {
        this.loaderVisibility.k(0);
        final CallbackListeners repository = this.profileRepository;
        // Success feeds passcodeLiveData, unlike LoginPasscodeCallback. Both outcomes hand 4 to
        // loaderVisibility.
        CallbackListeners.LoginPasscodeListener loginTypeFragmentCallback = new CallbackListeners.LoginPasscodeListener() {
            @Override
            public final void onSuccess(ResponseModel<ResponseLoginPasscode> responseModel) {
                ProfileSettingsViewModel.this.passcodeLiveData.k(responseModel);
                ProfileSettingsViewModel.this.loaderVisibility.k(4);
            }

            @Override
            public final void onError() {
                x_2.u(fragment, R.string.something_went_wrong_msg, ProfileSettingsViewModel.this.errorMessage);
                ProfileSettingsViewModel.this.loaderVisibility.k(4);
            }
        };
        repository.getClass();
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).changePasscode(passcode).enqueue(new LoginPasscodeRetryCallback(loginTypeFragmentCallback));
    }

    /**
     * Hands loaderVisibility 0 first. Only onError is overridden in the listener passed to
     * StringMessageCallback.
     */
    public final void deregisterUser(o_2 fragment) {
        this.loaderVisibility.k(0);
        final CallbackListeners repository = this.profileRepository;
        CallbackListeners.ValidateOtpListener fragmentOtpValidate = new CallbackListeners.ValidateOtpListener() {
            public final void onError() {
                x_2.u(fragment, R.string.something_went_wrong_msg, ProfileSettingsViewModel.this.errorMessage);
                ProfileSettingsViewModel.this.loaderVisibility.k(4);
            }
        };
        repository.getClass();
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).getMyLocation().enqueue(new StringMessageCallback(fragmentOtpValidate));
    }

    /**
     * The given model is sent unchanged as the request body. Errors return through the
     * DeregisterListener wrapped in ProfileOtpLimitCallback.
     */
    public final void updateSettings(o_2 fragment, ProfileSettingModel model) {
        this.loaderVisibility.k(0);
        final CallbackListeners repository = this.profileRepository;
        CallbackListeners.DeregisterListener fragmentDeregister = new CallbackListeners.DeregisterListener() {
            public final void onError() {
                x_2.u(fragment, R.string.something_went_wrong_msg, ProfileSettingsViewModel.this.errorMessage);
                ProfileSettingsViewModel.this.loaderVisibility.k(4);
            }
        };
        repository.getClass();
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).updateProfile(model).enqueue(new ProfileOtpLimitCallback(fragmentDeregister));
    }

    public final void updateBlockStatus(o_2 fragment, boolean blocked) {
        this.loaderVisibility.k(0);
        final CallbackListeners repository = this.profileRepository;
        Boolean shouldBlock = blocked;
        // ClearErrorCallback reports errors through errorMessage and hands loaderVisibility 4,
        // like the inline listeners.
        CallbackListeners.ClearListener fragmentAddMobileOrEmail = new ClearErrorCallback(this, fragment);
        repository.getClass();
        String baseUrl = ConstantMethods.lastMessage;
        // The body carries query and type, both fixed, and shouldBlock as a JSON boolean.
        JsonObject body = new JsonObject();
        // Any exception while building the body is swallowed. The request is still sent with
        // whatever properties were added before it.
        try {
            body.addProperty("query", "");
            body.addProperty("type", "");
            JsonElement element;
            if (shouldBlock == null) {
                element = JsonNull.INSTANCE;
            } else {
                element = new JsonPrimitive(shouldBlock);
            }
            body.add("shouldBlock", element);
        } catch (Exception e) {
            e.getMessage();
        }
        RetrofitFactory.createRetrofit(fragment, baseUrl).create(YesPayApi.class).getPayees(body).enqueue(new PayeeListCallback(fragmentAddMobileOrEmail));
    }

    /**
     * With showLoader false the loader state is left as it is. The callback below adds no
     * behaviour of its own.
     */
    public final void createReferral(o_2 fragment, boolean showLoader, ReferralCreateRequest referralCreateRequest) {
        if (showLoader) {
            this.loaderVisibility.k(0);
        }
        final ReferralRepository repository = this.referralRepository;
        ReferralRepository.ReferralCreateCallback callback = new ReferralRepository.ReferralCreateCallback() {};
        repository.getClass();
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).createReferral(referralCreateRequest).enqueue(new CreateReferralResponseHandler(callback));
    }
}
