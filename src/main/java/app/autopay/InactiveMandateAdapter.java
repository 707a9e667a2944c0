/*
 * Binds ended mandates into rows whose label, icon and bank logo depend on the mandate status. A
 * row tap goes to InactiveMandateClickListener, which needs the owning fragment to navigate.
 * Statuses are compared as exact strings, and only "COMPLETED" rows show the payer bank logo and
 * the debited-from label.
 */
package app.autopay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

import androidx.activity.CommonHelpers;
import androidx.fragment.app.FragmentActivity;

public final class InactiveMandateAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten on every bind and read right after, so it holds only the URL of the row bound
     * most recently.
     */
    public String bankLogoUrl;
    public ArrayList<ResponseSendMoney> mandates;
    public Context context;
    public InactiveAutoPayFragment listener;

    public InactiveMandateAdapter(ArrayList mandates, FragmentActivity context, InactiveAutoPayFragment listener) {
        this.mandates = mandates;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return mandates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InactiveMandateViewHolder viewHolder = (InactiveMandateViewHolder) holder;
        ResponseSendMoney money = mandates.get(position);
        // getMandateType and getMandateStatus are dereferenced without null checks, so both must
        // be set on every row.
        if (money.getMandateType().equals("LITE_MANDATE")) {
            viewHolder.nameText.setText("Top-up UPI Lite");
            viewHolder.upiText.setText(Utility.getPrefString(context, "mobileno"));
        } else {
            viewHolder.nameText.setText(money.getPayeeVerifiedName());
            viewHolder.upiText.setText(money.getPayeeVpa());
        }
        viewHolder.amountText.setText(CommonHelpers.newBuilder("₹ ").append(money.getAmount()).toString());
        // Built from the banklogourl resource, the payer bank code and ".png".
        bankLogoUrl = context.getResources().getString(R.string.banklogourl) + money.getPayerBankCode() + ".png";
        // Any status other than "COMPLETED" reads "Unpaid" and hides the logo.
        if (money.getMandateStatus().equals("COMPLETED")) {
            viewHolder.paidOnText.setText(R.string.debited_from);
            viewHolder.bankLogo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.paidOnText.setText("Unpaid");
            viewHolder.bankLogo.setVisibility(View.GONE);
        }
        // The logo is loaded for every row, hidden or not. Placeholder and error both use the
        // bundled bank logo, centre-cropped.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(bankLogoUrl)
                .placeholder(R.drawable.banklogo)).centerCrop()).error(R.drawable.banklogo);
        builder.into(viewHolder.bankLogo);
        // Statuses are checked in order. For example, "EXPIRED" gives "AutoPay Expired", and a
        // status matching none of the four, such as "FAILED", gives "AutoPay Failed".
        viewHolder.statusText.setText(money.getMandateStatus().equals("COMPLETED") ? "Autopay Completed"
                : money.getMandateStatus().equals("REVOKED") ? "AutoPay Cancelled"
                : money.getMandateStatus().equals("EXPIRED") ? "AutoPay Expired"
                : money.getMandateStatus().equals("DECLINE") ? "AutoPay Declined" : "AutoPay Failed");
        // Follows the same order as the label, and "EXPIRED" and "DECLINE" share one icon.
        viewHolder.statusIcon.setImageDrawable(money.getMandateStatus().equals("COMPLETED") ? context.getDrawable(R.drawable.send_arrow)
                : money.getMandateStatus().equals("REVOKED") ? context.getDrawable(R.drawable.inactivepay_error)
                : money.getMandateStatus().equals("EXPIRED") ? context.getDrawable(R.drawable.inactive_expire)
                : money.getMandateStatus().equals("DECLINE") ? context.getDrawable(R.drawable.inactive_expire)
                : context.getDrawable(R.drawable.complaints_failed_trans));
        // Replaced on every bind, so a recycled row opens its current mandate.
        viewHolder.itemView.setOnClickListener(new InactiveMandateClickListener(this, money));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = UiHelpers.inflate(parent, R.layout.inactive_autopay_list, parent, false);
        return new InactiveMandateViewHolder(itemView);
    }

    public final class InactiveMandateViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView upiText;
        public TextView statusText;
        public TextView amountText;
        public TextView paidOnText;
        public ImageView statusIcon;
        public ImageView bankLogo;

        public InactiveMandateViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.inactive_name);
            this.upiText = (TextView) view.findViewById(R.id.pay_upi_id1);
            this.statusText = (TextView) view.findViewById(R.id.trans_status_result1);
            this.amountText = (TextView) view.findViewById(R.id.amount1);
            this.paidOnText = (TextView) view.findViewById(R.id.payed_on1);
            this.statusIcon = (ImageView) view.findViewById(R.id.inactive_error_img);
            this.bankLogo = (ImageView) view.findViewById(R.id.iv_bank_logo);
        }
    }
}
