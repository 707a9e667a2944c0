/*
 * Binds the list of ongoing and paused mandates into rows showing payee, amount, last payment,
 * status and a coloured initial badge. MandatesObserver replaces the list reference and then calls
 * notifyDataSetChanged. Each bind attaches fresh click listeners that capture the row's mandate.
 * The activate button opens the resume dialog through the owning fragment, and a tap on the row
 * navigates to the mandate's detail screen.
 */
package app.autopay;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import androidx.activity.CommonHelpers;
import androidx.fragment.app.FragmentActivity;

public final class ActiveAutopayAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, and MandatesObserver assigns a new list here, so getItemCount
     * reads whichever list was assigned last.
     */
    public ArrayList<ResponseSendMoney> mandates;
    public Context context;
    /**
     * The click listeners use this fragment for the dialog's activity and to find the navigation
     * controller.
     */
    public ActiveAutopayFragment fragment;

    public ActiveAutopayAdapter(ArrayList mandates, FragmentActivity context, ActiveAutopayFragment fragment) {
        this.mandates = mandates;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return mandates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
        ResponseSendMoney money = mandates.get(position);
        // Mandate type, purpose, status and, outside lite top-ups, verified name are all
        // dereferenced below, so each must be non-null.
        if (money.getMandateType().equals("LITE_MANDATE")) {
            // Lite top-ups show a fixed label and the mobile number stored in preferences in place
            // of a payee.
            viewHolder.nameText.setText("Top-up UPI Lite");
            viewHolder.upiText.setText(Utility.getPrefString(context, "mobileno"));
        } else {
            viewHolder.nameText.setText(money.getPayeeVerifiedName());
            viewHolder.upiText.setText(money.getPayeeVpa());
        }
        // The amount is appended exactly as returned, after a rupee prefix, so "500" shows as "₹
        // 500".
        viewHolder.amountText.setText(CommonHelpers.newBuilder("₹ ").append(money.getAmount()).toString());
        // Rows with purpose "76" show the paid amount in bold. Other rows show only the payment
        // date.
        boolean purposeMatches = money.getPurpose().equals("76");
        String pendingText = "Execution Pending";
        if (purposeMatches) {
            // Falls back to the mandate amount when no last execution amount exists; for example,
            // amount "500" with a null last amount gives "Paid ₹500 on" followed by the date.
            String lastAmount = money.getLastExecutionAmt() != null ? money.getLastExecutionAmt() : money.getAmount();
            // With no transaction date the row reads "Execution Pending". Flag 0 is
            // Html.FROM_HTML_MODE_LEGACY, so the b tag renders the amount in bold.
            viewHolder.paidOnText.setText(Html.fromHtml(money.getTransactionDate() != null
                    ? "Paid <b>₹" + lastAmount + "</b> on "
                    + ConstantMethods.formatDate(money.getTransactionDate(), "dd MMM yyyy", "yyyy-MM-dd") : pendingText, 0));
        } else {
            // Uses the same pending fallback, but as plain text with no amount.
            viewHolder.paidOnText.setText(money.getTransactionDate() != null
                    ? CommonHelpers.newBuilder("Paid on ")
                    .append(ConstantMethods.formatDate(money.getTransactionDate(), "dd MMM yyyy", "yyyy-MM-dd")).toString() : pendingText);
        }
        // Only "ONGOING" reads as Active, and every other status, not just "PAUSED", reads as
        // Paused.
        viewHolder.statusText.setText(money.getMandateStatus().equals("ONGOING") ? "Active" : "Paused");
        // The badge uses the displayed name. It throws on an empty verified name, because the
        // badge needs at least one character.
        viewHolder.firstLetter.setText(viewHolder.nameText.getText().toString().substring(0, 1).toUpperCase(Locale.ROOT));
        // The badge's current width is passed as both size arguments of the shape helper.
        int width = viewHolder.firstLetter.getWidth();
        GradientDrawable drawable = UiHelpers.newShapeDrawable(1, width, width);
        // Random background colour for the initial badge
        Random random = new Random();
        // A new colour is picked on each bind, so a row's badge can change colour when it is
        // scrolled back into view.
        drawable.setColor(android.graphics.Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        viewHolder.firstLetter.setBackground(drawable);
        // Only an exact "PAUSED" shows the button, so other statuses that read Paused get no
        // activate button.
        if (money.getMandateStatus().equals("PAUSED")) {
            viewHolder.activateButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.activateButton.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row never acts on the mandate it
        // showed before.
        viewHolder.activateButton.setOnClickListener(new ActivatePopupClickListener(this, money));
        viewHolder.autopayLayout.setOnClickListener(new MandateNavClickListener(this, money));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = UiHelpers.inflate(parent, R.layout.active_autopay_list, parent, false);
        return new ActiveViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public final class ActiveViewHolder extends RecyclerView.ViewHolder {
        public TextView firstLetter;
        public TextView nameText;
        public TextView upiText;
        public TextView statusText;
        public TextView amountText;
        public TextView paidOnText;
        public RelativeLayout autopayLayout;
        public TextView activateButton;

        public ActiveViewHolder(View view) {
            super(view);
            this.firstLetter = (TextView) view.findViewById(R.id.firstWord);
            this.nameText = (TextView) view.findViewById(R.id.activename);
            this.upiText = (TextView) view.findViewById(R.id.active_id);
            this.statusText = (TextView) view.findViewById(R.id.trans_status_result);
            this.amountText = (TextView) view.findViewById(R.id.paisa);
            this.paidOnText = (TextView) view.findViewById(R.id.payed_on);
            this.autopayLayout = (RelativeLayout) view.findViewById(R.id.active_autopay);
            this.activateButton = (TextView) view.findViewById(R.id.activate_autopay);
        }
    }
}
