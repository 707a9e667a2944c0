/*
 * Builds the navigation action from the waiting screen to OTP verification. The map holds four
 * string arguments: the required otpToken and user_emailID, a fromScreen fixed to USER_ONBOARDING,
 * and an optional resendTime. getArguments copies each into the Bundle with putString. equals and
 * hashCode compare all four values plus the constant action id.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionWaitingToVerifyOtp implements androidx.navigation.NavDirections {
    /**
     * Argument map that always holds all four keys after the constructor returns.
     */
    public final HashMap arguments = new HashMap();

    public ActionWaitingToVerifyOtp(@NonNull String otpToken, @NonNull String user_emailID, @Nullable String resendTime) {
        // otpToken is checked and stored before user_emailID is checked. A null user_emailID still
        // aborts construction, so no partial object escapes.
        if (otpToken == null) {
            throw new IllegalArgumentException(
                    "Argument \"otpToken\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("otpToken", otpToken);
        if (user_emailID == null) {
            throw new IllegalArgumentException(
                    "Argument \"user_emailID\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("user_emailID", user_emailID);
        // fromScreen is not a constructor parameter, so every instance carries the same constant.
        // That field therefore never makes two instances differ in equals or hashCode.
        this.arguments.put("fromScreen", "USER_ONBOARDING");
        // A null resendTime is kept under its key, so the Bundle holds the key with a null value.
        this.arguments.put("resendTime", resendTime);
    }


    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        // Keys are written in constructor order, each guarded by containsKey, which is always true
        // here.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("otpToken")) {
            String otpToken = (String) arguments.get("otpToken");
            bundle.putString("otpToken", otpToken);
        }
        if (arguments.containsKey("user_emailID")) {
            String user_emailID = (String) arguments.get("user_emailID");
            bundle.putString("user_emailID", user_emailID);
        }
        if (arguments.containsKey("fromScreen")) {
            String fromScreen = (String) arguments.get("fromScreen");
            bundle.putString("fromScreen", fromScreen);
        }
        if (arguments.containsKey("resendTime")) {
            String resendTime = (String) arguments.get("resendTime");
            bundle.putString("resendTime", resendTime);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // Graph id of the waiting-to-verify-OTP action.
        return R.id.action_WaitingFragment_to_verifyOtpFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getOtpToken() {
        return (String) arguments.get("otpToken");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getResendTime() {
        return (String) arguments.get("resendTime");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionWaitingToVerifyOtp that = (ActionWaitingToVerifyOtp) object;
        if (arguments.containsKey("otpToken") != that.arguments.containsKey("otpToken")) {
            return false;
        }
        if (getOtpToken() != null ? !getOtpToken().equals(that.getOtpToken()) : that.getOtpToken() != null) {
            return false;
        }
        if (arguments.containsKey("user_emailID") != that.arguments.containsKey("user_emailID")) {
            return false;
        }
        // The comparison goes through getUserEmailID, which reads the underscore key
        // "user_emailID".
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
     * The getter name is camel-case, but the map and Bundle key is "user_emailID", which the
     * destination must read.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserEmailID() {
        return (String) arguments.get("user_emailID");
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getOtpToken() != null ? getOtpToken().hashCode() : 0);
        result = 31 * result + (getUserEmailID() != null ? getUserEmailID().hashCode() : 0);
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + (getResendTime() != null ? getResendTime().hashCode() : 0);
        // The hashes of otpToken, user_emailID, fromScreen and resendTime are combined in that
        // order, with a multiply by 31 before each step. A null resendTime adds 0 at its step, and
        // the constant id is added last.
        result = 31 * result + R.id.action_WaitingFragment_to_verifyOtpFragment;
        return result;
    }

    @Override
    public String toString() {
        // The label reads userEmailID while the stored key is user_emailID. Values come from the
        // getters.
        return "ActionWaitingFragmentToVerifyOtpFragment(actionId=" + R.id.action_WaitingFragment_to_verifyOtpFragment + "){" +
                "otpToken=" + getOtpToken() +
                ", userEmailID=" + getUserEmailID() +
                ", fromScreen=" + getFromScreen() +
                ", resendTime=" + getResendTime() +
                "}";
    }
}
