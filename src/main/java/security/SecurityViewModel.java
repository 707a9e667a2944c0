/*
 * Holds the LiveData the biometric screens observe and fills it from two sources: BiometricManager
 * for device capability, and two Retrofit calls for registering or skipping the key.
 * startBiometricCheck and isScreenLockOnly ask the same strong-biometric question, but one posts a
 * label and the other returns a boolean. Each network method sets progressState to 0 before
 * enqueueing and to 4 in both callback paths, so the loader hides whatever the outcome. Values are
 * written with setValue, so these methods and their callbacks must run on the main thread.
 */
package security;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravevex.OnBoardingFlow.biometric.model.BioRequest;
import com.bravevex.OnBoardingFlow.biometric.model.BioResponseBody;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.yesbank.yespaynext.R;

import network3.RetrofitFactory;
import network3.YesPayApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Biometric state for the login and biometric set-up screens ("BIOMETRIC_SUCCESS", "Not Enrolled"
 * or "BIOMETRIC_ERROR_NO_HARDWARE"), the biometric prompt, the registration of the login public key
 * (bio-public-key) and skipping it (disable-bio-key). progressState carries the loader (0 shown, 4
 * hidden).
 */
public class SecurityViewModel extends AndroidViewModel {

    /**
     * Written only by startBiometricCheck, always with one of three fixed strings.
     */
    public final MutableLiveData<String> biometricResult = new MutableLiveData<>();
    /** The bio-public-key reply; null when the call failed. */
    public final MutableLiveData<ResponseModel> registerResponse = new MutableLiveData<>();
    /** The disable-bio-key reply; null when the call failed. */
    public final MutableLiveData<ResponseModel> skipResponse = new MutableLiveData<>();
    /**
     * Written only by registerBiometric and skipBiometric, once before the request and once in
     * whichever callback runs.
     */
    public final MutableLiveData<Integer> progressState = new MutableLiveData<>();
    /** The UPI id the security screen keeps; nothing is posted to it yet. */
    public final MutableLiveData<String> upiIdLiveData = new MutableLiveData<>();

    public SecurityViewModel(@NonNull Application application) {
        super(application);
    }

    public void startBiometricCheck() {
        // Only BIOMETRIC_STRONG is asked about, so a device with just weaker sensors gets some
        // other status than BIOMETRIC_SUCCESS.
        int state = BiometricManager.from(getApplication()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        if (state == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricResult.setValue("BIOMETRIC_SUCCESS");
        } else if (state == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            biometricResult.setValue("Not Enrolled");
        } else {
            // Every remaining status, such as hardware currently unavailable or a security update
            // required, is reported with the no-hardware label.
            biometricResult.setValue("BIOMETRIC_ERROR_NO_HARDWARE");
        }
    }

    /** No biometric hardware but a secure lock screen: only the screen lock is offered. */
    public boolean isScreenLockOnly() {
        int state = BiometricManager.from(getApplication()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        KeyguardManager keyguard = (KeyguardManager) getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // For example, a phone without a sensor but with a PIN set gives true, and with no lock
        // set gives false; hardware that exists but is busy returns a different status and so
        // gives false.
        return state == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && keyguard != null && keyguard.isDeviceSecure();
    }

    public void authenticate(BiometricPrompt prompt) {
        // The builder needs a title and, when device credential is not allowed, a negative button
        // text; build throws without them.
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getApplication().getString(R.string.enable_biometric))
                .setNegativeButtonText(getApplication().getString(R.string.cancel))
                .build());
    }

    public void registerBiometric(BioRequest request, FragmentActivity activity) {
        progressState.setValue(0);
        // ConstantMethods.lastMessage is read when the call is made and passed as the token
        // argument.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getPublicKey(request).enqueue(new Callback<ResponseModel<BioResponseBody>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<BioResponseBody>> call, Response<ResponseModel<BioResponseBody>> response) {
                        progressState.setValue(4);
                        // A non-2xx reply has a null body in Retrofit, so observers also see null
                        // for HTTP errors, not only for transport failures.
                        registerResponse.setValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<BioResponseBody>> call, Throwable t) {
                        progressState.setValue(4);
                        registerResponse.setValue(null);
                    }
                });
    }

    public void skipBiometric(FragmentActivity activity) {
        progressState.setValue(0);
        // Uses the same token source and loader sequence as registerBiometric, with no request
        // body.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .disableBio().enqueue(new Callback<ResponseModel<String>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                        progressState.setValue(4);
                        // As with registration, an HTTP error status yields null here because the
                        // body is absent.
                        skipResponse.setValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
                        progressState.setValue(4);
                        skipResponse.setValue(null);
                    }
                });
    }
}
