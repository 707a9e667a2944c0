/*
 * Rebuilds the totalCoin argument on the receiving screen from the Bundle written by
 * ActionReferralInviteToMyReferral. fromBundle is the only code here that fills argMap; an
 * instance made with new holds no key, and getTotalCoin returns null. equals and hashCode compare
 * just that one value.
 */
package com.bravevex.referral.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class MyReferralFragmentArgs implements NavArgs {
    public final HashMap argMap = new HashMap();

    public static MyReferralFragmentArgs fromBundle(Bundle bundle) {
        MyReferralFragmentArgs myReferralFragmentArgs = new MyReferralFragmentArgs();
        // Sets this class's loader on the Bundle so any class it unpacks is resolved with the
        // app's loader.
        bundle.setClassLoader(MyReferralFragmentArgs.class.getClassLoader());
        // Only key presence is required: a key stored with a null value passes and yields a null
        // totalCoin, while a missing key throws.
        if (bundle.containsKey("totalCoin")) {
            String totalCoin = bundle.getString("totalCoin");
            myReferralFragmentArgs.argMap.put("totalCoin", totalCoin);
            return myReferralFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"totalCoin\" is missing and does not have an android:defaultValue");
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
        MyReferralFragmentArgs myReferralFragmentArgs = (MyReferralFragmentArgs) obj;
        // Key presence is compared first, so an instance from fromBundle holding null differs from
        // one made with new.
        if (this.argMap.containsKey("totalCoin") != myReferralFragmentArgs.argMap.containsKey("totalCoin")) {
            return false;
        }
        if (getTotalCoin() != null) {
            if (!getTotalCoin().equals(myReferralFragmentArgs.getTotalCoin())) {
                return false;
            }
        } else if (myReferralFragmentArgs.getTotalCoin() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike the action's hash, no action id is added, so a null totalCoin gives exactly 31.
        return 31 + (getTotalCoin() != null ? getTotalCoin().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MyReferralFragmentArgs{totalCoin=" + getTotalCoin() + "}";
    }
}
