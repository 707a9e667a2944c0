/*
 * Navigation directions from the home page to the notification screen, carrying one boolean,
 * isMessageCenter, set by the constructor. getArguments puts it into a Bundle as a boolean, and
 * equality, hash and text form are built from the same value.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ToNotificationFragmentAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    public ToNotificationFragmentAction(boolean z) {
        this.arguments.put("isMessageCenter", Boolean.valueOf(z));
    }

    public final boolean isMessageCenter() {
        // Unboxes the stored Boolean; the constructor always stores one, so the key is present.
        return (Boolean) this.arguments.get("isMessageCenter");
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_NotificationFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isMessageCenter")) {
            bundle.putBoolean("isMessageCenter", (Boolean) this.arguments.get("isMessageCenter"));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToNotificationFragmentAction toNotificationFragmentAction = (ToNotificationFragmentAction) obj;
        // Equal when both hold the key and the flags match; the class check above already rules
        // out other action types.
        if (this.arguments.containsKey("isMessageCenter") == toNotificationFragmentAction.arguments.containsKey("isMessageCenter") && isMessageCenter() == toNotificationFragmentAction.isMessageCenter()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1 or 0 to 31 before the second multiply: true gives 32 * 31 = 992 plus the
        // action id, false gives 961 plus it.
        return (((1 * 31) + (isMessageCenter() ? 1 : 0)) * 31) + R.id.action_HomePageFragment_to_NotificationFragment;
    }

    @Override
    public final String toString() {
        return "ActionHomePageFragmentToNotificationFragment(actionId=" + R.id.action_HomePageFragment_to_NotificationFragment + "){isMessageCenter=" + isMessageCenter() + "}";
    }
}
