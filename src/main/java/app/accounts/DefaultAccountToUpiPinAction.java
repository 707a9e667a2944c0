package app.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action to the UPI PIN success screen. It carries fromScreen fixed to "myAccount" and
 * the given bank account.
 */
public final class DefaultAccountToUpiPinAction implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();

    /**
     * Both keys are always set here, even when userBankAccount is null.
     */
    public DefaultAccountToUpiPinAction(UserBankAccount userBankAccount) {
        this.args.put("fromScreen", "myAccount");
        this.args.put("BankData", userBankAccount);

    }


    public final UserBankAccount getBankData() {
        return (UserBankAccount) this.args.get("BankData");
    }

    public final String getFromScreen() {
        return (String) this.args.get("fromScreen");
    }

    /**
     * Builds the argument Bundle. BankData goes in as Parcelable when the class is Parcelable or
     * the value is null, and as Serializable otherwise.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.args.get("fromScreen"));
        }
        if (this.args.containsKey("BankData")) {
            UserBankAccount userBankAccount = (UserBankAccount) this.args.get("BankData");
            if (!Parcelable.class.isAssignableFrom(UserBankAccount.class) && userBankAccount != (null)) {
                if (Serializable.class.isAssignableFrom(UserBankAccount.class)) {
                    bundle.putSerializable("BankData", (Serializable) Serializable.class.cast(userBankAccount));
                } else {
                    // Reached only for a non-null value whose class is neither Parcelable nor
                    // Serializable.
                    throw new UnsupportedOperationException(UserBankAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("BankData", (Parcelable) Parcelable.class.cast(userBankAccount));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_DefaultAccountFragment_to_upiPinSuccessfullFragment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != (null)) {
            if (getClass() != object.getClass()) {
                return false;
            }
            DefaultAccountToUpiPinAction that = (DefaultAccountToUpiPinAction) object;
            if (this.args.containsKey("fromScreen") != that.args.containsKey("fromScreen")) {
                return false;
            }
            if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != (null)) {
                return false;
            }
            if (this.args.containsKey("BankData") != that.args.containsKey("BankData")) {
                return false;
            }
            // This last check decides the result: the accounts are equal, or both are null.
            if (getBankData() != null ? getBankData().equals(that.getBankData()) : that.getBankData() == (null)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final int hashCode() {
        // Uses the same fields as equals plus the constant action id, with factor 31; a null field
        // adds 0.
        return ((((31 + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + (getBankData() != null ? getBankData().hashCode() : 0)) * 31) + R.id.action_DefaultAccountFragment_to_upiPinSuccessfullFragment;
    }

    @Override
    public final String toString() {
        return "ActionDefaultAccountFragmentToUpiPinSuccessfullFragment(actionId=" + R.id.action_DefaultAccountFragment_to_upiPinSuccessfullFragment + "){fromScreen=" + getFromScreen() + ", BankData=" + getBankData() + "}";
    }
}
