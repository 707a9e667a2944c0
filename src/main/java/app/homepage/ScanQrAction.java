/*
 * Navigation directions from the home page to the QR scanner, carrying a single fromScreen string
 * that the constructor sets to an empty string. Its Bundle, equality, hash and text form are all
 * built from that one argument plus the action id.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ScanQrAction implements NavDirections {
    public final HashMap arguments;

    public ScanQrAction() {
        this.arguments = new HashMap();
        // No constructor takes a value, so every instance starts with the same fromScreen and
        // freshly built instances compare equal.
        this.arguments.put("fromScreen", "");
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_ScanQrFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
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
        ScanQrAction scanQrAction = (ScanQrAction) obj;
        // Presence is checked before value, so an absent key and a key holding null stay distinct.
        if (this.arguments.containsKey("fromScreen") != scanQrAction.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() == null ? scanQrAction.getFromScreen() != null : !getFromScreen().equals(scanQrAction.getFromScreen())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With h the hash of fromScreen, the result is (h + 31) * 31 plus the action id.
        return (((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31) + R.id.action_HomePageFragment_to_ScanQrFragment;
    }

    @Override
    public final String toString() {
        return "ActionHomePageFragmentToScanQrFragment(actionId=" + R.id.action_HomePageFragment_to_ScanQrFragment + "){fromScreen=" + getFromScreen() + "}";
    }
}
