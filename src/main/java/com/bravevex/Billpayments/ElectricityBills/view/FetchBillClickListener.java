/*
 * Handles the fetch-bill button. When the screen's type argument is "recentbillers", it branches
 * on the biller's fetch requirement and on two stored status preferences. Depending on these it
 * fetches directly with a saved JSON body, loads operators, shows an error dialog, or validates
 * the form. Any other type goes straight to validateAndSubmit with "fetch".
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public final class FetchBillClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;

    public FetchBillClickListener(EnterFetchBillDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.getArguments().getString("type").equals("recentbillers")) {
                // For a MANDATORY or OPTIONAL fetch requirement, compared case-insensitively, the
                // Jsonbody argument is parsed and passed to fetchBillDetails, skipping all the
                // status checks below. A malformed body throws JSONException, which is caught at
                // the end.
                if (activity.billerDetails.getFetchRequirement().equalsIgnoreCase("MANDATORY") || activity.billerDetails.getFetchRequirement().equalsIgnoreCase("OPTIONAL")) {
                    JSONObject jsonObj1 = new JSONObject();
                    JSONObject jsonObject = new JSONObject(activity.getArguments().getString("Jsonbody"));
                    activity.fetchBillDetails(jsonObject);
                } else if (Utility.getPrefString(activity.getActivity(), "sorStatus").equals("")
                        && Utility.getPrefString(activity.getActivity(), "userStatus").equals("")) {
                    // Reached only when the fetch requirement is neither value and both the
                    // sorStatus and userStatus preferences are empty strings.
                    EnterFetchBillDetailsActivity.loadOperators(activity);
                } else if (!Utility.getPrefString(activity.getActivity(), "userStatus").equals("blocked")
                        && !Utility.getPrefString(activity.getActivity(), "sorStatus").equals("under_review") && !Utility.getPrefString(activity.getActivity(), "sorStatus").equals("deactive")
                        && !Utility.getPrefString(activity.getActivity(), "sorStatus").equals("rejected")) {
                    // This point is past the gate: userStatus is not blocked and sorStatus is not
                    // under_review, deactive or rejected. An inactive or
                    // small_account_period_expired sorStatus still stops here with its own dialog
                    // instead of submitting.
                    if (Utility.getPrefString(activity.getActivity(), "sorStatus").equals("inactive")) {
                        ConstantMethods.showErrorDialog(activity.getActivity(), "Since you have been inactive for a while, transactions have been disabled. Please contact customer care to upgrade to Full KYC", "false");
                    } else if (Utility.getPrefString(activity.getActivity(), "sorStatus").equals("small_account_period_expired")) {
                        ConstantMethods.showErrorDialog(activity.getActivity(), "Your small KYC period expired. Please contact customer care to upgrade to Full KYC", "false");
                    } else {
                        EnterFetchBillDetailsActivity.validateAndSubmit(activity, "fetch");
                    }
                } else {
                    // Reached when userStatus is blocked or sorStatus is under_review, deactive or
                    // rejected.
                    ConstantMethods.showErrorDialog(activity.getActivity(), "For security reasons, login for this number is restricted. Please try with a different mobile number", "true");
                }
            } else {
                EnterFetchBillDetailsActivity.validateAndSubmit(activity, "fetch");
            }
        } catch (JSONException exception) {
            // A malformed stored request body is ignored.
        }
    }
}
