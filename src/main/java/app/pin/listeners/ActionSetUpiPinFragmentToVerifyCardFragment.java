/*
 * Describes the navigation step from the set-PIN screen to the card verification screen, carrying
 * one bank account and two fixed strings. The constructor fills a name-keyed map, getArguments
 * copies that map into a Bundle for the destination, and the getters read the same entries back.
 * equals, hashCode and toString all work from these map values plus the fixed action id, so two
 * instances built from equal accounts compare equal.
 */
package app.pin.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSetUpiPinFragmentToVerifyCardFragment implements NavDirections {
    /**
     * Keys here are the same strings used as Bundle keys in getArguments, so renaming one means
     * renaming it in every method below.
     */
    public final HashMap arguments = new HashMap();

    public ActionSetUpiPinFragmentToVerifyCardFragment(UserBankAccount BankData) {
        // Null is rejected here, so an instance built by this constructor starts with a non-null
        // account under "BankData".
        if (BankData == null) {
            throw new IllegalArgumentException("Argument \"BankData\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("BankData", BankData);
            // Credential type and source screen are constants; only the account differs between
            // instances.
            this.arguments.put("CredType", "setMpin");
            this.arguments.put("fromScreen", "setUpiPin");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("BankData")) {
            UserBankAccount BankData = (UserBankAccount) this.arguments.get("BankData");
            // Stored as Parcelable when possible, otherwise as Serializable
            if (Parcelable.class.isAssignableFrom(UserBankAccount.class) || BankData == null) {
                __result.putParcelable("BankData", (Parcelable) Parcelable.class.cast(BankData));
            } else if (Serializable.class.isAssignableFrom(UserBankAccount.class)) {
                __result.putSerializable("BankData", (Serializable) Serializable.class.cast(BankData));
            } else {
                // Reached only when the account class implements neither interface, in which case
                // every call fails, whatever the value.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(UserBankAccount.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }

        // Each string is copied only if its key is present, so a removed entry leaves no key at
        // all in the Bundle.
        if (this.arguments.containsKey("CredType")) {
            __result.putString("CredType", (String) this.arguments.get("CredType"));
        }

        if (this.arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }

        return __result;
    }

    public UserBankAccount getBankData() {
        return (UserBankAccount) this.arguments.get("BankData");
    }

    public String getCredType() {
        return (String) this.arguments.get("CredType");
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    @Override
    public boolean equals(Object b) {
        if (this == b) {
            return true;
        } else {
            if (b != null && this.getClass() == b.getClass()) {
                ActionSetUpiPinFragmentToVerifyCardFragment that = (ActionSetUpiPinFragmentToVerifyCardFragment) b;
                // Key presence is compared before the value, so a missing key and a key mapped to
                // null do not count as equal.
                if (this.arguments.containsKey("BankData") != that.arguments.containsKey("BankData")) {
                    return false;
                }

                // Null-safe value check: both null passes, exactly one null fails, otherwise
                // equals decides; the same pattern repeats for each key.
                if (this.getBankData() != null) {
                    if (!this.getBankData().equals(that.getBankData())) {
                        return false;
                    }
                } else if (that.getBankData() != null) {
                    return false;
                }

                if (this.arguments.containsKey("CredType") != that.arguments.containsKey("CredType")) {
                    return false;
                }

                if (this.getCredType() != null) {
                    if (!this.getCredType().equals(that.getCredType())) {
                        return false;
                    }
                } else if (that.getCredType() != null) {
                    return false;
                }

                if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
                    return false;
                }

                if (this.getFromScreen() != null) {
                    if (!this.getFromScreen().equals(that.getFromScreen())) {
                        return false;
                    }
                } else if (that.getFromScreen() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the hashes with multiplier 31, using 0 for null, then passes the result to the
        // helper with the fromScreen hash, 31 and the action id; for example, with all three null
        // the folded part is ((0 + 31) * 31 + 0) * 31 = 29791.
        return CommonHelpers.hashStep((((this.getBankData() != null ? this.getBankData().hashCode() : 0) + 31) * 31
                        + (this.getCredType() != null ? this.getCredType().hashCode() : 0)) * 31,
                this.getFromScreen() != null ? this.getFromScreen().hashCode() : 0, 31,
                R.id.action_setUpiPinFragment_to_verifyCardFragment);
    }

    @Override
    public String toString() {
        return CommonHelpers.newBuilder("ActionSetUpiPinFragmentToVerifyCardFragment(actionId=",
                R.id.action_setUpiPinFragment_to_verifyCardFragment, "){BankData=").append(this.getBankData())
                .append(", CredType=").append(this.getCredType()).append(", fromScreen=")
                .append(this.getFromScreen()).append("}").toString();
    }

    @Override
    public int getActionId() {
        // The same resource id feeds hashCode and toString, so actions with equal arguments but
        // different ids would still be told apart.
        return R.id.action_setUpiPinFragment_to_verifyCardFragment;
    }
}
