/*
 * Navigation arguments for the action action_payUpiFragment_to_AddUpiFragment, holding one value
 * under the key ResponseVerifyVpa whose type is ResponseSavePayee. getArguments, the getter,
 * equals and hashCode all read that single map entry, so the key string must match in each of
 * them.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class PayUpiToAddUpiAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * The value may be null, and the key is stored either way, so getArguments always writes it.
     */
    public PayUpiToAddUpiAction(ResponseSavePayee responseVerifyVpa) {
        this.arguments.put("ResponseVerifyVpa", responseVerifyVpa);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("ResponseVerifyVpa")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseVerifyVpa");
            // A Parcelable type or a null value is written with putParcelable, and null gives an
            // explicit null entry under the key.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseVerifyVpa", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseVerifyVpa", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __result;
    }

    public ResponseSavePayee getResponseVerifyVpa() {
        return (ResponseSavePayee) this.arguments.get("ResponseVerifyVpa");
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_payUpiFragment_to_AddUpiFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The class must match exactly; after that, key presence and the value are both compared,
        // and null is equal only to null.
        if (object == null || PayUpiToAddUpiAction.class != object.getClass()) {
            return false;
        }
        PayUpiToAddUpiAction that = (PayUpiToAddUpiAction) object;
        if (this.arguments.containsKey("ResponseVerifyVpa") != that.arguments.containsKey("ResponseVerifyVpa")) {
            return false;
        }
        return getResponseVerifyVpa() == null ? that.getResponseVerifyVpa() == null : getResponseVerifyVpa().equals(that.getResponseVerifyVpa());
    }

    @Override
    public int hashCode() {
        // The value hash, 0 for null, goes with 31, 31 and the action id to
        // CommonHelpers.hashStep, so equal actions pass identical inputs.
        return CommonHelpers.hashStep(getResponseVerifyVpa() != null ? getResponseVerifyVpa().hashCode() : 0, 31, 31, R.id.action_payUpiFragment_to_AddUpiFragment);
    }

    @Override
    public String toString() {
        // Prints the action label, the id and the value, which shows as null when absent.
        return CommonHelpers.newBuilder("ActionPayUpiFragmentToAddUpiFragment(actionId=", getActionId(), "){ResponseVerifyVpa=").append(getResponseVerifyVpa()).append("}").toString();
    }
}
