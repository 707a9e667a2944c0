/*
 * Describes the navigation action from the referral invite screen to the help and support screen,
 * carrying a required category string and an optional HelpSupportResponse. Both values go into
 * argMap at construction. getArguments turns them into the Bundle the navigation library passes
 * on, and the getters cast them back from the map. equals looks at key presence and then at
 * values, while hashCode combines both values with this action's fixed id.
 */
package com.bravevex.referral.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionReferralInviteToHelpSupport implements NavDirections {
    /**
     * Holds both argument keys after construction, since the constructor throws before storing
     * anything when the category is null.
     */
    public final HashMap argMap = new HashMap();

    public ActionReferralInviteToHelpSupport(String str, HelpSupportResponse helpSupportResponse) {
        // A null category is rejected here rather than later in getArguments; the help model is
        // not checked and may be stored as null.
        if (str != null) {
            this.argMap.put("getCategory", str);
            this.argMap.put("helpSupportModel", helpSupportResponse);
            return;
        }
        throw new IllegalArgumentException("Argument \"getCategory\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argMap.containsKey("getCategory")) {
            bundle.putString("getCategory", (String) this.argMap.get("getCategory"));
        }
        if (this.argMap.containsKey("helpSupportModel")) {
            HelpSupportResponse helpSupportResponse = (HelpSupportResponse) this.argMap.get("helpSupportModel");
            // A null model is routed to putParcelable because casting null succeeds for any class,
            // which avoids the exception below. A non-null model is written as Parcelable if
            // HelpSupportResponse implements it, otherwise as Serializable.
            if (Parcelable.class.isAssignableFrom(HelpSupportResponse.class) || helpSupportResponse == null) {
                bundle.putParcelable("helpSupportModel", (Parcelable) Parcelable.class.cast(helpSupportResponse));
            } else if (Serializable.class.isAssignableFrom(HelpSupportResponse.class)) {
                bundle.putSerializable("helpSupportModel", (Serializable) Serializable.class.cast(helpSupportResponse));
            } else {
                // Thrown only for a non-null model whose class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(HelpSupportResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_referralInviteFragment_to_HelpandSupportRad3Fragment;
    }

    public final String getCategory() {
        return (String) this.argMap.get("getCategory");
    }

    public final HelpSupportResponse getHelpSupportModel() {
        return (HelpSupportResponse) this.argMap.get("helpSupportModel");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionReferralInviteToHelpSupport actionReferralInviteToHelpSupport = (ActionReferralInviteToHelpSupport) obj;
        // A missing key and a key holding null count as different, so presence is checked before
        // the null-safe value comparison.
        if (this.argMap.containsKey("getCategory") != actionReferralInviteToHelpSupport.argMap.containsKey("getCategory")) {
            return false;
        }
        if (getCategory() != null) {
            if (!getCategory().equals(actionReferralInviteToHelpSupport.getCategory())) {
                return false;
            }
        } else if (actionReferralInviteToHelpSupport.getCategory() != null) {
            return false;
        }
        if (this.argMap.containsKey("helpSupportModel") != actionReferralInviteToHelpSupport.argMap.containsKey("helpSupportModel")) {
            return false;
        }
        if (getHelpSupportModel() != null) {
            if (!getHelpSupportModel().equals(actionReferralInviteToHelpSupport.getHelpSupportModel())) {
                return false;
            }
        } else if (actionReferralInviteToHelpSupport.getHelpSupportModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the category and model hashes into a running value seeded with 31, with 0 for
        // null. With a null model and a category whose hash is h, this gives 31*(h+31); that is
        // then multiplied by 31 and the action id is added.
        int hashCode = (31 * ((getCategory() != null ? getCategory().hashCode() : 0) + 31)) + (getHelpSupportModel() != null ? getHelpSupportModel().hashCode() : 0);
        return (hashCode * 31) + R.id.action_referralInviteFragment_to_HelpandSupportRad3Fragment;
    }

    @Override
    public final String toString() {
        return "ActionReferralInviteFragmentToHelpandSupportRad3Fragment(actionId=" + R.id.action_referralInviteFragment_to_HelpandSupportRad3Fragment + "){getCategory=" + getCategory() + ", helpSupportModel=" + getHelpSupportModel() + "}";
    }
}
