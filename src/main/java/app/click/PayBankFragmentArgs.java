/*
 * Reads and validates the required payee argument for the pay-bank destination from a Bundle.
 * fromBundle is the only way the map is filled in the code shown. The getter then serves the
 * stored payee, and equality and hashing are based on it alone.
 */
package app.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class PayBankFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static PayBankFragmentArgs fromBundle(Bundle bundle) {
        PayBankFragmentArgs pay_bank_fragmentArgs = new PayBankFragmentArgs();
        // Sets the class loader so the Bundle can rebuild the app's own payee class when it reads
        // the value back.
        bundle.setClassLoader(PayBankFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ResponseSavePayee")) {
            // The value is read only if the payee type is Parcelable or Serializable. Otherwise an
            // UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                ResponseSavePayee responseSavePayee = (ResponseSavePayee) bundle.get("ResponseSavePayee");
                if (responseSavePayee != null) {
                    pay_bank_fragmentArgs.values.put("ResponseSavePayee", responseSavePayee);
                } else {
                    // A key that is present but holds null is rejected, so a successful fromBundle
                    // always holds a non-null payee.
                    throw new IllegalArgumentException("Argument \"ResponseSavePayee\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A Bundle without the key fails here, so callers can use fromBundle as a presence
            // check.
            throw new IllegalArgumentException("Required argument \"ResponseSavePayee\" is missing and does not have an android:defaultValue");
        }
        return pay_bank_fragmentArgs;
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.values.get("ResponseSavePayee");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PayBankFragmentArgs.class != obj.getClass()) {
            return false;
        }
        PayBankFragmentArgs pay_bank_fragmentArgs = (PayBankFragmentArgs) obj;
        if (this.values.containsKey("ResponseSavePayee") != pay_bank_fragmentArgs.values.containsKey("ResponseSavePayee")) {
            return false;
        }
        return getResponseSavePayee() != null ? getResponseSavePayee().equals(pay_bank_fragmentArgs.getResponseSavePayee()) : pay_bank_fragmentArgs.getResponseSavePayee() == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // There is no action id to mix in, so the hash is 31 plus the payee hash, or just 31 when
        // no payee is stored.
        return 31 + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PayBankFragmentArgs{ResponseSavePayee=" + getResponseSavePayee() + "}";
    }
}
