package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions from home to the UPI ID screen, with a required fromScreen and optional suggestions.
 */
public final class UpiIdAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public UpiIdAction(String fromScreen,
            Payload vpaSugestions) {
        // fromScreen must be non-null. vpaSugestions may be null, and its key is stored either
        // way.
        if (fromScreen == null) {
            throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null "
                    + "but was passed a null value.");
        }
        arguments.put("fromScreen", fromScreen);
        // The bundle key is spelled "vpaSugestions" while the getter is getVpaSuggestions. Readers
        // of the bundle must use the key as spelled here.
        arguments.put("vpaSugestions", vpaSugestions);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) arguments.get("fromScreen"));
        }
        if (arguments.containsKey("vpaSugestions")) {
            Payload vpaSugestions = (Payload) arguments.get("vpaSugestions");
            // A null value takes the Parcelable branch, since casting null succeeds. A non-null
            // value whose type is neither Parcelable nor Serializable throws only when navigating.
            if (Parcelable.class.isAssignableFrom(Payload.class) || vpaSugestions == null) {
                __result.putParcelable("vpaSugestions", Parcelable.class.cast(vpaSugestions));
            } else if (Serializable.class.isAssignableFrom(Payload.class)) {
                __result.putSerializable("vpaSugestions", Serializable.class.cast(vpaSugestions));
            } else {
                throw new UnsupportedOperationException(Payload.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_UpiIdFragment;
    }

    @SuppressWarnings("unchecked")
    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    @SuppressWarnings("unchecked")
    public Payload getVpaSuggestions() {
        return (Payload) arguments.get("vpaSugestions");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpiIdAction that = (UpiIdAction) object;
        // Both arguments must match in presence and value, with null equal only to null.
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        if (arguments.containsKey("vpaSugestions") != that.arguments.containsKey("vpaSugestions")) {
            return false;
        }
        if (getVpaSuggestions() != null ? !getVpaSuggestions().equals(that.getVpaSuggestions()) : that.getVpaSuggestions() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash mixes fromScreen, then the suggestions, then the action id, with a null value
        // contributing 0.
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + (getVpaSuggestions() != null ? getVpaSuggestions().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHomePageFragmentToUpiIdFragment(actionId=" + getActionId() + "){"
                + "fromScreen=" + getFromScreen()
                + ", vpaSugestions=" + getVpaSuggestions()
                + "}";
    }
}
