package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

/**
 * Navigation directions from the home page to the send-money-to-contacts screen, with a single
 * fromScreen string argument.
 */
public final class SendMoneyToContactsAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public SendMoneyToContactsAction() {
        // fromScreen defaults to an empty string, so getArguments always writes the key unless a
        // caller removes it from the public map.
        arguments.put("fromScreen", "");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) arguments.get("fromScreen"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_SendMoneyToContacts;
    }

    @SuppressWarnings("unchecked")

    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SendMoneyToContactsAction that = (SendMoneyToContactsAction) object;
        // Two actions are equal only if both hold or both lack fromScreen and the values match;
        // two nulls count as equal.
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHomePageFragmentToSendMoneyToContacts(actionId=" + getActionId() + "){"
                + "fromScreen=" + getFromScreen()
                + "}";
    }
}
