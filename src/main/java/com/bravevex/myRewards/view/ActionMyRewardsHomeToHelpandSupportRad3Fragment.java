/*
 * Navigation directions for the MyRewardsHome-to-HelpandSupportRad3Fragment action. They carry a
 * category string under "getCategory" and a HelpSupportResponse under "helpSupportModel". The
 * constructor fills a map with both, getArguments copies them into a Bundle, and the getters,
 * equals, hashCode and toString all read that same map.
 */
package com.bravevex.myRewards.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ActionMyRewardsHomeToHelpandSupportRad3Fragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * category must be non-null, or an IllegalArgumentException is thrown before anything is
     * stored. helpSupportResponse may be null and is still stored, so both keys are present after
     * construction.
     */
    public ActionMyRewardsHomeToHelpandSupportRad3Fragment(String category, HelpSupportResponse helpSupportResponse) {
        if (category != null) {
            this.arguments.put("getCategory", category);
            this.arguments.put("helpSupportModel", helpSupportResponse);
            return;
        }
        throw new IllegalArgumentException("Argument \"getCategory\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("getCategory")) {
            bundle.putString("getCategory", (String) this.arguments.get("getCategory"));
        }
        if (this.arguments.containsKey("helpSupportModel")) {
            HelpSupportResponse helpSupportResponse = (HelpSupportResponse) this.arguments.get("helpSupportModel");
            // Serializable is used only when HelpSupportResponse is not Parcelable and the model
            // is non-null. A null model takes the else branch and is written with putParcelable as
            // null.
            if (!Parcelable.class.isAssignableFrom(HelpSupportResponse.class) && helpSupportResponse != null) {
                if (Serializable.class.isAssignableFrom(HelpSupportResponse.class)) {
                    bundle.putSerializable("helpSupportModel", Serializable.class.cast(helpSupportResponse));
                } else {
                    // Reached when HelpSupportResponse implements neither interface, so
                    // getArguments fails instead of dropping the model.
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(HelpSupportResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("helpSupportModel", Parcelable.class.cast(helpSupportResponse));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_MyRewardsHome_to_HelpandSupportRad3Fragment;
    }

    public String getCategory() {
        return (String) this.arguments.get("getCategory");
    }

    public HelpSupportResponse getHelpSupportModel() {
        return (HelpSupportResponse) this.arguments.get("helpSupportModel");
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionMyRewardsHomeToHelpandSupportRad3Fragment.class == obj.getClass()) {
            ActionMyRewardsHomeToHelpandSupportRad3Fragment actionMyRewardsHomeToHelpandSupportRad3Fragment = (ActionMyRewardsHomeToHelpandSupportRad3Fragment) obj;
            // Key presence, then category, then model must all match; null on both sides counts as
            // equal for either value.
            if (this.arguments.containsKey("getCategory") != actionMyRewardsHomeToHelpandSupportRad3Fragment.arguments.containsKey("getCategory")) {
                return false;
            }
            if (getCategory() != null ? !getCategory().equals(actionMyRewardsHomeToHelpandSupportRad3Fragment.getCategory()) : actionMyRewardsHomeToHelpandSupportRad3Fragment.getCategory() != null) {
                return false;
            }
            if (this.arguments.containsKey("helpSupportModel") != actionMyRewardsHomeToHelpandSupportRad3Fragment.arguments.containsKey("helpSupportModel")) {
                return false;
            }
            return getHelpSupportModel() != null ? getHelpSupportModel().equals(actionMyRewardsHomeToHelpandSupportRad3Fragment.getHelpSupportModel()) : actionMyRewardsHomeToHelpandSupportRad3Fragment.getHelpSupportModel() == null ? result : false;
        }
        return false;
    }

    public final int hashCode() {
        // The first argument is (category hash + 31) * 31, with 0 for a null category, so a null
        // category gives 961. CommonHelpers.hashStep then folds in the model hash (0 when null)
        // and the action ID.
        return androidx.activity.CommonHelpers.hashStep(((getCategory() != null ? getCategory().hashCode() : 0) + 31) * 31, getHelpSupportModel() != null ? getHelpSupportModel().hashCode() : 0, 31, R.id.action_MyRewardsHome_to_HelpandSupportRad3Fragment);
    }

    public final String toString() {
        // The output lists the action ID followed by both argument values.
        return androidx.activity.CommonHelpers.newBuilder("ActionMyRewardsHomeToHelpandSupportRad3Fragment(actionId=", R.id.action_MyRewardsHome_to_HelpandSupportRad3Fragment, "){getCategory=").append(getCategory()).append(", helpSupportModel=").append(getHelpSupportModel()).append("}").toString();
    }
}
