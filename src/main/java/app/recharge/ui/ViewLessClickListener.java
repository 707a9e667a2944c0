/*
 * Expands the recent-recharge list when the "view all" card is tapped. It sets showAll, appends a
 * "view less" item to the adapter's shared items list and redraws every row. It then resets the
 * tapped holder's number visibility and name color.
 */
package app.recharge.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;

public final class ViewLessClickListener implements View.OnClickListener {
    private final RecentRechargeAdapter adapter;
    private final RecentRechargeAdapter.RecentRechargeViewHolder holder;

    public ViewLessClickListener(RecentRechargeAdapter adapter, RecentRechargeAdapter.RecentRechargeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        adapter.showAll = true;
        // Appends the "view less" entry shown at the end of the expanded list
        adapter.items.add(new RecentMobileRechargeModule(adapter.context.getString(R.string.view_less), "1|2|3|4|5"));
        adapter.items = adapter.items;
        adapter.notifyDataSetChanged();
        // These resets undo the view-all styling on the holder that was tapped, which made the
        // name blue and hid the number.
        holder.contactNumber.setVisibility(View.VISIBLE);
        RecentRechargeAdapter recentRechargeAdapter = adapter;
        holder.contactName.setTextColor(ContextCompat.getColor(recentRechargeAdapter.context, R.color.black));
    }
}
