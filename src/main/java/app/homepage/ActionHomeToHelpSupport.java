/*
 * Builds the navigation request from the home page to a help-and-support screen, carrying a
 * category string and a help response model. The constructor rejects null for either value, so
 * both keys are present after a successful construction. getArguments writes both keys into a
 * Bundle, and equals, hashCode and toString read them back through the getters. The Bundle keys
 * match the map keys, so the receiving screen must use "getCategory" and "helpSupportModel".
 */
package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionHomeToHelpSupport implements NavDirections {
    public final HashMap arguments = new HashMap();

    public final String getCategory() {
        // The map key is the literal "getCategory", and getArguments reuses that same string as
        // the Bundle key.
        return (String) this.arguments.get("getCategory");
    }

    public final HelpSupportResponse getHelpSupportModel() {
        return (HelpSupportResponse) this.arguments.get("helpSupportModel");
    }

    public ActionHomeToHelpSupport(String category, HelpSupportResponse helpSupportResponse) {
        // Category is checked first. If both arguments are null, the exception names
        // "getCategory", and the model is never examined.
        if (category != null) {
            this.arguments.put("getCategory", category);
            if (helpSupportResponse != null) {
                this.arguments.put("helpSupportModel", helpSupportResponse);
                // The early return skips the exception below once both values have been stored.
                return;
            }
            throw new IllegalArgumentException("Argument \"helpSupportModel\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"getCategory\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_HelpandSupportRad3Fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // After a successful construction both keys are always present, so these containsKey
        // checks only matter if the public map is edited afterwards.
        if (this.arguments.containsKey("getCategory")) {
            bundle.putString("getCategory", (String) this.arguments.get("getCategory"));
        }
        if (this.arguments.containsKey("helpSupportModel")) {
            HelpSupportResponse helpSupportResponse = (HelpSupportResponse) this.arguments.get("helpSupportModel");
            // The choice is made on the declared HelpSupportResponse class, not on the instance. A
            // null model (possible only through the public map) is written with putParcelable, and
            // the unsupported-type exception is reached only if the class is neither Parcelable
            // nor Serializable.
            if (Parcelable.class.isAssignableFrom(HelpSupportResponse.class) || helpSupportResponse == null) {
                bundle.putParcelable("helpSupportModel", (Parcelable) Parcelable.class.cast(helpSupportResponse));
            } else if (Serializable.class.isAssignableFrom(HelpSupportResponse.class)) {
                bundle.putSerializable("helpSupportModel", (Serializable) Serializable.class.cast(helpSupportResponse));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(HelpSupportResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionHomeToHelpSupport actionHomeToHelpSupport = (ActionHomeToHelpSupport) obj;
        if (this.arguments.containsKey("getCategory") != actionHomeToHelpSupport.arguments.containsKey("getCategory")) {
            return false;
        }
        // The category is compared with String.equals, so matching is case-sensitive.
        if (getCategory() != null ? !getCategory().equals(actionHomeToHelpSupport.getCategory()) : actionHomeToHelpSupport.getCategory() != null) {
            return false;
        }
        if (this.arguments.containsKey("helpSupportModel") != actionHomeToHelpSupport.arguments.containsKey("helpSupportModel")) {
            return false;
        }
        // Model equality depends on HelpSupportResponse.equals. Without an override that is
        // reference identity, so two requests with separately built but identical models would
        // differ.
        if (getHelpSupportModel() != null ? !getHelpSupportModel().equals(actionHomeToHelpSupport.getHelpSupportModel()) : actionHomeToHelpSupport.getHelpSupportModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The category hash seeds the value as (hash + 31) * 31, and the model hash and action id
        // are passed after it. A null value contributes 0.
        return androidx.activity.CommonHelpers.hashStep(((getCategory() != null ? getCategory().hashCode() : 0) + 31) * 31,
                getHelpSupportModel() != null ? getHelpSupportModel().hashCode() : 0, 31,
                R.id.action_HomePageFragment_to_HelpandSupportRad3Fragment);
    }

    @Override
    public final String toString() {
        // Prints the action id and both arguments.
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToHelpandSupportRad3Fragment(actionId=",
                R.id.action_HomePageFragment_to_HelpandSupportRad3Fragment, "){getCategory=").append(getCategory())
                .append(", helpSupportModel=").append(getHelpSupportModel()).append("}").toString();
    }
}
