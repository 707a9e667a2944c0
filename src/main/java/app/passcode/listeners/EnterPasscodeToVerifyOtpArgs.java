/*
 * Navigation directions for R.id.action_EnterPasscodeFragment_to_VerifyOtpFragment that carry an
 * OTP token, an email id, a fixed source screen and a resend time in a map. The constructor
 * rejects a null token or email with IllegalArgumentException, stores fromScreen as
 * "FORGOT_PASSCODE" and accepts resendTime as given, null included. getArguments copies each entry
 * into a Bundle under the same keys, and equals, hashCode and toString cover all four entries plus
 * the action id.
 */
package app.passcode.listeners;

import android.os.Bundle;

import androidx.activity.CommonHelpers;
import androidx.navigation.NavDirections;
import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class EnterPasscodeToVerifyOtpArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public EnterPasscodeToVerifyOtpArgs(String otpToken, String userEmailID, String resendTime) {
        // The token is checked before the email, so when both are null the error names otpToken.
        if (otpToken == null) {
            throw new IllegalArgumentException("Argument \"otpToken\" is marked as non-null but was passed a null value.");
        }
        arguments.put("otpToken", otpToken);
        if (userEmailID == null) {
            throw new IllegalArgumentException("Argument \"user_emailID\" is marked as non-null but was passed a null value.");
        }
        // Stored under user_emailID, the key used by the Bundle and getUserEmailID, not under the
        // parameter's spelling.
        arguments.put("user_emailID", userEmailID);
        // Every instance records FORGOT_PASSCODE as the source screen, and no parameter sets it.
        arguments.put("fromScreen", "FORGOT_PASSCODE");
        // resendTime gets no null check, so a null is stored and later put into the Bundle as a
        // null string.
        arguments.put("resendTime", resendTime);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Each key is copied under its own name; the constructor puts all four keys, so every
        // check here passes.
        if (arguments.containsKey("otpToken")) {
            String otpToken = (String) arguments.get("otpToken");
            __outBundle.putString("otpToken", otpToken);
        }
        if (arguments.containsKey("user_emailID")) {
            String user_emailID = (String) arguments.get("user_emailID");
            __outBundle.putString("user_emailID", user_emailID);
        }
        if (arguments.containsKey("fromScreen")) {
            String fromScreen = (String) arguments.get("fromScreen");
            __outBundle.putString("fromScreen", fromScreen);
        }
        if (arguments.containsKey("resendTime")) {
            String resendTime = (String) arguments.get("resendTime");
            __outBundle.putString("resendTime", resendTime);
        }
        return __outBundle;
    }

    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    public String getOtpToken() {
        return (String) arguments.get("otpToken");
    }

    public String getResendTime() {
        return (String) arguments.get("resendTime");
    }


    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EnterPasscodeToVerifyOtpArgs that = (EnterPasscodeToVerifyOtpArgs) object;
        // For each key, presence is compared before value, so an absent key and a stored null are
        // told apart.
        if (arguments.containsKey("otpToken") != that.arguments.containsKey("otpToken")) {
            return false;
        }
        if (getOtpToken() != null ? !getOtpToken().equals(that.getOtpToken()) : that.getOtpToken() != null) {
            return false;
        }
        if (arguments.containsKey("user_emailID") != that.arguments.containsKey("user_emailID")) {
            return false;
        }
        if (getUserEmailID() != null ? !getUserEmailID().equals(that.getUserEmailID()) : that.getUserEmailID() != null) {
            return false;
        }
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        if (arguments.containsKey("resendTime") != that.arguments.containsKey("resendTime")) {
            return false;
        }
        if (getResendTime() != null ? !getResendTime().equals(that.getResendTime()) : that.getResendTime() != null) {
            return false;
        }
        return true;
    }

    /**
     * Never null after construction, since the constructor throws on a null email.
     */
    public String getUserEmailID() {
        return (String) arguments.get("user_emailID");
    }


    public int hashCode() {
        // Builds 31 * (31 * (31 * (31 + token) + email) + fromScreen), with 0 for each null hash
        // and int overflow wrapping, then passes it with the resendTime hash, 31 and the action id
        // to CommonHelpers.hashStep.
        return CommonHelpers.hashStep(((((getOtpToken() != null ? getOtpToken().hashCode() : 0) + 31) * 31
                + (getUserEmailID() != null ? getUserEmailID().hashCode() : 0)) * 31
                + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31,
                getResendTime() != null ? getResendTime().hashCode() : 0, 31,
                R.id.action_EnterPasscodeFragment_to_VerifyOtpFragment);
    }


    public String toString() {
        return CommonHelpers.newBuilder("ActionEnterPasscodeFragmentToVerifyOtpFragment(actionId=",
                R.id.action_EnterPasscodeFragment_to_VerifyOtpFragment, "){otpToken=").append(getOtpToken())
                .append(", userEmailID=").append(getUserEmailID()).append(", fromScreen=").append(getFromScreen())
                .append(", resendTime=").append(getResendTime()).append("}").toString();
    }

    @Override
    public int getActionId() {
        // Same id as in hashCode and toString, so the three must change together.
        return R.id.action_EnterPasscodeFragment_to_VerifyOtpFragment;
    }

}
