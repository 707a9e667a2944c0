package app.imagepicker.click;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

/**
 * Navigation directions from change passcode to the OTP screen. fromScreen is always
 * "FORGOT_PASSCODE", otpToken and user_emailID are required, and resendTime may be null.
 */
@SuppressWarnings("ALL")
public final  class ChangePasscodeToVerifyOtpArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("ALL")
    public ChangePasscodeToVerifyOtpArgs(String otpToken, String userEmailID, String resendTime) {
        // otpToken is checked before user_emailID, so with both null the otpToken message is
        // thrown. A throw discards the partly filled map along with the instance.
        if (otpToken == null) {
            throw new IllegalArgumentException("Argument \"otpToken\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("otpToken", otpToken);
            if (userEmailID == null) {
                throw new IllegalArgumentException("Argument \"user_emailID\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("user_emailID", userEmailID);
                this.arguments.put("fromScreen", "FORGOT_PASSCODE");
                // resendTime is not checked. A null still puts the key, so the bundle always has a
                // resendTime entry, which may be null.
                this.arguments.put("resendTime", resendTime);
            }
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public final  Bundle getArguments() {
        // Each key is copied only if it is present. The constructor puts all four, so the bundle
        // always has four entries.
        Bundle var1 = new Bundle();
        String var3;
        if(this.arguments.containsKey("otpToken")) {
            var3 = (String)this.arguments.get("otpToken");
            var1.putString("otpToken",  var3);
        }

        if(this.arguments.containsKey("user_emailID")) {
            String var4 = (String)this.arguments.get("user_emailID");
            var1.putString("user_emailID",  var4);
        }

        if(this.arguments.containsKey("fromScreen")) {
            String var5 = (String)this.arguments.get("fromScreen");
            var1.putString("fromScreen", var5);
        }

        if(this.arguments.containsKey("resendTime")) {
            String var6 = (String)this.arguments.get("resendTime");
            var1.putString("resendTime",  var6);
        }

        return var1;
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
        // Equality needs an exact class match, and each key is compared by presence and then by
        // value, with two nulls counted as equal. Because fromScreen is fixed, equality depends on
        // otpToken, user_emailID and resendTime.
        if(this == object) {
            return true;
        } else if(object != null && ChangePasscodeToVerifyOtpArgs.class == object.getClass()) {
            ChangePasscodeToVerifyOtpArgs var2 = (ChangePasscodeToVerifyOtpArgs)object;
            if(this.arguments.containsKey("otpToken") != var2.arguments.containsKey("otpToken")) {
                return false;
            } else if(this.getOtpToken() != null) {
                if(!this.getOtpToken().equals(var2.getOtpToken())) {
                    return false;
                }
            } else if(var2.getOtpToken() != null) {
                return false;
            }

            if(this.arguments.containsKey("user_emailID") != var2.arguments.containsKey("user_emailID")) {
                return false;
            } else if(this.getUserEmailID() != null) {
                if(!this.getUserEmailID().equals(var2.getUserEmailID())) {
                    return false;
                }
            } else if(var2.getUserEmailID() != null) {
                return false;
            }

            if(this.arguments.containsKey("fromScreen") != var2.arguments.containsKey("fromScreen")) {
                return false;
            } else if(this.getFromScreen() != null) {
                if(!this.getFromScreen().equals(var2.getFromScreen())) {
                    return false;
                }
            } else if(var2.getFromScreen() != null) {
                return false;
            }

            if(this.arguments.containsKey("resendTime") != var2.arguments.containsKey("resendTime")) {
                return false;
            } else if(this.getResendTime() != null) {
                if(!this.getResendTime().equals(var2.getResendTime())) {
                    return false;
                }
            } else if(var2.getResendTime() != null) {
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
        // This uses the same fold as the other directions: acc = (acc + hash) * 31 per field, null
        // as 0, and the action id added last. If every hash is 0 the result is 28629151 plus the
        // action id. Int overflow wraps.
        int var1 = this.getOtpToken() != null?this.getOtpToken().hashCode():0;
        var1 = 31 * (var1 + 31);
        int var2;
        if(this.getUserEmailID() != null) {
            var2 = this.getUserEmailID().hashCode();
        } else {
            var2 = 0;
        }

        int var3 = (var1 + var2) * 31;
        if(this.getFromScreen() != null) {
            var2 = this.getFromScreen().hashCode();
        } else {
            var2 = 0;
        }

        var1 = (var3 + var2) * 31;
        if(this.getResendTime() != null) {
            var2 = this.getResendTime().hashCode();
        } else {
            var2 = 0;
        }

        return (var1 + var2) * 31 + this.getActionId();
    }

    @Override
    @SuppressWarnings("ALL")
    public String toString() {
        return "ActionChangePasscodeFragmentToVerifyOtpFragment(actionId=" + this.getActionId() + "){otpToken=" + this.getOtpToken() + ", userEmailID=" + this.getUserEmailID() + ", fromScreen=" + this.getFromScreen() + ", resendTime=" + this.getResendTime() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_changePasscodeFragment_to_VerifyOtpFragment;
    }

}
