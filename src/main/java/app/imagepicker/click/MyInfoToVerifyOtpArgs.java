/*
 * Describes the navigation action from the my-info screen to the OTP verification screen. The
 * constructor requires a token and an email, then stores them in the shared map together with a
 * fixed "fromScreen" of "MY_INFO" and a null "resendTime". getArguments copies the map into a
 * Bundle of strings. The getters, equals, hashCode and toString read from the same map, so the
 * four key names must stay the same in each of them.
 */
package app.imagepicker.click;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

@SuppressWarnings("ALL")
public  final class MyInfoToVerifyOtpArgs implements NavDirections {

    /**
     * Every value is a String or null; getArguments and the getters cast entries to String.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("ALL")
    public MyInfoToVerifyOtpArgs( String otpToken,  String userEmailID) {
        // The token is checked before the email, and a failure stops before any later keys are
        // stored.
        if (otpToken == null) {
            throw new IllegalArgumentException("Argument \"otpToken\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("otpToken", otpToken);
            if (userEmailID == null) {
                throw new IllegalArgumentException("Argument \"user_emailID\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("user_emailID", userEmailID);
                this.arguments.put("fromScreen", "MY_INFO");
                // The key is stored with a null value rather than left out, so the Bundle gets a
                // "resendTime" entry holding null and getResendTime returns null.
                this.arguments.put("resendTime", null);
            }
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public final  Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Copies each key only when it is present; with the constructor's four keys, the Bundle
        // holds four string entries, one of them null.
        if (this.arguments.containsKey("otpToken")) {
            String otpToken = (String) this.arguments.get("otpToken");
            bundle.putString("otpToken", otpToken);
        }

        if (this.arguments.containsKey("user_emailID")) {
            String userEmailID = (String) this.arguments.get("user_emailID");
            bundle.putString("user_emailID", userEmailID);
        }

        if (this.arguments.containsKey("fromScreen")) {
            String fromScreen = (String) this.arguments.get("fromScreen");
            bundle.putString("fromScreen", fromScreen);
        }

        if (this.arguments.containsKey("resendTime")) {
            String resendTime = (String) this.arguments.get("resendTime");
            bundle.putString("resendTime", resendTime);
        }

        return bundle;
    }

    @SuppressWarnings("ALL")
    public final String getOtpToken() {
        return (String) this.arguments.get("otpToken");
    }

    @SuppressWarnings("ALL")
    public final String getUserEmailID() {
        return (String) this.arguments.get("user_emailID");
    }

    @SuppressWarnings("ALL")
    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    @SuppressWarnings("ALL")
    public final String getResendTime() {
        return (String) this.arguments.get("resendTime");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && MyInfoToVerifyOtpArgs.class == object.getClass()) {
            MyInfoToVerifyOtpArgs that = (MyInfoToVerifyOtpArgs) object;
            // For each argument, differing key presence fails at once; then the values are
            // compared with equals, with two nulls counting as equal. resendTime is null on both
            // sides for objects built by the constructor, so it always matches for them.
            if (this.arguments.containsKey("otpToken") != that.arguments.containsKey("otpToken")) {
                return false;
            } else if (this.getOtpToken() != null) {
                if (!this.getOtpToken().equals(that.getOtpToken())) {
                    return false;
                }
            } else if (that.getOtpToken() != null) {
                return false;
            }

            if (this.arguments.containsKey("user_emailID") != that.arguments.containsKey("user_emailID")) {
                return false;
            } else if (this.getUserEmailID() != null) {
                if (!this.getUserEmailID().equals(that.getUserEmailID())) {
                    return false;
                }
            } else if (that.getUserEmailID() != null) {
                return false;
            }

            if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
                return false;
            } else if (this.getFromScreen() != null) {
                if (!this.getFromScreen().equals(that.getFromScreen())) {
                    return false;
                }
            } else if (that.getFromScreen() != null) {
                return false;
            }

            if (this.arguments.containsKey("resendTime") != that.arguments.containsKey("resendTime")) {
                return false;
            } else if (this.getResendTime() != null) {
                if (!this.getResendTime().equals(that.getResendTime())) {
                    return false;
                }
            } else if (that.getResendTime() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public int hashCode() {
        int result = this.getOtpToken() != null ? this.getOtpToken().hashCode() : 0;
        // Same as 31 * (result + 31); for a token hash of 1 this gives (1 + 31) * 31 = 992.
        result = (result + 31) * 31;
        int fieldHash;
        if (this.getUserEmailID() != null) {
            fieldHash = this.getUserEmailID().hashCode();
        } else {
            fieldHash = 0;
        }

        int combined = (result + fieldHash) * 31;
        if (this.getFromScreen() != null) {
            fieldHash = this.getFromScreen().hashCode();
        } else {
            fieldHash = 0;
        }

        result = (combined + fieldHash) * 31;
        if (this.getResendTime() != null) {
            fieldHash = this.getResendTime().hashCode();
        } else {
            fieldHash = 0;
        }

        // resendTime is null from the constructor, so this last step adds 0 before the final
        // multiply and the action id.
        return (result + fieldHash) * 31 + this.getActionId();
    }

    @Override
    @SuppressWarnings("ALL")
    public String toString() {
        return "ActionMyInfoFragmentToVerifyOtpFragment(actionId=" + this.getActionId() + "){otpToken=" + this.getOtpToken() + ", userEmailID=" + this.getUserEmailID() + ", fromScreen=" + this.getFromScreen() + ", resendTime=" + this.getResendTime() + "}";
    }

    @Override
    public int getActionId() {
        // Action id of the my-info to OTP route; the same value enters hashCode and toString.
        return R.id.action_myInfoFragment_to_VerifyOtpFragment;
    }

}
