/*
 * Carries one required BankResponse for the navigation action from bank selection to adding a new
 * bank. The constructor stores the bank in a map, getArguments copies it into a Bundle when
 * navigation runs, and getActionId names the action. equals, hashCode and toString all read the
 * same map entry, so two instances with equal bank responses compare and hash alike.
 */
package bankselection;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class BankSelectionToAddNewBankArgs implements NavDirections {
    /**
     * The map key is also the Bundle key that getArguments writes.
     */
    public final HashMap arguments = new HashMap();

    public BankSelectionToAddNewBankArgs(BankResponse bankResponse) {
        // A null bank is refused here, so once constructed the map always holds a non-null value.
        if (bankResponse == null) {
            throw new IllegalArgumentException("Argument \"BankResponse\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("BankResponse", bankResponse);
        }
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("BankResponse")) {
            BankResponse bankResponse = (BankResponse) this.arguments.get("BankResponse");
            // The check runs on BankResponse's class at runtime. A Parcelable type, or a null
            // value, goes to putParcelable, and otherwise a Serializable type goes to
            // putSerializable. A type that is neither throws, so that failure shows only when the
            // Bundle is built.
            if (!Parcelable.class.isAssignableFrom(BankResponse.class) && bankResponse != null) {
                if (Serializable.class.isAssignableFrom(BankResponse.class)) {
                    bundle.putSerializable("BankResponse", (Serializable) Serializable.class.cast(bankResponse));
                } else {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(BankResponse.class, new StringBuilder(),
                            " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("BankResponse", (Parcelable)Parcelable.class.cast(bankResponse));
            }
        }

        return bundle;
    }

    public final BankResponse getBankResponse() {
        return (BankResponse)this.arguments.get("BankResponse");
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o == null) {
                return false;
            }

            if (BankSelectionToAddNewBankArgs.class != o.getClass()) {
                return false;
            }

            BankSelectionToAddNewBankArgs other = (BankSelectionToAddNewBankArgs)o;
            // Key presence is checked first, so an instance missing the entry never equals one
            // that has it. The bank responses are then compared, with null on both sides counted
            // as equal.
            if (this.arguments.containsKey("BankResponse") != other.arguments.containsKey("BankResponse")) {
                return false;
            }

            if (this.getBankResponse() != null) {
                if (!this.getBankResponse().equals(other.getBankResponse())) {
                    return false;
                }
            } else if (other.getBankResponse() != null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int bankResponseHash = 0;
        if (this.getBankResponse() != null) {
            bankResponseHash = this.getBankResponse().hashCode();
        }

        // Mixes the action id into the hash along with the bank response's hash, so the hash
        // follows both the argument and the destination.
        return CommonHelpers.hashStep(bankResponseHash, 31, 31, R.id.action_bankSelectionFragment_to_addNewBankFragment);
    }

    @Override
    public String toString() {
        return CommonHelpers.newBuilder("ActionBankSelectionFragmentToAddNewBankFragment(actionId=",
                R.id.action_bankSelectionFragment_to_addNewBankFragment, "){BankResponse=").append(getBankResponse()).append("}")
                .toString();
    }

    /**
     * The id of the navigation graph action that this direction triggers.
     */
    @Override
    public int getActionId() {
        return R.id.action_bankSelectionFragment_to_addNewBankFragment;
    }

}
