/*
 * Defines the navigation action from the UPI settings screen to the create screen, carrying one
 * required UpiModel argument. The constructor rejects null and stores the model in the arguments
 * map under "upiModel". getArguments later copies that entry into a Bundle, choosing the
 * Parcelable or Serializable put by the declared class. equals, hashCode and toString all read the
 * stored model, so two actions holding equal models compare equal and hash alike.
 */
package upi.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToCreateUpiNoFragment implements androidx.navigation.NavDirections {
    /**
     * Argument name to value; public and mutable, which is why getArguments and equals test
     * containsKey before reading the key.
     */
    public final HashMap arguments = new HashMap();

    public ActionToCreateUpiNoFragment(UpiModel upiModel) {
        if (upiModel == null) {
            throw new IllegalArgumentException("Argument \"upiModel\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("upiModel", upiModel);
    }

    public final UpiModel getUpiModel() {
        return (UpiModel) this.arguments.get("upiModel");
    }

    public final int getActionId() {
        return R.id.action_UpiSettingFragment_to_createUpiNoFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("upiModel")) {
            UpiModel upiModel = (UpiModel) this.arguments.get("upiModel");
            // The test is on the declared class, not the instance: a Parcelable UpiModel, or a
            // null value, takes the putParcelable branch, so only a non-null model of a
            // non-Parcelable class reaches the Serializable checks.
            if (!Parcelable.class.isAssignableFrom(UpiModel.class) && upiModel != null) {
                if (!Serializable.class.isAssignableFrom(UpiModel.class)) {
                    // Raised only when getArguments is called, not at construction, if UpiModel
                    // implements neither interface.
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(UpiModel.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("upiModel", (Serializable) Serializable.class.cast(upiModel));
            } else {
                bundle.putParcelable("upiModel", (Parcelable) Parcelable.class.cast(upiModel));
            }
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionToCreateUpiNoFragment.class == obj.getClass()) {
            ActionToCreateUpiNoFragment actionToCreateUpiNoFragment = (ActionToCreateUpiNoFragment) obj;
            if (this.arguments.containsKey("upiModel") != actionToCreateUpiNoFragment.arguments.containsKey("upiModel")) {
                return false;
            }
            // Null-safe comparison: two actions whose models are both null are equal, and one null
            // against one non-null is not.
            return getUpiModel() != null ? getUpiModel().equals(actionToCreateUpiNoFragment.getUpiModel()) : actionToCreateUpiNoFragment.getUpiModel() == null;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the model's hash, with 0 for null, and the action id through the shared helper,
        // keeping hashCode in step with equals.
        return androidx.activity.CommonHelpers.hashStep(getUpiModel() != null ? getUpiModel().hashCode() : 0, 31, 31, R.id.action_UpiSettingFragment_to_createUpiNoFragment);
    }

    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionUpiSettingFragmentToCreateUpiNoFragment(actionId=", R.id.action_UpiSettingFragment_to_createUpiNoFragment, "){upiModel=").append(getUpiModel()).append("}").toString();
    }
}
