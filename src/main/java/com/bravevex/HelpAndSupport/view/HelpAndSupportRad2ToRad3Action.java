/*
 * Navigation directions from the second help-and-support screen to the third, carrying a category
 * string and a HelpSupportResponse. The constructor rejects nulls and stores both values in a map.
 * getArguments copies them into a Bundle under the same keys, and the getters read them back.
 * equals and hashCode compare the stored values, and hashCode also mixes in the action id.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class HelpAndSupportRad2ToRad3Action implements NavDirections {
    /**
     * Holds the two arguments keyed by their Bundle names; only the constructor fills it.
     */
    public final HashMap arguments = new HashMap();

    public HelpAndSupportRad2ToRad3Action(@NonNull String getCategory,
                                          @NonNull HelpSupportResponse helpSupportModel) {
        // Each argument is checked before it is stored, so a null category throws before anything
        // is put in the map.
        if (getCategory == null) {
            throw new IllegalArgumentException("Argument \"getCategory\" is marked as non-null but was passed a null value.");
        }
        arguments.put("getCategory", getCategory);
        if (helpSupportModel == null) {
            throw new IllegalArgumentException("Argument \"helpSupportModel\" is marked as non-null but was passed a null value.");
        }
        arguments.put("helpSupportModel", helpSupportModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("getCategory")) {
            String getCategory = (String) arguments.get("getCategory");
            __result.putString("getCategory", getCategory);
        }
        if (arguments.containsKey("helpSupportModel")) {
            HelpSupportResponse helpSupportModel = (HelpSupportResponse) arguments.get("helpSupportModel");
            // The choice is made on the class, not on the value: if HelpSupportResponse is
            // Parcelable the model goes in with putParcelable, otherwise Serializable is tried,
            // and a type that is neither throws. A null model also takes the Parcelable path.
            if (Parcelable.class.isAssignableFrom(HelpSupportResponse.class) || helpSupportModel == null) {
                __result.putParcelable("helpSupportModel", Parcelable.class.cast(helpSupportModel));
            } else if (Serializable.class.isAssignableFrom(HelpSupportResponse.class)) {
                __result.putSerializable("helpSupportModel", Serializable.class.cast(helpSupportModel));
            } else {
                throw new UnsupportedOperationException(HelpSupportResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategory() {
        return (String) arguments.get("getCategory");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HelpSupportResponse getHelpSupportModel() {
        return (HelpSupportResponse) arguments.get("helpSupportModel");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HelpAndSupportRad2ToRad3Action that = (HelpAndSupportRad2ToRad3Action) object;
        // Two actions are equal only if both hold the same keys and each pair of values is equal
        // or both null.
        if (arguments.containsKey("getCategory") != that.arguments.containsKey("getCategory")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        if (arguments.containsKey("helpSupportModel") != that.arguments.containsKey("helpSupportModel")) {
            return false;
        }
        if (getHelpSupportModel() != null ? !getHelpSupportModel().equals(that.getHelpSupportModel()) : that.getHelpSupportModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds with multiplier 31: for category hash c, model hash m and action id a the result
        // is 31*(31*(31+c)+m)+a, with 0 used for a null value.
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        result = 31 * result + (getHelpSupportModel() != null ? getHelpSupportModel().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHelpandSupportRad2FragmentToHelpandSupportRad3Fragment(actionId=" + getActionId() + "){"
                + "getCategory=" + getCategory()
                + ", helpSupportModel=" + getHelpSupportModel()
                + "}";
    }

    @Override
    public int getActionId() {
        // Navigation graph action id for this transition; it also feeds hashCode and toString.
        return R.id.action_HelpandSupportRad2Fragment_to_HelpandSupportRad3Fragment;
    }

}
