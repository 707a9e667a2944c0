/*
 * Navigation directions for one fixed action id that hand two arguments, fromScreen and BankData,
 * to the destination. The constructor seeds both entries in a map, getArguments copies them into a
 * Bundle, and the getters, equals, hashCode and toString all read that same map, so an entry
 * changed in the public map afterwards alters both what is sent and how two instances compare.
 */
package app.imagepicker.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.io.Serializable;
import java.util.HashMap;

public final class FeedbackToUpiPinSuccessAction implements NavDirections {
    /**
     * Values are read back with unchecked casts, so fromScreen must hold a String and BankData a
     * UserBankAccount or null, or the getters throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    public FeedbackToUpiPinSuccessAction() {
        this.arguments.put("fromScreen", "feedback");
        // BankData starts as null and no setter is shown, so the bundle carries a null account
        // unless the map is changed directly.
        this.arguments.put("BankData", null);
    }

    @Override
    public int getActionId() {
        return R.id.action_feedbackFragment_to_upiPinSuccessfullFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        if (this.arguments.containsKey("BankData")) {
            UserBankAccount bankData = (UserBankAccount) this.arguments.get("BankData");
            // The choice is made on the declared class, not the instance; a null value always
            // takes this branch because putParcelable accepts null, while a non-null value goes
            // Parcelable first, Serializable second, else throws.
            if (Parcelable.class.isAssignableFrom(UserBankAccount.class) || bankData == null) {
                __result.putParcelable("BankData", (Parcelable) Parcelable.class.cast(bankData));
            } else if (Serializable.class.isAssignableFrom(UserBankAccount.class)) {
                __result.putSerializable("BankData", (Serializable) Serializable.class.cast(bankData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(UserBankAccount.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __result;
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public UserBankAccount getBankData() {
        return (UserBankAccount) this.arguments.get("BankData");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FeedbackToUpiPinSuccessAction that = (FeedbackToUpiPinSuccessAction) object;
        if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        // Null-safe comparison: two nulls match, a null and a non-null do not.
        if (getFromScreen() == null ? that.getFromScreen() != null : !getFromScreen().equals(that.getFromScreen())) {
            return false;
        }
        if (this.arguments.containsKey("BankData") != that.arguments.containsKey("BankData")) {
            return false;
        }
        if (getBankData() == null ? that.getBankData() != null : !getBankData().equals(that.getBankData())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds each value's hash (0 for null) with factor 31 and adds the action id; with both
        // values null the result is 29791 plus the action id.
        return (((((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31) + (getBankData() != null ? getBankData().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionFeedbackFragmentToUpiPinSuccessfullFragment(actionId=" + getActionId() + "){fromScreen=" + getFromScreen() + ", BankData=" + getBankData() + "}";
    }
}
