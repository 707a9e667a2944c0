/*
 * Binds a list of mandate transactions into rows with payee, amount, debit source, status icon,
 * payer bank logo and timestamp, plus an optional month header. Unlike the other adapters here, it
 * holds no fragment and sets no click listeners, so its rows are display only.
 */
package app.autopay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import androidx.activity.CommonHelpers;
import androidx.fragment.app.FragmentActivity;

public final class InactiveAutopayAdapter extends RecyclerView.Adapter {
    public ArrayList<ResponseSendMoney> mandates;
    public Context context;

    public InactiveAutopayAdapter(ArrayList mandates, FragmentActivity context) {
        this.mandates = mandates;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return mandates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InactiveViewHolder viewHolder = (InactiveViewHolder) holder;
        ResponseSendMoney money = mandates.get(position);
        // Uses the plain payee name, not the verified name the mandate adapters show.
        viewHolder.nameText.setText(money.getPayeeName());
        viewHolder.upiText.setText(money.getPayeeVpa());
        viewHolder.amountText.setText(CommonHelpers.newBuilder("₹ ").append(money.getAmount()).toString());
        // Null-safe check, so a missing transfer mode falls through to the plain debited-from
        // label.
        if (money.getTransferMode() != null && money.getTransferMode().equals("UPI_OD")) {
            TextView paidOnView = viewHolder.paidOnText;
            CommonHelpers.setTextFromResource(context, R.string.debited_from_OD, paidOnView);
        } else {
            TextView paidOnView = viewHolder.paidOnText;
            CommonHelpers.setTextFromResource(context, R.string.debited_from, paidOnView);
        }
        // The gateway status text is shown as given, and the icon below is chosen separately.
        viewHolder.statusText.setText(money.getGatewayResponseStatus());
        // Success is tested first, then pending, so any other result gets the failed icon.
        if (Utility.isTransactionSuccessful(money)) {
            viewHolder.statusIcon.setImageResource(R.drawable.history_success);
        } else if (Utility.isTransactionPending(money)) {
            viewHolder.statusIcon.setImageResource(R.drawable.complaints_pending);
        } else {
            viewHolder.statusIcon.setImageResource(R.drawable.complaints_failed_trans);
        }
        // The logo is shown on every bind, whatever the status.
        viewHolder.bankLogo.setVisibility(View.VISIBLE);
        // The URL is the banklogourl resource followed by the payer bank code and ".png". A null
        // code is appended as the text "null".
        String logoUrl = context.getResources().getString(R.string.banklogourl) + money.getPayerBankCode() + ".png";
        // The bundled bank logo is used both as the placeholder while loading and as the image
        // when loading fails.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, logoUrl, R.drawable.banklogo)).error(R.drawable.banklogo);
        builder.into(viewHolder.bankLogo);
        // The month name and the row time come from the same timestamp, formatted with different
        // patterns.
        String monthName = ConstantMethods.formatDate(money.getTransactionTimestamp(), "MMMM yyyy", "");
        viewHolder.monthText.setText(monthName);
        viewHolder.timestampText.setText(ConstantMethods.formatDate(money.getTransactionTimestamp(), "dd MMM • hh:mm a", ""));
        // getMonthChange must be non-null. An empty value hides the header. Any other value is
        // shown and replaces the month name set above, so the formatted month never appears in a
        // visible header.
        if (money.getMonthChange().equals("")) {
            viewHolder.monthLayout.setVisibility(View.GONE);
        } else {
            viewHolder.monthLayout.setVisibility(View.VISIBLE);
            viewHolder.monthText.setText(money.getMonthChange());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as InactiveMandateAdapter.
        View itemView = UiHelpers.inflate(parent, R.layout.inactive_autopay_list, parent, false);
        return new InactiveViewHolder(itemView);
    }

    public final class InactiveViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView upiText;
        public TextView statusText;
        public TextView amountText;
        public TextView paidOnText;
        public ImageView bankLogo;
        public ImageView statusIcon;
        public LinearLayout monthLayout;
        public TextView monthText;
        public TextView timestampText;

        public InactiveViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.inactive_name);
            this.upiText = (TextView) view.findViewById(R.id.pay_upi_id1);
            this.statusText = (TextView) view.findViewById(R.id.trans_status_result1);
            this.amountText = (TextView) view.findViewById(R.id.amount1);
            this.paidOnText = (TextView) view.findViewById(R.id.payed_on1);
            this.bankLogo = (ImageView) view.findViewById(R.id.iv_bank_logo);
            this.statusIcon = (ImageView) view.findViewById(R.id.inactive_error_img);
            this.monthLayout = (LinearLayout) view.findViewById(R.id.month_layout);
            LinearLayout monthLayoutReverse = (LinearLayout) view.findViewById(R.id.month_layout_reverse);
            this.monthText = (TextView) view.findViewById(R.id.monthDate);
            TextView monthDateReverse = (TextView) view.findViewById(R.id.monthDate_reverse);
            this.timestampText = (TextView) view.findViewById(R.id.timestamp);
            // Both start visible, and onBindViewHolder hides the month header when the row has no
            // month change.
            this.timestampText.setVisibility(View.VISIBLE);
            this.monthLayout.setVisibility(View.VISIBLE);
        }
    }
}
