package repository;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.LoginFlow.passcode.model.ParametersLimit;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyPasscode;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;
import com.bravevex.profilesettings.model.ResendOtpRequest;
import com.bravevex.referral.model.MyReferralResponse;
import com.bravevex.referral.model.ReferralInviteResponse;

import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * SMS OTP request of the passcode screens and the listener types their replies (and the referral requests' replies) go to.
 */
public class ReferralRepository {

    /** A server reply with a body, or a failure (transport error or non-2xx). */
    public interface ResponseListener<T> {
        void onSuccess(ResponseModel<T> response);

        void onFailure();
    }

    public interface SmsOtpCallback extends ResponseListener<GenerateSmsOtpResponse> {
    }

    public interface GenerateOtpCallback extends ResponseListener<GenerateSmsOtpResponse> {
    }

    public interface SmsOtpResponseListener extends ResponseListener<GenerateSmsOtpResponse> {
    }

    /** Replies of the passcode requests that go through network.callbacks.LoginPasscodeCallback. */
    public interface LoginPasscodeResponseListener extends network.callbacks.CallbackListeners.LoginPasscodeListener {
    }

    public interface PasscodeResponseListener extends ResponseListener<ResponseLoginPasscode> {
    }

    public interface ChallengeResponseListener extends ResponseListener<ResponseBodyChallenge> {
    }

    public interface PasscodeChallengeListener extends ResponseListener<ResponseBodyChallenge> {
    }

    public interface CreateProfileListener extends ResponseListener<ResponseBodyPasscode> {
    }

    public interface ReferralCreateCallback extends ResponseListener<ParametersLimit> {
    }

    /** Referral requests: a server reply with a body, or a failure (transport error, non-2xx status or no body). */
    public interface ReferralInviteCallback {
        void onResponse(ResponseModel<ReferralInviteResponse> response);

        void onFailure();
    }

    public interface ReferralInviteListener {
        void onResponse(ResponseModel<ReferralInviteResponse> response);

        void onFailure();
    }

    public interface MyReferralCallback {
        void onResponse(ResponseModel<MyReferralResponse> response);

        void onFailure();
    }

    /** generate-sms-otp; a null token sends the request without Authorization. */
    public final void generateSmsOtp(FragmentActivity activity, GenerateSmsOtpRequest request, String token, boolean showLoader, SmsOtpCallback callback) {
        RetrofitFactory.createRetrofit(activity, token == null ? "" : token).create(YesPayApi.class)
                .generateOTP(request).enqueue(new ListenerCallback<>(callback));
    }

    /** Asks for the OTP again under the token of the first request; the reply goes to callback. */
    public final void resendOtp(FragmentActivity activity, String token, ResendOtpRequest request, boolean showLoader, GenerateOtpCallback callback) {
        RetrofitFactory.createRetrofit(activity, token == null ? "" : token).create(YesPayApi.class)
                .resendOTP(request).enqueue(new ListenerCallback<>(callback));
    }
}
