/*
 * Builds navigation directions from the link-bank screen to the set-UPI-PIN screen, carrying one
 * UserBankAccount. The constructor stores the account in a map under "BankData". getArguments
 * turns it into a Bundle under that key, and getBankData, equals and hashCode read it back the
 * same way, so the key string must stay identical in every place it appears. toString reports the
 * action id together with the account.
 */
package app.bank.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation directions to the set-UPI-PIN screen, carrying one account under the key "BankData",
 * with case as written.
 */
public final class ActionLinkBankToSetUpiPin implements NavDirections {
    /**
     * The constructor writes only the "BankData" key, so the containsKey checks below are true for
     * every instance built through it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * BankData is required. A null argument throws.
     */
    public ActionLinkBankToSetUpiPin(UserBankAccount BankData) {
        if (BankData == null) {
            throw new IllegalArgumentException("Argument \"BankData\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("BankData", BankData);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // If the key is missing, an empty Bundle is returned instead of failing.
        if (this.arguments.containsKey("BankData")) {
            UserBankAccount bankData = (UserBankAccount) this.arguments.get("BankData");
            // A null value never reaches here from the constructor. The class-level check picks
            // Parcelable or Serializable.
            if (Parcelable.class.isAssignableFrom(UserBankAccount.class) || bankData == null) {
                __result.putParcelable("BankData", Parcelable.class.cast(bankData));
            } else if (Serializable.class.isAssignableFrom(UserBankAccount.class)) {
                __result.putSerializable("BankData", Serializable.class.cast(bankData));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(UserBankAccount.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        // hashCode and toString also use this resource id, so directions with equal accounts still
        // differ from other actions in their text.
        return R.id.action_linkBankFragment_to_setUpiPinFragment;
    }

    public UserBankAccount getBankData() {
        return (UserBankAccount) this.arguments.get("BankData");
    }

    /**
     * Equal when both hold the key and the accounts are equal by equals().
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionLinkBankToSetUpiPin.class != obj.getClass()) {
            return false;
        }
        ActionLinkBankToSetUpiPin that = (ActionLinkBankToSetUpiPin) obj;
        // The key's presence is compared first because get returns null both for a missing key and
        // for a stored null, and this check keeps those two cases apart.
        if (this.arguments.containsKey("BankData") != that.arguments.containsKey("BankData")) {
            return false;
        }
        UserBankAccount bankData = getBankData();
        UserBankAccount otherBankData = that.getBankData();
        if (bankData != null ? !bankData.equals(otherBankData) : otherBankData != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses 0 for a null account, so it stays consistent with equals.
     */
    public int hashCode() {
        UserBankAccount bankData = getBankData();
        // The account's hash, or 0 when it is null, is passed with 31 and the action id, so equal
        // accounts give equal hashes.
        return CommonHelpers.hashStep(bankData != null ? bankData.hashCode() : 0, 31, 31, R.id.action_linkBankFragment_to_setUpiPinFragment);
    }

    public String toString() {
        return CommonHelpers.newBuilder("ActionLinkBankFragmentToSetUpiPinFragment(actionId=",
                R.id.action_linkBankFragment_to_setUpiPinFragment, "){BankData=").append(getBankData()).append("}")
                .toString();
    }
}
