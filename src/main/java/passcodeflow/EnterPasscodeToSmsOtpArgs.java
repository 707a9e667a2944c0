package passcodeflow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

/**
 * The extra SMS OTP step of a login (YPNXT02): EnterPasscode to VerifyOtp with the mobile number and
 * the passcode or the decrypted challenge that produced the login response (the other one empty).
 */
public final class EnterPasscodeToSmsOtpArgs implements NavDirections {
    private final String mobile;
    private final String passcode;
    private final String challenge;

    public EnterPasscodeToSmsOtpArgs(String mobile, String passcode, String challenge) {
        this.mobile = mobile;
        this.passcode = passcode;
        this.challenge = challenge;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("passcode", passcode);
        bundle.putString("challenge", challenge);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_EnterPasscodeFragment_to_VerifyOtpFragment;
    }
}
