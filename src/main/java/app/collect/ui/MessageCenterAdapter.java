/*
 * Shows message-center notifications in the same row layout used for incoming requests. The label
 * and the initial come from the item's header. Predebit notifications are the exception: they get
 * the mandate string as their label. The body is the item's message text. The messages list is the
 * one MessageCenterFragment fills page by page; the fragment also reassigns this field after each
 * response. Each row's click goes to a RequestClickListener that receives the holder, so the click
 * can read the row's unread marker.
 */
package app.collect.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class MessageCenterAdapter extends RecyclerView.Adapter {
    /**
     * RequestClickListener reaches through this field to the view model and the navigation
     * controller.
     */
    public MessageCenterFragment fragment;
    public Context context;
    public ArrayList<CollectRequestList> messages;

    public MessageCenterAdapter(ArrayList<CollectRequestList> myDataset, FragmentActivity activity, MessageCenterFragment fragment) {
        messages = myDataset;
        this.context = activity;
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.incoming_request_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        CollectRequestList mListdata = messages.get(position);
        // The constant is written first, so a null notification type simply falls through to the
        // header label.
        if ("predebit_notification".equals(mListdata.getNotificationType()))
            vh.collectRequestLabel.setText(context.getResources().getString(R.string.mandate));
        else
            vh.collectRequestLabel.setText(mListdata.getHeader());

        // TextUtils.isEmpty covers both null and "", so an item without a header gets a blank
        // initial instead of throwing. For example, header "Refund" shows "R".
        vh.initialLetterView.setText(!TextUtils.isEmpty(mListdata.getHeader())?mListdata.getHeader().substring(0, 1).toUpperCase(Locale.ROOT):"");
        // Reads 0 for a row that has not been laid out yet.
        int initialViewWidth = vh.initialLetterView.getWidth();
        // Background for the initial letter, filled with a random colour
        GradientDrawable drawable = androidx.camera.camera2.internal.UiHelpers.newShapeDrawable(1, initialViewWidth, initialViewWidth);
        // As in the incoming list, each bind picks a new opaque colour.
        Random random = new Random();
        int red = random.nextInt(256);  // Random value for red channel
        int green = random.nextInt(256); // Random value for green channel
        int blue = random.nextInt(256);
        int randomColor = Color.argb(255, red, green, blue);
        drawable.setColor(randomColor);
        vh.initialLetterView.setBackground(drawable);
        String amount = mListdata.getPayload().getAmount();
        if (amount != null && amount.contains(".00")) {
            amount = amount.replace(".00", "");
        }

        // The body is the message text as sent, not a sentence built from the payload.
        vh.messageText.setText(mListdata.getMessage());
        vh.timeText.setText(ConstantMethods.formatRelativeDate(mListdata.getCreatedTime()));
        // Only the string "true" marks an item as read.
        if (mListdata.getIsRead().equals("true")) {
            vh.unreadIndicator.setVisibility(View.GONE);
            vh.countIcon.setVisibility(View.GONE);
        } else {
            vh.unreadIndicator.setVisibility(View.VISIBLE);
            // An unread predebit notification shows the unread dot but never the count icon; every
            // other unread type shows both.
            if ("predebit_notification".equals(mListdata.getNotificationType()))vh.countIcon.setVisibility(View.GONE);
            else vh.countIcon.setVisibility(View.VISIBLE);
        }
        // The holder is passed so the click reads the unread marker's visibility at tap time.
        vh.incomingLayout.setOnClickListener(new RequestClickListener(this, vh, mListdata));
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView countIcon;
        public CustomTextView initialLetterView;
        public CustomTextView unreadIndicator;
        public CustomTextView collectRequestLabel;
        public CustomTextView messageText;
        public CustomTextView timeText;
        public RelativeLayout incomingLayout;

        public MessageViewHolder(View itemView) {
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
