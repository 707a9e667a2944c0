/*
 * Carries the arguments for the change-passcode screen's navigation action to the OTP verification
 * screen. The constructor stores the OTP token and the email, each required to be non-null, a
 * fixed "fromScreen" of "FORGOT_PASSCODE" and an unchecked resend time in the shared map.
 * getArguments turns every stored entry into a Bundle string. The getters, equals, hashCode and
 * toString read the same map, so all of them agree on the key names.
 */
package app.imagepicker.click;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

@SuppressWarnings("ALL")
public final  class ChangePasscodeToVerifyOtpArgs implements NavDirections {
    /**
     * Keys here are the exact Bundle keys; the email is kept under "user_emailID", not under the
     * Java parameter name.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("ALL")
    public ChangePasscodeToVerifyOtpArgs(String otpToken, String userEmailID, String resendTime) {
        // Checks run in parameter order, so a null token is reported even if the email is also
        // null, and nothing after the failed check is stored.
        if (otpToken == null) {
            throw new IllegalArgumentException("Argument \"otpToken\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("otpToken", otpToken);
            if (userEmailID == null) {
                throw new IllegalArgumentException("Argument \"user_emailID\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("user_emailID", userEmailID);
                this.arguments.put("fromScreen", "FORGOT_PASSCODE");
                // The resend time is stored without a null check, so a null here still leaves the
                // key present; getArguments then writes a null string under "resendTime", and
                // equals treats the key as present on both sides.
                this.arguments.put("resendTime", resendTime);
            }
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public final  Bundle getArguments() {
        Bundle bundle = new Bundle();
        String otpToken;
        // Only present keys are copied; after the constructor all four are present, so the Bundle
        // carries four entries.
        if(this.arguments.containsKey("otpToken")) {
            otpToken = (String)this.arguments.get("otpToken");
            bundle.putString("otpToken",  otpToken);
        }

        if(this.arguments.containsKey("user_emailID")) {
            String userEmailID = (String)this.arguments.get("user_emailID");
            bundle.putString("user_emailID",  userEmailID);
        }

        if(this.arguments.containsKey("fromScreen")) {
            String fromScreen = (String)this.arguments.get("fromScreen");
            bundle.putString("fromScreen", fromScreen);
        }

        if(this.arguments.containsKey("resendTime")) {
            String resendTime = (String)this.arguments.get("resendTime");
            bundle.putString("resendTime",  resendTime);
        }

        return bundle;
    }

    @SuppressWarnings("ALL")
    public final String getOtpToken() {
        return (String)this.arguments.get("otpToken");
    }

    @SuppressWarnings("ALL")
    public final String getUserEmailID() {
        return (String)this.arguments.get("user_emailID");
    }

    @SuppressWarnings("ALL")
    public final String getFromScreen() {
        return (String)this.arguments.get("fromScreen");
    }

    @SuppressWarnings("ALL")
    public final String getResendTime() {
        return (String)this.arguments.get("resendTime");
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && ChangePasscodeToVerifyOtpArgs.class == object.getClass()) {
            ChangePasscodeToVerifyOtpArgs that = (ChangePasscodeToVerifyOtpArgs)object;
            // Every argument goes through the same two tests: key presence must match, then the
            // values must be equal or both null; any mismatch returns false at once.
            if(this.arguments.containsKey("otpToken") != that.arguments.containsKey("otpToken")) {
                return false;
            } else if(this.getOtpToken() != null) {
                if(!this.getOtpToken().equals(that.getOtpToken())) {
                    return false;
                }
            } else if(that.getOtpToken() != null) {
                return false;
            }

            if(this.arguments.containsKey("user_emailID") != that.arguments.containsKey("user_emailID")) {
                return false;
            } else if(this.getUserEmailID() != null) {
                if(!this.getUserEmailID().equals(that.getUserEmailID())) {
                    return false;
                }
            } else if(that.getUserEmailID() != null) {
                return false;
            }

            if(this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
                return false;
            } else if(this.getFromScreen() != null) {
                if(!this.getFromScreen().equals(that.getFromScreen())) {
                    return false;
                }
            } else if(that.getFromScreen() != null) {
                return false;
            }

            if(this.arguments.containsKey("resendTime") != that.arguments.containsKey("resendTime")) {
                return false;
            } else if(this.getResendTime() != null) {
                if(!this.getResendTime().equals(that.getResendTime())) {
                    return false;
                }
            } else if(that.getResendTime() != null) {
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
        // Four values are folded in order with a factor of 31 and the action id is added last; if
        // every value were null, the running result would be 961, 29791, 923521, then 28629151
        // plus the action id.
        int result = this.getOtpToken() != null?this.getOtpToken().hashCode():0;
        result = 31 * (result + 31);
        int fieldHash;
        if(this.getUserEmailID() != null) {
            fieldHash = this.getUserEmailID().hashCode();
        } else {
            fieldHash = 0;
        }

        int combined = (result + fieldHash) * 31;
        if(this.getFromScreen() != null) {
            fieldHash = this.getFromScreen().hashCode();
        } else {
            fieldHash = 0;
        }

        result = (combined + fieldHash) * 31;
        if(this.getResendTime() != null) {
            fieldHash = this.getResendTime().hashCode();
        } else {
            fieldHash = 0;
        }

        return (result + fieldHash) * 31 + this.getActionId();
    }

    @Override
    @SuppressWarnings("ALL")
    public String toString() {
        return "ActionChangePasscodeFragmentToVerifyOtpFragment(actionId=" + this.getActionId() + "){otpToken=" + this.getOtpToken() + ", userEmailID=" + this.getUserEmailID() + ", fromScreen=" + this.getFromScreen() + ", resendTime=" + this.getResendTime() + "}";
    }

    @Override
    public int getActionId() {
        // Resource id of this action in the navigation graph; it is returned alongside the Bundle
        // from getArguments and is also mixed into hashCode and toString.
        return R.id.action_changePasscodeFragment_to_VerifyOtpFragment;
    }

}
