/*
 * Runs the login and error-reporting requests for registration. login marks loadingState visible,
 * posts the request to YesPayApi.initiateUser, and gives the reply to LoginRetrofitCallback, which
 * wraps a LoginCallbackImpl bound to this view model. reportError builds a LoginRequest from
 * device details, the stored mobile number and the caller's error data, posts it to
 * reportBindingErrors, and ignores the reply. Of the LiveData fields, this class writes only
 * loadingState, and no path here sets it back to invisible.
 */
package registration.viewmodel;

import android.view.View;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.callbacks.CallbackContracts;
import app.network.callbacks.LoginRetrofitCallback;
import app.network.callbacks.SilentLoginCallback;

import com.bravevex.OnBoardingFlow.registration.model.LoginRequest;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.OnBoardingFlow.registration.model.VersionResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import network3.RetrofitFactory;
import network3.YesPayApi;

public final class LoginViewModel extends ViewModel {

    public MutableLiveData<ResponseModel<ResponseBodyLogin>> loginResponse;
    public MutableLiveData<Integer> loadingState;
    public MutableLiveData<ResponseModel<ResponseBodyLogin>> registerResponse;
    public MutableLiveData<VersionResponse> versionResponse;
    public CallbackContracts repository;

    public LoginViewModel() {
        loadingState = new MutableLiveData<>();
        loginResponse = new MutableLiveData<>();
        registerResponse = new MutableLiveData<>();
        // Creates a LiveData that nothing keeps, so this line has no effect on the view model's
        // state.
        new MutableLiveData<>();
        versionResponse = new MutableLiveData<>();
        // The loading indicator starts hidden and only login makes it visible.
        this.loadingState.setValue(View.INVISIBLE);
        this.repository = new CallbackContracts();
    }

    /**
     * Shows loading before the call is queued, so the indicator is already up when the reply can
     * arrive. Creating the view model starts no request; a caller must invoke this.
     */
    public final void login(LoginRequest requestModel, FragmentActivity context) {
        this.loadingState.setValue(View.VISIBLE);
        LoginCallbackImpl listener = new LoginCallbackImpl(this);
        RetrofitFactory.createRetrofit(context, "").create(YesPayApi.class)
                .initiateUser(requestModel)
                .enqueue(new LoginRetrofitCallback(listener));
    }

    /** The login reply's listener: LoginRetrofitCallback posts to this view model. */
    public static final class LoginCallbackImpl implements CallbackContracts.LoginListener {
        public final LoginViewModel viewModel;

        public LoginCallbackImpl(LoginViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    /**
     * The mobile number comes from the "mobileno" preference, so that preference must be written
     * before this is called. The other fields come from the arguments and the device.
     */
    public final void reportError(String errorCode, String errorMessage, int counter, String sdkVersion, Integer retryCounter, FragmentActivity context) {
        LoginRequest requestBody = new LoginRequest();
        requestBody.setMobileNumber(Utility.getPrefString(context, "mobileno"));
        requestBody.setDevice(Build.MANUFACTURER);
        requestBody.setDeviceType("Android");
        requestBody.setErrorCode(errorCode);
        requestBody.setOsVersion(Utility.getAndroidVersion());
        requestBody.setErrorMessage(errorMessage);
        requestBody.setCounter(counter);
        requestBody.setSdkVersion(sdkVersion);
        // The app version sent is this literal, not one read at run time.
        requestBody.setAppVersion("1.9.51");
        requestBody.setRetryCounter(retryCounter);

        // Pairing an empty listener with SilentLoginCallback means no outcome of the report
        // reaches the UI.
        EmptyLoginListener listener = new EmptyLoginListener();
        RetrofitFactory.createRetrofit(context, "").create(YesPayApi.class)
                .reportBindingErrors(requestBody)
                .enqueue(new SilentLoginCallback(listener));
    }
}
