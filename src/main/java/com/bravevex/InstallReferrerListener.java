/*
 * Reads the install referrer once the Install Referrer service connects and, for a "refer"
 * campaign, stores the referral code. The referrer string is split into &-separated pairs. The
 * first pair mentioning utm_source decides whether to look for utm_content, whose value is saved
 * as REFERRAL_CODE. The finally block closes the activity's referralChecker client on every path
 * that gets past the status check.
 */
package com.bravevex;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.bravevex.utils.Utility;

import java.util.Arrays;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final MainActivity activity;

    public InstallReferrerListener(MainActivity activity) {
        this.activity = activity;
    }

    // Listener for the Google Install Referrer library connection result
    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int statusCode) {
        MainActivity activity = this.activity;
        // 0 is the library's OK response. On any other status the method returns without reading
        // the referrer or closing the client.
        if (statusCode != 0) {
            return;
        } else {
            MainActivity mainActivity = activity;
            try {
                // IS_REFERRAL_CHECKED is stored before the read, so the flag is set even when
                // reading throws.
                SharedPreferences pref = mainActivity.getSharedPreferences("YesPlus", MainNavFragment.DEFAULT_MODE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("IS_REFERRAL_CHECKED", true);
                edit.apply();

                String referrerString;
                referrerString = mainActivity.referralChecker.getInstallReferrer().getInstallReferrer();
                if (!referrerString.isEmpty()) {
                    String[] splitted = referrerString.split("&");
                    Arrays.toString(splitted);

                    String utmSource = "";
                    String utmReferralValue = null;
                    loop:
                    for (String referralChip : splitted) {
                        // contains() matches anywhere in a pair, and the first match wins. A
                        // matching pair without a value gives null.
                        if (referralChip.contains("utm_source")) {
                            utmSource = pairValue(referralChip);
                            break loop;
                        }
                    }
                    // Both the default "" and a null from pairValue fail this check. Example:
                    // "utm_source=refer&utm_content=ABC" saves ABC as the referral code.
                    if (utmSource != null && utmSource.equals("refer")) {
                        for (String referralChip : splitted) {
                            if (referralChip.contains("utm_content")) {
                                utmReferralValue = pairValue(referralChip);
                                break;
                            }
                        }

                        if (utmReferralValue != null) {
                            Utility.putPrefString(mainActivity, "REFERRAL_CODE", utmReferralValue);
                        }
                    }
                }

            } catch (RemoteException e) {
                Log.w("InstallReferrerListener", "Could not read install referrer", e);
            } finally {
                // Close the referrer client connection
                mainActivity.referralChecker.endConnection();
            }
        }
    }

    /**
     * Returns the text between the first and second '='. "a=b=c" gives "b", and "utm_source="
     * gives null because split drops the trailing empty part.
     */
    private static String pairValue(String pair) {
        String[] parts = pair.split("=");
        return parts.length > 1 ? parts[1] : null;
    }
}
