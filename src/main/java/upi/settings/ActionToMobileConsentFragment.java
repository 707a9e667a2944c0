/*
 * Defines the navigation action from the UPI settings screen to the mobile consent screen, with
 * one required UpiModel argument. The model is checked for null once, in the constructor, and kept
 * in the arguments map under "upiModel". getArguments turns that entry into a Bundle using the
 * Parcelable or Serializable put that the declared class allows. equals, hashCode and toString
 * each read the same map entry, so instances holding equal models are interchangeable.
 */
package upi.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToMobileConsentFragment implements androidx.navigation.NavDirections {
    /**
     * Public and mutable argument map; containsKey guards in getArguments and equals cover a
     * removed entry.
     */
    public final HashMap arguments = new HashMap();

    public ActionToMobileConsentFragment(UpiModel upiModel) {
        if (upiModel == null) {
            throw new IllegalArgumentException("Argument \"upiModel\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("upiModel", upiModel);
    }

    public final UpiModel getUpiModel() {
        return (UpiModel) this.arguments.get("upiModel");
    }

    public final int getActionId() {
        return R.id.action_UpiSettingFragment_to_MobileConsentFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("upiModel")) {
            UpiModel upiModel = (UpiModel) this.arguments.get("upiModel");
            // Branches on UpiModel.class rather than on the value, so a null model still goes
            // through putParcelable and the Serializable path needs a non-null model of a
            // non-Parcelable class.
            if (!Parcelable.class.isAssignableFrom(UpiModel.class) && upiModel != null) {
                if (!Serializable.class.isAssignableFrom(UpiModel.class)) {
                    // Thrown lazily, at Bundle-building time, when the class implements neither
                    // Parcelable nor Serializable.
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
        if (obj != null && ActionToMobileConsentFragment.class == obj.getClass()) {
            ActionToMobileConsentFragment actionToMobileConsentFragment = (ActionToMobileConsentFragment) obj;
            if (this.arguments.containsKey("upiModel") != actionToMobileConsentFragment.arguments.containsKey("upiModel")) {
                return false;
            }
            // Both null counts as equal; otherwise UpiModel.equals decides.
            return getUpiModel() != null ? getUpiModel().equals(actionToMobileConsentFragment.getUpiModel()) : actionToMobileConsentFragment.getUpiModel() == null;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the model hash, or 0 when null, with this action's id via the shared hash
        // helper.
        return androidx.activity.CommonHelpers.hashStep(getUpiModel() != null ? getUpiModel().hashCode() : 0, 31, 31, R.id.action_UpiSettingFragment_to_MobileConsentFragment);
    }

    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionUpiSettingFragmentToMobileConsentFragment(actionId=", R.id.action_UpiSettingFragment_to_MobileConsentFragment, "){upiModel=").append(getUpiModel()).append("}").toString();
    }
}
