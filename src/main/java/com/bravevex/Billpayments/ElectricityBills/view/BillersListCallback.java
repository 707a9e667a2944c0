/*
 * Retrofit callback for a billers-list request made from EnterFetchBillDetailsActivity, and every
 * outcome hides the progress dialog first. When the response status is "SUCCESS" it checks the
 * stored "userStatus" and "sorStatus" preferences. Some statuses stop with no message, "inactive"
 * and "small_account_period_expired" show error dialogs, and any other status calls
 * validateAndSubmit with "fetch". A non-success status, any exception while handling, and a
 * network failure all show the same retry toast.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import static android.view.View.GONE;

import com.google.gson.Gson;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillersListCallback implements Callback<ResponseModel<ArrayList<BillersListResponse>>> {

    /**
     * Supplies the progress state and the host activity used on every callback path.
     */
    public final EnterFetchBillDetailsActivity activity;

    public BillersListCallback(EnterFetchBillDetailsActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
        try {
            String res = new Gson().toJson(response.body());
            JSONObject js = new JSONObject(res);

            Utility.toggleProgressDialog(activity.progressState, activity.getActivity(), GONE);
            // A null body throws here. The catch below then hides the dialog and shows the user
            // a message.
            if (response.body().getResponseStatus().equals("SUCCESS")) {
                // A "blocked" userStatus, or a sorStatus of "under_review", "deactive" or
                // "rejected", ends here with nothing shown beyond the already hidden dialog.
                if (!Utility.getPrefString(activity.getActivity(), "userStatus").equals("blocked") && !Utility.getPrefString(activity.getActivity(), "sorStatus").equals("under_review") && !Utility.getPrefString(activity.getActivity(), "sorStatus").equals("deactive") && !Utility.getPrefString(activity.getActivity(), "sorStatus").equals("rejected")) {
                    if(Utility.getPrefString(activity.getActivity(), "sorStatus").equals("inactive")) {
                        ConstantMethods.showErrorDialog(activity.getActivity(), "Since you have been inactive for a while, transactions have been disabled. Please contact customer care to upgrade to Full KYC", "false");
                    }else if(Utility.getPrefString(activity.getActivity(), "sorStatus").equals("small_account_period_expired")) {
                        ConstantMethods.showErrorDialog(activity.getActivity(), "Your small KYC period expired. Please contact customer care to upgrade to Full KYC", "false");
                    }else {
                        // Reached only for a successful response and a user status not caught
                        // above, for example a sorStatus of "active".
                        EnterFetchBillDetailsActivity.validateAndSubmit(activity, "fetch");
                    }
                }
            } else {
               ConstantMethods.showToast(activity.getActivity(), "Unable to process your request. Please try aagin after some time");
            }

        } catch (Exception e) {
            // The dialog is hidden here too, since an exception may be thrown before or after the
            // first hide; the toast needs an attached activity.
            Utility.toggleProgressDialog(activity.progressState, activity.getActivity(), GONE);
            if(activity.getActivity()!=null)
            ConstantMethods.showToast(activity.getActivity(), "Unable to process your request. Please try aagin after some time");
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Throwable t) {
        // Network or conversion failures take the same path as an exception in onResponse.
        Utility.toggleProgressDialog(activity.progressState, activity.getActivity(), GONE);
        if(activity.getActivity()!=null)
        ConstantMethods.showToast(activity.getActivity(), "Unable to process your request. Please try aagin after some time");
    }
}
