/*
 * Holds profile-settings screen state as LiveData and starts the network requests that fill it.
 * Each request method sets loaderVisibility to View.VISIBLE (0), except createReferral when
 * showLoader is false. It then asks RetrofitFactory for a YesPayApi built from the given activity
 * and ConstantMethods.lastMessage and enqueues the call, so it returns before any reply. Replies
 * come back through callback objects holding this view model, which write results into the
 * matching LiveData, fill errorMessage on failure and set loaderVisibility to View.INVISIBLE (4).
 * The loader is one shared value, so a failure from any request hides it even while another is
 * still running.
 */
package profile.viewmodel;

import android.view.View;
import android.app.Application;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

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

import repository.CreateReferralResponseHandler;
import repository.ReferralRepository;
import network3.RetrofitFactory;
import network3.YesPayApi;
import network.callbacks.CallbackListeners;
import network.callbacks.LoginPasscodeRetryCallback;
import network.callbacks.PayeeListCallback;
import network.callbacks.ProfileOtpLimitCallback;
import network.callbacks.ProfileSettingCallback;
import network.callbacks.StringMessageCallback;

public final class ProfileSettingsViewModel extends AndroidViewModel {
    /**
     * A plain list, not LiveData, so changing it notifies no observer.
     */
    public ArrayList<FeedbackList> feedbackList = new ArrayList<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    /**
     * These four are not final because the constructor replaces them. The String LiveData above
     * are final and keep their initializer instances.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> blockedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> updatedLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<FeedbackList>> feedbackListLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ResponseSavePayee>> payeeListLiveData = new MutableLiveData<>();

    /**
     * Holds View visibility constants: 0 (VISIBLE) while a request runs, 4 (INVISIBLE) once a
     * callback reports back.
     */
    public MutableLiveData<Integer> loaderVisibility = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileUpdateLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileDeleteLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileSaveLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileFetchLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileVerifyLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileRefreshLiveData = new MutableLiveData<>();
    /** Replies handed over by ProfileHeaderCallback and ProfileFooterCallback. */
    public MutableLiveData<ProfileSettingModel> profileHeaderData = new MutableLiveData<>();
    public MutableLiveData<ProfileSettingModel> profileFooterData = new MutableLiveData<>();
    /**
     * Filled on failure by the error callbacks, which hand it with something_went_wrong_msg to
     * UiHelpers.setStringFor.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public CallbackListeners profileRepository = new CallbackListeners();
    public ReferralRepository referralRepository = new ReferralRepository();
    /**
     * Written by the listener inside loginWithPasscode. LoginPasscodeCallback writes
     * passcodeResultLiveData instead, so observers must watch the one that matches the flow.
     */
    public MutableLiveData<ResponseModel<ResponseLoginPasscode>> passcodeLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ResponseLoginPasscode>> passcodeResultLiveData = new MutableLiveData<>();
    public MutableLiveData<MerchantModel> merchantLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<DeregisterModel>> deregisterLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<String>> stringResultLiveData = new MutableLiveData<>();
    /**
     * Written by OtpCallback.onSuccess after it hides the loader.
     */
    public MutableLiveData<ResponseModel<GenerateSmsOtpResponse>> otpLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ValidateSmsOtpResponse>> otpValidateLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<String>> referralLiveData = new MutableLiveData<>();
    /**
     * Receives the ParametersLimit reply from createReferral's callback.
     */
    public MutableLiveData<ResponseModel<ParametersLimit>> limitsLiveData = new MutableLiveData<>();
    /**
     * The LiveData that updateProfileSettings hands to ProfileOtpLimitCallback.
     */
    public MutableLiveData<ProfileSettingModel> settingsLiveData = new MutableLiveData<>();

    public ProfileSettingsViewModel(Application application) {
        super(application);
        // Created and discarded, never stored in a field
        new MutableLiveData<>();
        // Field initializers run before this body, so these four fields end up holding the
        // instances created here.
        loadingLiveData = new MutableLiveData<>();
        successLiveData = new MutableLiveData<>();
        blockedLiveData = new MutableLiveData<>();
        updatedLiveData = new MutableLiveData<>();
    }

    /**
     * Hands loaderVisibility 0 before enqueueing; the saved profile reaches profileUpdateLiveData,
     * and both outcomes hand back 4.
     */
    public final void updateProfile(FragmentActivity fragment, ProfileSettingModel model) {
        // The callbacks built below receive this view model, which is how they reset this same
        // field when the reply arrives.
        this.loaderVisibility.setValue(View.VISIBLE);
        final CallbackListeners repository = this.profileRepository;
        // ProfileSettingCallback receives this error callback and is the object Retrofit calls
        // back.
        ProfileSettingErrorCallback fragmentProfileEditNew = new ProfileSettingErrorCallback(this, fragment);
        repository.getClass();
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).editProfileSettingsData(model).enqueue(new ProfileSettingCallback(fragmentProfileEditNew));
    }

    public final void loginWithPasscode(FragmentActivity fragment, RequestPasscode passcode) {
        this.loaderVisibility.setValue(View.VISIBLE);
        final CallbackListeners repository = this.profileRepository;
        // Anonymous listener capturing the fragment parameter. Success posts the reply to
        // passcodeLiveData before hiding the loader; failure sets errorMessage before hiding it.
        CallbackListeners.LoginPasscodeListener loginTypeFragmentCallback = new CallbackListeners.LoginPasscodeListener() {
            @Override
            public final void onSuccess(ResponseModel<ResponseLoginPasscode> responseModel) {
                ProfileSettingsViewModel.this.passcodeLiveData.setValue(responseModel);
                ProfileSettingsViewModel.this.loaderVisibility.setValue(View.INVISIBLE);
            }

            @Override
            public final void onError() {
                UiHelpers.setStringFor(fragment, R.string.something_went_wrong_msg, ProfileSettingsViewModel.this.errorMessage);
                ProfileSettingsViewModel.this.loaderVisibility.setValue(View.INVISIBLE);
            }
        };
        repository.getClass();
        // Sends the given RequestPasscode through changePasscode. LoginPasscodeRetryCallback wraps
        // the listener and is what Retrofit invokes.
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).changePasscode(passcode).enqueue(new LoginPasscodeRetryCallback(loginTypeFragmentCallback));
    }

    /**
     * Hands loaderVisibility 0 first; StringMessageCallback posts the reply to stringResultLiveData.
     */
    public final void deregisterUser(FragmentActivity fragment) {
        this.loaderVisibility.setValue(View.VISIBLE);
        final CallbackListeners repository = this.profileRepository;
        // Failures go to ProfileNameErrorCallback, which fills errorMessage and sets
        // loaderVisibility to 4.
        ProfileNameErrorCallback fragmentOtpValidate = new ProfileNameErrorCallback(this, fragment);
        repository.getClass();
        // getMyLocation takes no argument, so apart from the activity nothing the caller passes
        // shapes this request.
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).getMyLocation().enqueue(new StringMessageCallback(fragmentOtpValidate));
    }

    /**
     * The given model is sent unchanged as the request body. The saved settings reach
     * profileSaveLiveData through ProfileOtpLimitCallback, which also reports errors.
     */
    public final void updateSettings(FragmentActivity fragment, ProfileSettingModel model) {
        this.loaderVisibility.setValue(View.VISIBLE);
        final CallbackListeners repository = this.profileRepository;
        // Failures reach OtpLimitErrorCallback through the one-argument ProfileOtpLimitCallback
        // constructor.
        OtpLimitErrorCallback fragmentDeregister = new OtpLimitErrorCallback(this, fragment);
        repository.getClass();
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).setProfileSettingsData(model).enqueue(new ProfileOtpLimitCallback(fragmentDeregister));
    }

    /** MyInfo's read and save of the settings: the same request as updateSettings; the reply goes to settingsLiveData. */
    public final void updateProfileSettings(FragmentActivity fragment, ProfileSettingModel model) {
        this.loaderVisibility.setValue(View.VISIBLE);
        // Same endpoint and error callback as updateSettings; the extra settingsLiveData argument
        // is where this call differs.
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).setProfileSettingsData(model)
                .enqueue(new ProfileOtpLimitCallback(new OtpLimitErrorCallback(this, fragment), settingsLiveData));
    }

    public final void updateBlockStatus(FragmentActivity fragment, boolean blocked) {
        this.loaderVisibility.setValue(View.VISIBLE);
        final CallbackListeners repository = this.profileRepository;
        Boolean shouldBlock = blocked;
        ClearErrorCallback fragmentAddMobileOrEmail = new ClearErrorCallback(this, fragment);
        repository.getClass();
        String baseUrl = ConstantMethods.lastMessage;
        // The body is built by hand: query and type keys first, then shouldBlock as a JSON
        // boolean. For blocked true it ends with shouldBlock true, and for false with shouldBlock
        // false.
        JsonObject body = new JsonObject();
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
        // getMoneyTransfer posts the body. PayeeListCallback wraps ClearErrorCallback, which
        // handles failures.
        RetrofitFactory.createRetrofit(fragment, baseUrl).create(YesPayApi.class).getMoneyTransfer(body).enqueue(new PayeeListCallback(fragmentAddMobileOrEmail));
    }

    /**
     * With showLoader false the loader state is shown only by the reply: the limits go to
     * limitsLiveData and the loader ends (4).
     */
    public final void createReferral(FragmentActivity fragment, boolean showLoader, ReferralCreateRequest referralCreateRequest) {
        // With showLoader false, the loader keeps whatever state an earlier request left until
        // this reply sets it to 4.
        if (showLoader) {
            this.loaderVisibility.setValue(View.VISIBLE);
        }
        final ReferralRepository repository = this.referralRepository;
        ReferralRepository.ReferralCreateCallback callback = new ReferralRepository.ReferralCreateCallback() {
            @Override
            public void onSuccess(ResponseModel<ParametersLimit> response) {
                // Hides the loader before posting the limits, so limitsLiveData observers already
                // see loaderVisibility at 4.
                loaderVisibility.setValue(View.INVISIBLE);
                limitsLiveData.setValue(response);
            }

            @Override
            public void onFailure() {
                // Failure only ends the loader and leaves errorMessage as it was.
                loaderVisibility.setValue(View.INVISIBLE);
            }
        };
        repository.getClass();
        // getBalanceGnrsre carries the ReferralCreateRequest. CreateReferralResponseHandler wraps
        // the callback and decides which of its two methods runs.
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class).getBalanceGnrsre(referralCreateRequest).enqueue(new CreateReferralResponseHandler(callback));
    }
}
