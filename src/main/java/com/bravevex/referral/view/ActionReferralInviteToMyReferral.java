/*
 * Describes the navigation action from the referral invite screen to the my-referral screen,
 * carrying a single totalCoin string. getArguments writes it into the Bundle under the key that
 * MyReferralFragmentArgs.fromBundle reads. equals covers only that argument, and hashCode also
 * adds the fixed action id.
 */
package com.bravevex.referral.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionReferralInviteToMyReferral implements NavDirections {
    public final HashMap argMap = new HashMap();

    /**
     * Unlike the help-support actions, a null value is accepted here, so the key is present but
     * may map to null, and the receiving side then reads a null string.
     */
    public ActionReferralInviteToMyReferral(String str) {
        this.argMap.put("totalCoin", str);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is present in any instance built through the constructor, so the Bundle always
        // gets a totalCoin entry, possibly null, and fromBundle's presence check passes.
        if (this.argMap.containsKey("totalCoin")) {
            bundle.putString("totalCoin", (String) this.argMap.get("totalCoin"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_referralInviteFragment_to_myReferralFragment;
    }

    public final String getTotalCoin() {
        return (String) this.argMap.get("totalCoin");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionReferralInviteToMyReferral actionReferralInviteToMyReferral = (ActionReferralInviteToMyReferral) obj;
        if (this.argMap.containsKey("totalCoin") != actionReferralInviteToMyReferral.argMap.containsKey("totalCoin")) {
            return false;
        }
        if (getTotalCoin() != null) {
            if (!getTotalCoin().equals(actionReferralInviteToMyReferral.getTotalCoin())) {
                return false;
            }
        } else if (actionReferralInviteToMyReferral.getTotalCoin() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With a null totalCoin this is (31+0)*31 = 961 plus the action id.
        return ((31 + (getTotalCoin() != null ? getTotalCoin().hashCode() : 0)) * 31) + R.id.action_referralInviteFragment_to_myReferralFragment;
    }

    @Override
    public final String toString() {
        return "ActionReferralInviteFragmentToMyReferralFragment(actionId=" + R.id.action_referralInviteFragment_to_myReferralFragment + "){totalCoin=" + getTotalCoin() + "}";
    }
}
