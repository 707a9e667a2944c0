/*
 * Binds complaint responses to rows of the complain_list layout. Each bind fills the name, the
 * initial circle, the reference label and number, the date and the amount. It then attaches a
 * ComplaintItemClickListener that carries the chosen reference ID, the originalUpiRequestId and
 * the complaint. The adapter keeps the fragment so that listener can reach its view model and
 * fields. The list reference is stored as given, and the fragment supplies a new adapter whenever
 * new data arrives.
 */
package com.bravevex.HelpAndSupport.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class ComplaintListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list handed in by the fragment, stored by reference; getItemCount and every bind read it
     * directly.
     */
    public ArrayList<ResponseSendMoney> complaints;

    public ComplainStatusFragment fragment;
    public Context context;

    /**
     * The context is used only to look up label strings.
     */
    public ComplaintListAdapter(ArrayList<ResponseSendMoney> complaints, Context applicationContext, ComplainStatusFragment fragment) {
        this.complaints = complaints;
        this.context = applicationContext;
        this.fragment = fragment;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_list, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ComplaintViewHolder myHolder = ((ComplaintViewHolder) holder);
        ResponseSendMoney complaint = complaints.get(position);

        // A null or empty name shows "--" for both the name and the initial; otherwise the initial
        // is the first character upper-cased, so "alpha" gives "A".
        if (complaint.getPayeeName() != null && !complaint.getPayeeName().isEmpty()) {
            myHolder.nameText.setText(complaint.getPayeeName());

            String firstLetter = complaint.getPayeeName().substring(0, 1).toUpperCase(Locale.ROOT);
            myHolder.initialText.setText(firstLetter);
        } else {
            myHolder.nameText.setText("--");
            myHolder.initialText.setText("--");
        }
        // A new random colour is made on each bind, so a row's circle changes colour whenever it
        // is rebound while scrolling.
        int circleSize = myHolder.initialText.getWidth();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setSize(circleSize, circleSize);

        Random random = new Random();
        int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        circle.setColor(color);

        myHolder.initialText.setBackground(circle);

        // This temporary object exists only so Utility.hasChannelType can test this row's channel
        // type.
        ResponseSendMoney complaintRequest = new ResponseSendMoney();
        complaintRequest.setChannelType(complaint.getChannelType());

        // Set reference label and number based on the complaint's channel type
        TextView referenceNumberLabel = myHolder.referenceLabel;

        // BBPS and recharge rows, judged by transferMode when no channel type is present and by
        // channelType otherwise, show the complaint ID; all other rows show the CRN.
        if ((!Utility.hasChannelType(complaintRequest) && complaint.getTransferMode() != null && (complaint.getTransferMode().equalsIgnoreCase("bbps") || complaint.getTransferMode().equalsIgnoreCase("recharge")))
                || (Utility.hasChannelType(complaintRequest) && (complaint.getChannelType().equalsIgnoreCase("RECHARGE") || complaint.getChannelType().equalsIgnoreCase("BBPS")))) {
            referenceNumberLabel.setText(context.getString(R.string.complaint_id2));

            myHolder.referenceText.setText(complaint.getComplaintId());
        } else {
            referenceNumberLabel.setText(context.getString(R.string.crn));

            myHolder.referenceText.setText(complaint.getCrn());
        }

        if (complaint.getComplaintTimestamp() != null) {
            // A missing timestamp clears whatever text the recycled holder last had.
            myHolder.dateText.setText(ConstantMethods.formatDate(complaint.getComplaintTimestamp(), "MMM dd , hh:mm a", ""));
        } else {
            myHolder.dateText.setText("");
        }

        myHolder.amountText.setText("₹" + complaint.getTransactionAmount());

        // Passed on so the click listener can send it with BBPS and UPI status requests.
        String uniqueRequestId = complaint.getOriginalUpiRequestId();
        // Uses the same condition as the label above, so the number sent on tap matches the number
        // shown.
        String id = (!Utility.hasChannelType(complaintRequest) && complaint.getTransferMode() != null && (complaint.getTransferMode().equalsIgnoreCase("bbps") || complaint.getTransferMode().equalsIgnoreCase("recharge")))
                || (Utility.hasChannelType(complaintRequest) && (complaint.getChannelType().equalsIgnoreCase("RECHARGE") || complaint.getChannelType().equalsIgnoreCase("BBPS")))
                ? complaint.getComplaintId()
                : complaint.getCrn();
        complaint.getCrn();
        // The listener is replaced on each bind, so a recycled holder never keeps the previous
        // row's complaint.
        myHolder.itemView.setOnClickListener(new ComplaintItemClickListener(this, id, uniqueRequestId, complaint));
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }

    /**
     * Looks up the row's views once per inflated row so binds only set their values.
     */
    public final class ComplaintViewHolder extends RecyclerView.ViewHolder {

        public TextView initialText, amountText, dateText, referenceText;
        public TextView nameText, referenceLabel;

        public ComplaintViewHolder(View itemView) {
            super(itemView);

            initialText = itemView.findViewById(R.id.first_no);
            amountText = itemView.findViewById(R.id.rupee);
            dateText = itemView.findViewById(R.id.date1);
            referenceText = itemView.findViewById(R.id.cr_no);
            TextView status = itemView.findViewById(R.id.status);
            referenceLabel = itemView.findViewById(R.id.cr_no_tv);
            nameText = itemView.findViewById(R.id.complainName);
        }
    }
}
