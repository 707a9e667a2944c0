/*
 * Carries the single fromScreen argument for the navigation action from the pay-amount screen to
 * the credit-card screen. getArguments writes that argument to a Bundle, getActionId gives the
 * fixed destination action, and equality and hashing follow the stored value.
 */
package app.click;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionUpiPayAmountToCreditCardArgs implements NavDirections {
    public final HashMap values;

    public ActionUpiPayAmountToCreditCardArgs(String fromScreen) {
        this.values = new HashMap();
        // The key is always present, so getArguments always writes fromScreen, as null if null was
        // passed.
        this.values.put("fromScreen", fromScreen);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.values.containsKey("fromScreen")) {
            __outBundle.putString("fromScreen", (String) this.values.get("fromScreen"));
        }
        return __outBundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_UpiPayAmountFragment_to_CreditCardFragment;
    }

    public final String getFromScreen() {
        return (String) this.values.get("fromScreen");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionUpiPayAmountToCreditCardArgs.class != obj.getClass()) {
            return false;
        }
        ActionUpiPayAmountToCreditCardArgs actionUpiPayAmountToCreditCardArgs = (ActionUpiPayAmountToCreditCardArgs) obj;
        if (this.values.containsKey("fromScreen") != actionUpiPayAmountToCreditCardArgs.values.containsKey("fromScreen")) {
            return false;
        }
        // Instances are equal only when the key presence matches and the strings are equal, or
        // both are null.
        return getFromScreen() != null ? getFromScreen().equals(actionUpiPayAmountToCreditCardArgs.getFromScreen()) : actionUpiPayAmountToCreditCardArgs.getFromScreen() == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is (31 + the fromScreen hash) * 31 + action id. A null fromScreen gives 961
        // plus the id.
        return ((31 + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + R.id.action_UpiPayAmountFragment_to_CreditCardFragment;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ActionUpiPayAmountFragmentToCreditCardFragment(actionId=" + R.id.action_UpiPayAmountFragment_to_CreditCardFragment + "){fromScreen=" + getFromScreen() + "}";
    }
}
