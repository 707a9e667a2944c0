/*
 * Lists recharge results inside RechargeChatFragment, one card per item with its amount, formatted
 * date and status line. Each row gets two listeners that share the adapter's fragment. The repeat
 * icon starts a plan fetch through RepeatRechargeClickListener, and the rest of the card opens
 * transaction details through PaymentDetailsClickListener.
 */
package app.recharge.ui;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;
import java.util.List;

public final class RechargeSuccessAdapter extends RecyclerView.Adapter {
    public List<RecentMobileRechargeModule> items;
    public Context context;
    /**
     * Both row listeners reach the fragment through this field, for navigation and for the network
     * request state.
     */
    public RechargeChatFragment fragment;

    public RechargeSuccessAdapter(ArrayList<RecentMobileRechargeModule> items, androidx.fragment.app.FragmentActivity context, RechargeChatFragment fragment) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.layout_recharge_success, parent, false);
        return new RechargeSuccessViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeSuccessViewHolder viewHolder = (RechargeSuccessViewHolder) holder;
        RecentMobileRechargeModule item = items.get(position);
        viewHolder.amount.setText(item.getAmount());
        // A null date clears the view so a recycled row does not keep the previous item's date.
        if (item.getTransactionDate() != null) {
            // The pattern gives the day, the short month name and the year, then a 12-hour time
            // with AM or PM.
            String formattedDate = ConstantMethods.formatDate(item.getTransactionDate(), "dd MMM yyyy , hh:mm a", "");
            viewHolder.dateTime.setText(formattedDate);
        } else {
            viewHolder.dateTime.setText("");
        }
        // Status is compared case-insensitively, so "SUCCESS" and "Success" both match. Any value
        // other than success or pending shows as failed, and a null status throws.
        if (item.getTransactionStatus().equalsIgnoreCase("success")) {
            viewHolder.status.setText(context.getString(R.string.recharge_successful));
            viewHolder.statusIcon.setImageResource(R.drawable.right_green);
        } else if (item.getTransactionStatus().equalsIgnoreCase("pending")) {
            viewHolder.status.setText("Recharge Pending");
            viewHolder.statusIcon.setImageResource(R.drawable.pending);
        } else {
            viewHolder.status.setText("Recharge Failed");
            viewHolder.statusIcon.setImageResource(R.drawable.error_icon);
        }
        // Both listeners are recreated on every bind so that a recycled card acts on its current
        // item.
        viewHolder.repeatIcon.setOnClickListener(new RepeatRechargeClickListener(this, item));
        viewHolder.itemView.setOnClickListener(new PaymentDetailsClickListener(this, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class RechargeSuccessViewHolder extends RecyclerView.ViewHolder {
        public TextView status, amount, dateTime;
        public ImageView statusIcon;
        public RelativeLayout repeatIcon;

        public RechargeSuccessViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.recharge_status);
            amount = itemView.findViewById(R.id.recharge_amount);
            repeatIcon = itemView.findViewById(R.id.repeat_recharge_icon);
            dateTime = itemView.findViewById(R.id.recharge_datetime);
            statusIcon = itemView.findViewById(R.id.status_icon);
        }
    }
}
