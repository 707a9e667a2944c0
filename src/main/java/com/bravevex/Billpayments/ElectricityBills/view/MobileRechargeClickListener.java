/*
 * Runs on a dialog's button in EnterFetchBillDetailsActivity. It shows that screen's progress
 * dialog, builds a MobileRechargeRequest and queues an operator lookup through Retrofit. The
 * dialog passed in is dismissed after each click, whether or not the call could be queued.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Dialog;
import android.view.View;

import com.bravevex.MobileRecharge.model.MobileRechargeRequest;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * Looks up the mobile operator for the number typed in paramInputField. The result goes to
 * BillOperatorCallback along with newNumberLabel.
 */
public final class MobileRechargeClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;
    public final Dialog dialog;

    public MobileRechargeClickListener(EnterFetchBillDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The number is taken exactly as typed, with no trimming or length check. The label is
        // read now, so the callback gets the value from click time.
        String mobileNumber = activity.paramInputField.getText().toString();
        String newNumberLabel = activity.newNumberLabel;
        try {
            // The base URL comes from a static field at click time, so that field must already
            // hold a usable URL.
            String baseUrl = ConstantMethods.lastMessage;
            MobileRechargeRequest request = new MobileRechargeRequest();
            Utility.toggleProgressDialog(activity.progressState, activity.getActivity(), View.VISIBLE);
            request.setMobileNumber(mobileNumber);
            RetrofitFactory.createRetrofit(activity.getActivity(), baseUrl).create(YesPayApi.class)
                    .getOperators(request)
                    .enqueue(new BillOperatorCallback(activity, newNumberLabel, mobileNumber));
        } catch (Exception e) {
            e.getMessage();
        }
        // Dismissal happens once enqueue returns, so the dialog closes before the lookup reply
        // arrives.
        dialog.dismiss();
    }
}
