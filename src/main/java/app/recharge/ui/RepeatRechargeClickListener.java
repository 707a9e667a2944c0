/*
 * Starts a repeat recharge from a result card. It copies the card's amount into the fragment,
 * calls Utility.toggleProgressDialog with 0, and requests recharge plans for the fragment's
 * current operatorCode, circleCode and contactNumber. The response is handled by
 * PlanCategoriesCallback. An exception while building or queuing the request runs the toggle with
 * 1.
 */
package app.recharge.ui;

import android.view.View;

import com.bravevex.MobileRecharge.model.MobileRechargeRequest;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import network3.YesPayApi;
import network3.RetrofitFactory;

public final class RepeatRechargeClickListener implements View.OnClickListener {
    public final RechargeSuccessAdapter adapter;
    public final RecentMobileRechargeModule module;

    public RepeatRechargeClickListener(RechargeSuccessAdapter adapter, RecentMobileRechargeModule module) {
        this.adapter = adapter;
        this.module = module;
    }

    @Override
    public final void onClick(View it) {
        // billDetails needs at least three pipe-separated fields, or the array reads below throw
        // before any request is made.
        String[] values = module.getBillDetails().split("\\|");
        String operatorCode = "";
        String operatorName = "";
        String contactNumber = "";
        String circleName = "";
        String circleCode = "";
        if (values.length == 5) {
            operatorCode = values[0];
            operatorName = values[1];
            contactNumber = values[2];
            circleName = values[3];
            circleCode = values[4];
        } else {
            operatorCode = values[0];
            operatorName = values[1];
            contactNumber = values[2];
        }
        RechargeChatFragment fragment = adapter.fragment;
        String amount = module.getAmount();
        Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 0);
        // The amount is set on the fragment before the request is queued, so it is already in
        // place when the callback runs.
        fragment.amount = amount;
        try {
            MobileRechargeRequest mobileRechargeRequest = new MobileRechargeRequest();
            mobileRechargeRequest.setOperator(fragment.operatorCode);
            mobileRechargeRequest.setCircle(fragment.circleCode);
            mobileRechargeRequest.setNumber(fragment.contactNumber);
            String csrfToken = ConstantMethods.lastMessage;
            // ConstantMethods.lastMessage is passed as the second argument to createRetrofit when
            // the client is built for this call.
            YesPayApi service = RetrofitFactory.createRetrofit(fragment.getActivity(), csrfToken).create(YesPayApi.class);
            // enqueue returns at once and the result arrives in PlanCategoriesCallback, so the
            // catch covers only errors during setup.
            service.getRechargePlans(mobileRechargeRequest).enqueue(new PlanCategoriesCallback(fragment));
        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
            Utility.toggleProgressDialog(fragment.imageLoader, fragment.getActivity(), 1);
        }
    }
}
