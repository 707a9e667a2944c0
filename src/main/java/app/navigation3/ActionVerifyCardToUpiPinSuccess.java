/*
 * Builds the navigation action from card verification to the UPI PIN success screen. It carries a
 * required fromScreen and an optional UserBankAccount stored under the capitalised key BankData.
 * getArguments writes both into a Bundle, picking Parcelable or Serializable storage for the
 * account object. Equality and hashing compare the two values and also use the fixed action id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionVerifyCardToUpiPinSuccess implements androidx.navigation.NavDirections {
    /**
     * Argument map. Both keys are put by the constructor, so both are always present when
     * getArguments or equals runs.
     */
    public final HashMap arguments = new HashMap();

    public ActionVerifyCardToUpiPinSuccess(@NonNull String fromScreen, @Nullable UserBankAccount bankData) {
        // Fails fast on a null fromScreen, since the annotation alone does not enforce non-null at
        // runtime.
        if (fromScreen == null) {
            throw new IllegalArgumentException(
                    "Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fromScreen", fromScreen);
        // The key is "BankData" with a capital B, unlike fromScreen, and the receiving screen must
        // read this exact key. The entry is stored even when bankData is null.
        this.arguments.put("BankData", bankData);
    }


    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("fromScreen")) {
            String fromScreen = (String) arguments.get("fromScreen");
            bundle.putString("fromScreen", fromScreen);
        }
        if (arguments.containsKey("BankData")) {
            UserBankAccount bankData = (UserBankAccount) arguments.get("BankData");
            // A null account, or any account when UserBankAccount is Parcelable, is written with
            // putParcelable. Only a non-null, non-Parcelable Serializable account uses
            // putSerializable.
            if (Parcelable.class.isAssignableFrom(UserBankAccount.class) || bankData == null) {
                bundle.putParcelable("BankData", (Parcelable) Parcelable.class.cast(bankData));
            } else if (Serializable.class.isAssignableFrom(UserBankAccount.class)) {
                bundle.putSerializable("BankData", (Serializable) Serializable.class.cast(bankData));
            } else {
                // Thrown only for a non-null account whose class implements neither interface.
                throw new UnsupportedOperationException(UserBankAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // Graph id that selects the success destination.
        return R.id.action_verifyCardFragment_to_upiPinSuccessfullFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UserBankAccount getBankData() {
        return (UserBankAccount) arguments.get("BankData");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
        ActionVerifyCardToUpiPinSuccess that = (ActionVerifyCardToUpiPinSuccess) object;
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        // Compares presence of the BankData key before comparing the values themselves.
        if (arguments.containsKey("BankData") != that.arguments.containsKey("BankData")) {
            return false;
        }
        if (getBankData() != null ? !getBankData().equals(that.getBankData()) : that.getBankData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + (getBankData() != null ? getBankData().hashCode() : 0);
        // The constant action id is added last. Two instances with equal fromScreen and BankData
        // therefore always hash the same.
        result = 31 * result + R.id.action_verifyCardFragment_to_upiPinSuccessfullFragment;
        return result;
    }

    @Override
    public String toString() {
        // The printed label matches the map key "BankData", not the getter name.
        return "ActionVerifyCardFragmentToUpiPinSuccessfullFragment(actionId=" + R.id.action_verifyCardFragment_to_upiPinSuccessfullFragment + "){" +
                "fromScreen=" + getFromScreen() +
                ", BankData=" + getBankData() +
                "}";
    }
}
