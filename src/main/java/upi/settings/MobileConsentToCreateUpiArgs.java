/*
 * Navigation directions for the action R.id.action_MobileConsentFragment_to_createUpiNoFragment,
 * carrying one required UpiModel argument. The constructor rejects null and stores the model under
 * the key upiModel. getArguments writes the model into a Bundle as a Parcelable or, if UpiModel is
 * not one, as a Serializable. equals compares only the model; hashCode and toString combine the
 * model with the fixed action id.
 */
package upi.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class MobileConsentToCreateUpiArgs implements NavDirections {
    public final HashMap arguments;

    public MobileConsentToCreateUpiArgs(final UpiModel upiModel1) {
        HashMap<String, Object> hashMap = new HashMap<>();
        this.arguments = hashMap;
        // A null model fails here with IllegalArgumentException, so a freshly built instance
        // always holds a non-null model.
        if (upiModel1 == null) {
            throw new IllegalArgumentException("Argument \"upiModel\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("upiModel", upiModel1);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Without the key, an empty Bundle is returned.
        if (this.arguments.containsKey("upiModel")) {
            UpiModel upiModel1 = (UpiModel) arguments.get("upiModel");
            // The test looks at the class, not the value. If UpiModel implements Parcelable, or
            // the value is null, the model goes in as a Parcelable, and null stays null. Otherwise
            // a Serializable UpiModel goes in through putSerializable. A type that is neither
            // throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(UpiModel.class) || upiModel1 == null) {
                bundle.putParcelable("upiModel", (Parcelable) Parcelable.class.cast(upiModel1));
            } else if (Serializable.class.isAssignableFrom(UpiModel.class)) {
                bundle.putSerializable("upiModel", (Serializable) Serializable.class.cast(upiModel1));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(UpiModel.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_MobileConsentFragment_to_createUpiNoFragment;
    }

    public final UpiModel getUpiModel() {
        return (UpiModel) this.arguments.get("upiModel");
    }

    @Override
    public final boolean equals(Object object2) {
        // Same instance
        if (this == object2) return true;
        // Requires the exact same class, then the same presence of the key, then equal models,
        // where null counts as equal to null.
        if (object2 != null && MobileConsentToCreateUpiArgs.class == object2.getClass()) {
            MobileConsentToCreateUpiArgs fragmentActionMobileConsentFragmentToCreateUpiNoFragmentArgs2 = (MobileConsentToCreateUpiArgs) object2;
            if (this.arguments.containsKey("upiModel") != fragmentActionMobileConsentFragmentToCreateUpiNoFragmentArgs2.arguments.containsKey("upiModel")) {
                return false;
            } else {
                return (this.getUpiModel() != null ? this.getUpiModel().equals(fragmentActionMobileConsentFragmentToCreateUpiNoFragmentArgs2.getUpiModel()) : fragmentActionMobileConsentFragmentToCreateUpiNoFragmentArgs2.getUpiModel() == null);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Feeds the model's hash, or 0 for null, and the action id into CommonHelpers.hashStep.
        // The action id is the same for every instance, so only the model tells instances apart,
        // just as in equals.
        return CommonHelpers.hashStep(this.getUpiModel() != null ? this.getUpiModel().hashCode() : 0, 31, 31, R.id.action_MobileConsentFragment_to_createUpiNoFragment);
    }

    @Override
    public final String toString() {
        return CommonHelpers.newBuilder("ActionMobileConsentFragmentToCreateUpiNoFragment(actionId=", R.id.action_MobileConsentFragment_to_createUpiNoFragment, "){upiModel=").append(getUpiModel()).append("}").toString();
    }
}
