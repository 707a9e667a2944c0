/*
 * Navigation directions for R.id.action_EnterPasscodeFragment_to_updateFragment carrying one
 * boolean, isMandatoryUpdate, which the constructor always stores; getArguments, equals, hashCode
 * and toString each read that single entry.
 */
package app.passcode.listeners;

import android.os.Bundle;

import androidx.activity.CommonHelpers;
import androidx.navigation.NavDirections;
import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class EnterPasscodeToUpdateArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public EnterPasscodeToUpdateArgs(boolean isMandatoryUpdate) {
        arguments.put("isMandatoryUpdate", isMandatoryUpdate);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("isMandatoryUpdate")) {
            // The map holds a boxed Boolean, which this cast and getIsMandatoryUpdate unbox.
            boolean isMandatoryUpdate = (boolean) arguments.get("isMandatoryUpdate");
            __outBundle.putBoolean("isMandatoryUpdate", isMandatoryUpdate);
        }
        return __outBundle;
    }

    public boolean getIsMandatoryUpdate() {
        return (boolean) arguments.get("isMandatoryUpdate");
    }


    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EnterPasscodeToUpdateArgs that = (EnterPasscodeToUpdateArgs) object;
        // Key presence is checked first, then the two values are compared as primitives.
        if (arguments.containsKey("isMandatoryUpdate") != that.arguments.containsKey("isMandatoryUpdate")) {
            return false;
        }
        if (getIsMandatoryUpdate() != that.getIsMandatoryUpdate()) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        int result = 1;
        // For true, 31 * 1 + 1 = 32, then 32 * 31 + 2131296466 = 2131297458; for false, 961 +
        // 2131296466 = 2131297427, both below the int limit.
        result = 31 * result + (getIsMandatoryUpdate() ? 1 : 0);
        result = 31 * result + 2131296466;
        return result;
    }


    public String toString() {
        return CommonHelpers.newBuilder("ActionEnterPasscodeFragmentToUpdateFragment(actionId=",
                R.id.action_EnterPasscodeFragment_to_updateFragment, "){isMandatoryUpdate=").append(getIsMandatoryUpdate())
                .append("}").toString();
    }

    @Override
    public int getActionId() {
        // The navigation library reads this id to choose the action to run.
        return R.id.action_EnterPasscodeFragment_to_updateFragment;
    }

}
