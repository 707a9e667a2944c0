/*
 * Carries the three string arguments for one navigation action and hands them to the navigation
 * library as a Bundle. The constructor fills a map that getArguments, the getters, equals,
 * hashCode and toString all read, and the action id comes from a fixed resource id. Two instances
 * are equal when each key is present in both or in neither and the values match.
 */
package app.bank.filter;

import android.os.Bundle;

import androidx.activity.CommonHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class UpiQrToQrCodeArgs implements NavDirections {

    /**
     * Holds the type, vpa and fromScreen values; it is public and mutable, so later changes affect
     * every method that reads it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks and stores the arguments in order: type, then vpa, then fromScreen. The first null
     * value throws IllegalArgumentException, so the object is never returned half filled.
     */
    public UpiQrToQrCodeArgs(String type, String vpa, String fromScreen) {
        if (type == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("type", type);
        if (vpa == null) {
            throw new IllegalArgumentException("Argument \"vpa\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("vpa", vpa);
        if (fromScreen == null) {
            throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fromScreen", fromScreen);
    }

    @Override
    public Bundle getArguments() {
        // Only keys present in the map are copied; after the constructor all three keys are
        // present unless the public map is changed afterward.
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("type")) {
            __outBundle.putString("type", (String) this.arguments.get("type"));
        }
        if (this.arguments.containsKey("vpa")) {
            __outBundle.putString("vpa", (String) this.arguments.get("vpa"));
        }
        if (this.arguments.containsKey("fromScreen")) {
            __outBundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return __outBundle;
    }

    public String getType() {
        return (String) this.arguments.get("type");
    }

    public String getVpa() {
        return (String) this.arguments.get("vpa");
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpiQrToQrCodeArgs that = (UpiQrToQrCodeArgs) object;
        // Key presence is compared first, so an absent key and a key mapped to null are not
        // treated as the same.
        if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() == null ? that.getType() != null : !getType().equals(that.getType())) {
            return false;
        }
        if (this.arguments.containsKey("vpa") != that.arguments.containsKey("vpa")) {
            return false;
        }
        if (getVpa() == null ? that.getVpa() != null : !getVpa().equals(that.getVpa())) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() == null ? that.getFromScreen() != null : !getFromScreen().equals(that.getFromScreen())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the hashes with null counted as 0: with type hash 1 and vpa hash 2, the first
        // argument is ((1 + 31) * 31 + 2) * 31 = 30814. That value is passed to hashStep together
        // with the fromScreen hash, 31 and the action id.
        return CommonHelpers.hashStep((((getType() != null ? getType().hashCode() : 0) + 31) * 31 + (getVpa() != null ? getVpa().hashCode() : 0)) * 31,
                getFromScreen() != null ? getFromScreen().hashCode() : 0, 31, R.id.action_upiQrMainFragment_to_qrCodeFragment);
    }

    @Override
    public String toString() {
        // Includes the action id and all three values, printing null for any value that is absent.
        return "ActionUpiQrMainFragmentToQrCodeFragment(actionId=" + R.id.action_upiQrMainFragment_to_qrCodeFragment + "){type=" + getType() + ", vpa=" + getVpa() + ", fromScreen=" + getFromScreen() + "}";
    }

    @Override
    public int getActionId() {
        // Returns the same resource id that hashCode and toString use.
        return R.id.action_upiQrMainFragment_to_qrCodeFragment;
    }
}
