/*
 * Handles a tap on a recent-recharge card in the collapsed list. It splits the item's billDetails
 * into operator code, operator name and number, plus circle name and circle code when there are
 * exactly five fields. It then navigates from MobileRechargeFragment to the recharge chat with
 * those values and the source tag "recentRecharge".
 */
package app.recharge.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;

public final class RecentRechargeClickListener implements View.OnClickListener {
    public final RecentRechargeAdapter adapter;
    public final RecentMobileRechargeModule module;
    public final RecentRechargeAdapter.RecentRechargeViewHolder holder;

    public RecentRechargeClickListener(RecentRechargeAdapter adapter, RecentMobileRechargeModule module, RecentRechargeAdapter.RecentRechargeViewHolder holder) {
        this.adapter = adapter;
        this.module = module;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {

        // Without the fragment there is no NavController to navigate with, so the tap does
        // nothing.
        if (adapter.fragment != null) {
            String[] values = module.getBillDetails().split("\\|");

            String operatorCode = "";
            String operatorName = "";
            String contactNumber = "";
            String circleName = "";
            String circleCode = "";
            // With any field count other than five, circle name and circle code stay empty
            // strings; fewer than three fields would throw on the array reads.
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
            // The name shown on the card is preferred, and an empty label falls back to the
            // number; for example, a blank name with number 9999 passes 9999 as both the number
            // and the name.
            String contactName = holder.contactName.getText().toString().isEmpty() ? contactNumber : holder.contactName.getText().toString();
            MobileRechargeFragment fragment = adapter.fragment;
            NavController navController = NavHostFragment.findNavController(fragment);
            MobileRechargeToChatArgs action = new MobileRechargeToChatArgs(circleName, operatorName, contactNumber, contactName, operatorCode, circleCode, "recentRecharge");
            navController.navigate(action);
        }
    }
}
