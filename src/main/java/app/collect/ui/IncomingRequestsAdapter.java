/*
 * Lists incoming collect and mandate requests as rows. onCreateViewHolder inflates the
 * incoming_request_list layout into a RequestViewHolder that caches the row's child views.
 * onBindViewHolder fills those views from the CollectRequestList at that position. getItemCount
 * reads the same requests list, so whoever changes that list must notify the adapter before the
 * rows change. Each bound row gets a CollectRequestClickListener built from this adapter and the
 * row's item.
 */
package app.collect.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class IncomingRequestsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Assigned from the constructor argument, so this is the caller's own list and later changes
     * to it show up after a notify call.
     */
    public ArrayList<CollectRequestList> requests;
    public IncomingRequestsFragment listener;

    public IncomingRequestsAdapter(ArrayList<CollectRequestList> myDataset, Context context, IncomingRequestsFragment listener) {
        requests = myDataset;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequestViewHolder(androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.incoming_request_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequestViewHolder vh = (RequestViewHolder) holder;
        CollectRequestList mListdata = requests.get(position);
        // The label is chosen in order: type "collect_request" wins; otherwise the mandate purpose
        // code picks it, with "01" giving the IPO label, "14" or "76" the recurring label and any
        // other code the generic mandate label. The type must not be null, and non-collect items
        // need a payload with a mandate.
        if (mListdata.getNotificationType().equals("collect_request"))
            vh.collectRequestLabel.setText(context.getResources().getString(R.string.collect_requests));
        else if (mListdata.getPayload().getMandate().getPurpose().equals("01"))
            vh.collectRequestLabel.setText(context.getResources().getString(R.string.ipo_mandate_Request));
        else if (mListdata.getPayload().getMandate().getPurpose().equals("14") || mListdata.getPayload().getMandate().getPurpose().equals("76"))
            vh.collectRequestLabel.setText(context.getResources().getString(R.string.recurring_mandate_Request));
        else
            vh.collectRequestLabel.setText(context.getResources().getString(R.string.mandate_Request));
        // Takes the first character of the payee's registered bank name and upper-cases it with
        // the root locale, e.g. "abc bank" shows "A". The name must be at least one character long
        // or substring throws.
        vh.initialLetterView.setText(mListdata.getPayload().getPayee().getRegisteredBankName().substring(0, 1).toUpperCase(Locale.ROOT));
        // getWidth is 0 until the view has been laid out, so a row bound before its first layout
        // passes 0 here.
        int initialViewWidth = vh.initialLetterView.getWidth();
        // Background for the initial letter, filled with a random colour
        GradientDrawable drawable = androidx.camera.camera2.internal.UiHelpers.newShapeDrawable(1, initialViewWidth, initialViewWidth);
        // A new colour is drawn on every bind, so the same request can change colour when its row
        // is rebound on scroll or refresh.
        Random random = new Random();
        int red = random.nextInt(256);  // Random value for red channel
        int green = random.nextInt(256); // Random value for green channel
        int blue = random.nextInt(256);
        // Alpha 255 keeps the background fully opaque whatever the three channels are.
        int randomColor = Color.argb(255, red, green, blue);
        drawable.setColor(randomColor);
        vh.initialLetterView.setBackground(drawable);
        String amount = mListdata.getPayload().getAmount();
        // Removes every ".00" in the string, e.g. "1500.00" becomes "1500" while "12.50" stays as
        // it is. The amount must not be null.
        if (amount.contains(".00")) {
            amount = amount.replace(".00", "");
        }

        // Prefixes the rupee sign, so "1500" is shown as ₹1500.
        String amountWithRupeeSymbol = "\u20B9"+amount;
        // The sentence combines the bank name, the amount and the expiry, which
        // ConstantMethods.formatDate renders with the pattern "dd MMM yyyy, hh:mm a".
        vh.messageText.setText(mListdata.getPayload().getPayee().getRegisteredBankName() + " has requested you to pay for "+amountWithRupeeSymbol+". Expires on " + ConstantMethods.formatDate(mListdata.getPayload().getExpiry(), "dd MMM yyyy, hh:mm a", ""));
        vh.timeText.setText(ConstantMethods.formatRelativeDate(mListdata.getCreatedTime()));
        // The read flag is a string: only the exact value "true" counts as read, and any other
        // value shows both unread markers. Both branches set visibility, so a recycled row never
        // keeps the previous item's state.
        if (mListdata.getIsRead().equals("true")) {
            vh.unreadIndicator.setVisibility(View.GONE);
            vh.countIcon.setVisibility(View.GONE);
        } else {
            vh.unreadIndicator.setVisibility(View.VISIBLE);
            vh.countIcon.setVisibility(View.VISIBLE);
        }
        // A fresh listener is bound each time so the click acts on this position's item, not on
        // whatever the recycled row showed before.
        vh.incomingLayout.setOnClickListener(new CollectRequestClickListener(this, mListdata));
    }

    @Override
    public final int getItemCount() {
        return requests.size();
    }

    /**
     * Looks the views up once per inflated row, so binding only sets values and never searches the
     * view tree.
     */
    public final class RequestViewHolder extends RecyclerView.ViewHolder {
        public ImageView countIcon;
        public CustomTextView initialLetterView;
        public CustomTextView unreadIndicator;
        public CustomTextView collectRequestLabel;
        public CustomTextView messageText;
        public CustomTextView timeText;
        public RelativeLayout incomingLayout;

        public RequestViewHolder(View itemView) {
            super(itemView);
            countIcon = (ImageView) itemView.findViewById(R.id.iv_count);
            initialLetterView = (CustomTextView) itemView.findViewById(R.id.namefirst_letter_notification);
            collectRequestLabel = (CustomTextView) itemView.findViewById(R.id.collect_req);
            messageText = (CustomTextView) itemView.findViewById(R.id.notify_msg);
            timeText = (CustomTextView) itemView.findViewById(R.id.msg_time);
            unreadIndicator = (CustomTextView) itemView.findViewById(R.id.noti_letter);
            incomingLayout = (RelativeLayout) itemView.findViewById(R.id.incoming_req_layout);
        }
    }
}
