/*
 * Click handler for a plan row: it copies the plan's validity, data, amount and description into
 * the adapter's RechargeChatFragment and then calls validateRecharge on it.
 */
package app.recharge.ui;

import android.view.View;

import com.bravevex.MobileRecharge.model.Plan;

public final class PlanSelectListener implements View.OnClickListener {

    public final PlanListAdapter adapter;
    public final Plan plan;

    public PlanSelectListener(PlanListAdapter adapter, Plan plan) {

        this.adapter = adapter;
        this.plan = plan;
    }


    @Override
    public final void onClick(View v) {
        // When the adapter has no fragment the click does nothing. The four fields are set before
        // validateRecharge runs, so it reads this plan's values.
        if (adapter.fragment != null) {

            String planValidity = plan.getPlanValidity();
            String data = plan.getData();
            String planAmt = plan.getPlanAmt();
            String planDesc = plan.getPlanDesc();

            adapter.fragment.planValidity = planValidity;
            adapter.fragment.rechargeData = data;
            adapter.fragment.amount = planAmt;
            adapter.fragment.planDescription = planDesc;
            adapter.fragment.validateRecharge();

        }
    }
}
