/*
 * Handles a tap on any card of the expanded recent-recharge list. The view-less item, recognized
 * by its contact name, collapses the list: showAll goes back to false and the item is removed from
 * the adapter's shared list at the captured position. Any other item is parsed from billDetails
 * and opens the recharge chat with the "recentRecharge" tag, the same way
 * RecentRechargeClickListener does.
 */
package app.recharge.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;

public final class RecentRechargeItemClickListener implements View.OnClickListener {
    public final RecentRechargeAdapter adapter;
    public final RecentMobileRechargeModule module;
    /**
     * The adapter position at bind time; it is used as the removal index, so it must still point
     * at the view-less item when the tap arrives.
     */
    public final int position;
    public final RecentRechargeAdapter.RecentRechargeViewHolder holder;

    public RecentRechargeItemClickListener(RecentRechargeAdapter adapter, RecentMobileRechargeModule module, int position, RecentRechargeAdapter.RecentRechargeViewHolder holder) {
        this.adapter = adapter;
        this.module = module;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {

        if (adapter.fragment != null) {
            // This is the same contact-name test that onBindViewHolder uses to draw the view-less
            // card.
            if (this.module.getContactName() != null && this.module.getContactName().equals(this.adapter.context.getString(R.string.view_less))) {
                this.adapter.showAll = false;
                // Removing the entry restores the list to its size before ViewLessClickListener
                // appended it, so the next expand again ends with a single view-less item.
                this.adapter.items.remove(this.position);
                this.adapter.notifyItemRemoved(this.position);
                // A full refresh is also needed because leaving expanded mode changes every row
                // and drops getItemCount back to at most six.
                this.adapter.notifyDataSetChanged();
            } else {
                String[] values = this.module.getBillDetails().split("\\|");

                String operatorCode = "";
                String operatorName = "";
                String contactNumber = "";
                String circleName = "";
                String circleCode = "";
                // Circle name and circle code are filled only when billDetails has exactly five
                // fields; otherwise they stay empty.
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
                // An empty name label falls back to the number, as in the collapsed-list listener.
                String contactName = holder.contactName.getText().toString().isEmpty() ? contactNumber : holder.contactName.getText().toString();
                MobileRechargeFragment fragment = this.adapter.fragment;
                NavController navController = NavHostFragment.findNavController(fragment);

                MobileRechargeToChatArgs action = new MobileRechargeToChatArgs(circleName, operatorName, contactNumber, contactName, operatorCode, circleCode, "recentRecharge");
                navController.navigate(action);
            }
        }
    }
}
