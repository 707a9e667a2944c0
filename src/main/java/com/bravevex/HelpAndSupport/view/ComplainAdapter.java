package com.bravevex.HelpAndSupport.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * List of raised complaints. Each row shows the payee initial, a reference number, the complaint
 * date and the amount.
 */
public final class ComplainAdapter extends RecyclerView.Adapter {

    public ArrayList<ResponseSendMoney> complains;
    public final class ComplainViewHolder extends RecyclerView.ViewHolder {
        public TextView firstLetterView,payeeNameView,refLabelView,refNoView,amountView,
                dateView, statusView;
        public ComplainViewHolder(View itemView) {
            super(itemView);
            firstLetterView=itemView.findViewById(R.id.first_no);
            amountView=itemView.findViewById(R.id.rupee);
            dateView=itemView.findViewById(R.id.date1);
            refNoView=itemView.findViewById(R.id.cr_no);
            refLabelView=itemView.findViewById(R.id.cr_no_tv);
            statusView=itemView.findViewById(R.id.status);
            payeeNameView=itemView.findViewById(R.id.complainName);
            // The status view is always hidden in this list.
            statusView.setVisibility(View.GONE);
        }
    }

    public Context context;

    /**
     * The list is stored as given. It must be non-null, because getItemCount reads its size
     * directly.
     */
    public ComplainAdapter(ArrayList complains, Context context) {
        this.complains = complains;
        this.context = context;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return complains.size();
    }

    /**
     * Displays the complaint at the specified position in the given holder.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComplainAdapter.ComplainViewHolder viewHolder = (ComplainViewHolder) holder;
        ResponseSendMoney complainData = complains.get(position);
        // A null entry binds nothing, leaving the row's views as they were.
        if (complainData!= null){

            if (complainData.getPayeeName()!=null){
                viewHolder.payeeNameView.setText(complainData.getPayeeName());
                viewHolder.firstLetterView.setText(complainData.getPayeeName().substring(0, 1).
                        toUpperCase(Locale.ROOT));
            } else {
                // A null payee name shows "--" in both the name and the initial views.
                viewHolder.payeeNameView.setText("--");
                viewHolder.firstLetterView.setText("--");
            }

            int height = viewHolder.firstLetterView.getWidth();
            GradientDrawable shape = androidx.camera.camera2.internal.UiHelpers.newShapeDrawable(GradientDrawable.OVAL, height, height);
            Random random = new Random();
            // A random opaque colour for the initial's circle, chosen again on every bind.
            int randomColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            shape.setColor(randomColor);
            viewHolder.firstLetterView.setBackground(shape);

            // Only the channel type is copied into payEndpoint, so the complaint's channel type
            // drives the check below.
            ResponseSendMoney payEndpoint = new ResponseSendMoney();
            payEndpoint.setChannelType(complainData.getChannelType());
            if ((!Utility.hasChannelType(payEndpoint) && payEndpoint.getTransferMode() != null &&
                    (payEndpoint.getTransferMode().equalsIgnoreCase("bbps")
                            || payEndpoint.getTransferMode().equalsIgnoreCase("recharge"))) || (Utility.hasChannelType(payEndpoint) &&
                    (complainData.getChannelType().equalsIgnoreCase("RECHARGE") ||
                            complainData.getChannelType().equalsIgnoreCase("BBPS")))) {
                // RECHARGE or BBPS complaints (any case) are labelled and numbered with their
                // complaint id. All others show the CRN.
                androidx.activity.CommonHelpers.setTextFromResource(context, R.string.complaint_id2,
                        viewHolder.refLabelView);
                viewHolder.refNoView.setText(complainData.getComplaintId());
            }else {

                androidx.activity.CommonHelpers.setTextFromResource(context, R.string.crn,
                        viewHolder.refLabelView);
                viewHolder.refNoView.setText(complainData.getCrn());
            }

            // A missing timestamp or amount clears that view.
            if (complainData.getComplaintTimestamp()!=null) {
                viewHolder.dateView.setText(ConstantMethods.formatDate(complainData.getComplaintTimestamp(),
                        "MMM dd , hh:mm a", ""));
            } else {
                viewHolder.dateView.setText("");
            }

            if (complainData.getTransactionAmount() != null) {
                // The amount is shown after a rupee sign.
                viewHolder.amountView.setText(androidx.activity.CommonHelpers.newBuilder("₹").append(complainData.getTransactionAmount()).toString());
            } else {
                viewHolder.amountView.setText("");
            }

        }
    }

    /**
     * Called when RecyclerView needs a new ViewHolder to represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.complain_list,parent,false);
        return new ComplainViewHolder(view);
    }
}
