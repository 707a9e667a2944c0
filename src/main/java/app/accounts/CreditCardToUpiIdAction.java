/*
 * Navigation directions from the credit card screen to the UPI id screen, carrying a required
 * origin name and an optional payload of VPA suggestions. Both values sit in a map under their
 * bundle keys, which getArguments, equals, hashCode and toString all read.
 */
package app.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;
import java.util.HashMap;

public final class CreditCardToUpiIdAction implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();

    public CreditCardToUpiIdAction(String fromScreen, Payload payload) {
        if (fromScreen == null) {
            throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.args.put("fromScreen", fromScreen);
        // The payload is stored under the key vpaSugestions, spelt the same way in the bundle, the
        // getter and toString, so the receiving side must read that exact key. A null payload is
        // still kept as an entry.
        this.args.put("vpaSugestions", payload);
    }

    public final String getFromScreen() {
        return (String) this.args.get("fromScreen");
    }

    public final Payload getVpaSuggestions() {
        return (Payload) this.args.get("vpaSugestions");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.args.get("fromScreen"));
        }
        if (this.args.containsKey("vpaSugestions")) {
            Payload payload = (Payload) this.args.get("vpaSugestions");
            // Serialization is chosen by Payload's class. If the class is not Parcelable and the
            // value is non-null, it must be Serializable or this throws; a null payload, or a
            // Parcelable one, is put with putParcelable.
            if (!Parcelable.class.isAssignableFrom(Payload.class) && payload != (null)) {
                if (Serializable.class.isAssignableFrom(Payload.class)) {
                    bundle.putSerializable("vpaSugestions", (Serializable) Serializable.class.cast(payload));
                } else {
                    throw new UnsupportedOperationException(Payload.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("vpaSugestions", (Parcelable) Parcelable.class.cast(payload));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_CreditCardFragment_to_UpiIdFragment;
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
            CreditCardToUpiIdAction creditCardToUpiIdAction = (CreditCardToUpiIdAction) object;
            if (this.args.containsKey("fromScreen") != creditCardToUpiIdAction.args.containsKey("fromScreen")) {
                return false;
            }
            // fromScreen is compared with equals, so two actions built from equal strings and
            // equal payloads are equal and share a hash code.
            if (getFromScreen() != null ? !getFromScreen().equals(creditCardToUpiIdAction.getFromScreen()) : creditCardToUpiIdAction.getFromScreen() != (null)) {
                return false;
            }
            if (this.args.containsKey("vpaSugestions") != creditCardToUpiIdAction.args.containsKey("vpaSugestions")) {
                return false;
            }
            if (getVpaSuggestions() != null ? getVpaSuggestions().equals(creditCardToUpiIdAction.getVpaSuggestions()) : creditCardToUpiIdAction.getVpaSuggestions() == (null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same mixing as the other directions. With fromScreen hash h and no payload the
        // result is ((31 + h) * 31) * 31 plus the action id.
        return ((((31 + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + (getVpaSuggestions() != null ? getVpaSuggestions().hashCode() : 0)) * 31) + R.id.action_CreditCardFragment_to_UpiIdFragment;
    }

    @Override
    public final String toString() {
        return "ActionCreditCardFragmentToUpiIdFragment(actionId=" + R.id.action_CreditCardFragment_to_UpiIdFragment + "){fromScreen=" + getFromScreen() + ", vpaSugestions=" + getVpaSuggestions() + "}";
    }
}
