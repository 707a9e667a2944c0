/*
 * Renders a transaction list as chat-style bubbles in a RecyclerView. getItemViewType picks a left
 * bubble (type 1) for rows whose subtype is CREDIT with a non-null gateway status, and a right
 * bubble (type 2) for every other row. onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills it. Binding maps the gateway status to a label, icon, text colour and
 * bubble tint, shows or hides the remark, drops ".00" from amounts, places a month header, and
 * attaches click listeners that receive this adapter with the row's position or holder.
 */
package app.transactions.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;
import com.bravevex.utils.ConstantMethods;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class TransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by position in getItemViewType and onBindViewHolder. A null list gives a
     * count of 0, so RecyclerView calls neither.
     */
    public ArrayList<ResponseSendMoney> transactions;
    public ResponseSavePayee payee;
    public TransactionListFragment fragment;
    /**
     * When true, binding disables the row and, for sent rows, the repeat area.
     */
    public boolean readOnly;


    /**
     * Stores the given references as they are, without copying, so later changes to the list show
     * on the next bind.
     */
    public TransactionListAdapter(ArrayList<ResponseSendMoney> transactions, ResponseSavePayee payee, TransactionListFragment fragment, boolean readOnly) {


        this.transactions = transactions;

        this.payee = payee;
        this.fragment = fragment;
        this.readOnly = readOnly;


    }




    // 1 = received (credit) bubble, 2 = sent bubble
    @Override
    public int getItemViewType(int position) {
        ResponseSendMoney message = transactions.get(position);

        String status = message.getTransactionSubType();
        String gatewayResponseStatus = message.getGatewayResponseStatus();

        // Starts from 2 and switches to 1 only for subtype CREDIT in any case. Examples: subtype
        // "credit" with status "FAILED" gives 1, subtype "CREDIT" with a null status gives 2, and
        // "DEBIT" or any other subtype gives 2.
        int result = 2;
        // Both fields must be non-null before the subtype is compared; otherwise the row keeps
        // type 2.
        if (status != null && gatewayResponseStatus != null) {
            if (status.equalsIgnoreCase("CREDIT")) {
                result = 1;
            } else if (status.equalsIgnoreCase("DEBIT")) {
                result = 2;
            }
        }
        return result;
    }
    /**
     * Inflates the left bubble layout for type 1 and the right one for type 2, each wrapped in its
     * own holder. onBindViewHolder casts by the same numbers, so these must stay in step with
     * getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

             if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left, parent, false);
            holder = new ReceivedViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right, parent, false);
            holder = new SentViewHolder(view);
        } else {
            // getItemViewType returns only 1 or 2, so this is reached only if the view types
            // change.
            throw new RuntimeException("The type has to be ONE or TWO or THREE");
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }
    /**
     * Caches the views of a received bubble so binding does not search the layout on every bind.
     */
    public static final class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView remark;
        public TextView amount;
        public TextView dateTime;
        public LinearLayout mainLayout;
        public LinearLayout monthYearLayout;
        public LinearLayout monthYearTopLayout;
        public TextView monthYear;
        public TextView monthYearTop;
        public ImageView statusIcon;
        public LinearLayout bubbleLayout;


        public ReceivedViewHolder(View itemView) {
            super(itemView);
            // Both holder classes read the same ids for their text and layout views, so both row
            // layouts must declare them.
            type = itemView.findViewById(R.id.txt_type);
            remark= itemView.findViewById(R.id.txt_remark);
            amount = itemView.findViewById(R.id.txt_amount);
            dateTime = itemView.findViewById(R.id.txt_datetime);
            mainLayout = itemView.findViewById(R.id.linear_main);

            statusIcon=itemView.findViewById(R.id.status_icon);
            monthYearLayout=itemView.findViewById(R.id.month_year_layout);
            monthYear=itemView.findViewById(R.id.txt_monthyear);
            monthYearTopLayout=itemView.findViewById(R.id.month_year_layout_top);
            // The bubble container; its
            // background is tinted per status in onBindViewHolder.
            bubbleLayout = itemView.findViewById(R.id.layout);
            monthYearTop=itemView.findViewById(R.id.txt_monthyear_top);

        }
    }

    /**
     * Holds the same views as the received holder plus repeatLayout, which only sent rows show or
     * hide.
     */
    public static final class SentViewHolder extends RecyclerView.ViewHolder{

        public TextView type;
        public TextView remark;
        public TextView amount;
        public TextView dateTime;

        public LinearLayout mainLayout;
        public LinearLayout monthYearLayout;
        public LinearLayout monthYearTopLayout;
        public TextView monthYear;
        public TextView monthYearTop;

        public ImageView statusIcon;
        public LinearLayout bubbleLayout;

        /**
         * Shown only for successful sent rows; onBindViewHolder wires it to
         * UpiAmountClickListener.
         */
        public LinearLayout repeatLayout;



        public SentViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.txt_type);
            remark= itemView.findViewById(R.id.txt_remark);
            amount = itemView.findViewById(R.id.txt_amount);
            dateTime = itemView.findViewById(R.id.txt_datetime);
            mainLayout = itemView.findViewById(R.id.linear_main);

            // The sent layout's status icon has its own id, distinct from the one the received
            // holder looks up.
            statusIcon=itemView.findViewById(R.id.transaction_staus_icon);
            monthYearLayout=itemView.findViewById(R.id.month_year_layout);

            monthYear=itemView.findViewById(R.id.txt_monthyear);
            monthYearTopLayout=itemView.findViewById(R.id.month_year_layout_top);
            monthYearTop=itemView.findViewById(R.id.txt_monthyear_top);


            LinearLayout decline_pay_layout = itemView.findViewById(R.id.linear_decline_pay);

            TextView expDateTime = itemView.findViewById(R.id.txt_exp_datetime);
            TextView btnDecline =itemView.findViewById(R.id.btn_decline);
            TextView btnPaynow =itemView.findViewById(R.id.btn_pay_now);
            repeatLayout=itemView.findViewById(R.id.linearLayoutRepeat);

            bubbleLayout = itemView.findViewById(R.id.layout);

        }

    }

    /**
     * Casts the holder by its view type and fills it from the row at this position. Every branch
     * sets label, icon, colours, visibility and click state on each bind, because recycled holders
     * keep whatever the previous row set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {









        // The switch reads the holder's own view type, which RecyclerView took from
        // getItemViewType when it created the holder.
        switch (holder.getItemViewType()) {

            case 1:
                // The cast holds because onCreateViewHolder builds a ReceivedViewHolder for type
                // 1.
                ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) holder;

                ResponseSendMoney receiveMessage = transactions.get(position);
                // getItemViewType gives type 1 only with a non-null gateway status, so these
                // status calls cannot meet null here. Matching ignores case: SUCCESS is green,
                // PENDING or DEEMED yellow, anything else red.
                if(receiveMessage.getGatewayResponseStatus().equalsIgnoreCase("SUCCESS"))
                {

                    receivedViewHolder.type.setText(R.string.recieved);
                    receivedViewHolder.statusIcon.setImageResource(R.drawable.right_green);
                    LinearLayout bubbleLayout = receivedViewHolder.bubbleLayout;

                    // SRC_OVER paints the tint colour over the background drawable, so an opaque
                    // colour hides it and a translucent one blends with it.
                    bubbleLayout.getBackground().setColorFilter(ContextCompat.getColor(bubbleLayout.getContext(),R.color.green_bg ),PorterDuff.Mode.SRC_OVER);
                    receivedViewHolder.type.setTextColor(receivedViewHolder.type.getContext().getColor(R.color.green_text));

                }
                else if(receiveMessage.getGatewayResponseStatus().equalsIgnoreCase("PENDING")||receiveMessage.getGatewayResponseStatus().equalsIgnoreCase("DEEMED"))
                {

                    receivedViewHolder.type.setText(R.string.pending);
                    receivedViewHolder.bubbleLayout.getBackground().setColorFilter(ContextCompat.getColor(receivedViewHolder.bubbleLayout.getContext(),R.color.yellowtint ),PorterDuff.Mode.SRC_OVER);
                    receivedViewHolder.type.setTextColor(receivedViewHolder.type.getContext().getColor(R.color.yellow));
                    receivedViewHolder.statusIcon.setImageResource(R.drawable.pending);
                }

                else
                {
                    // Every failure status gets the error icon, red tint and red text before its
                    // label is chosen.
                    receivedViewHolder.statusIcon.setImageResource(R.drawable.error_icon);
                    receivedViewHolder.bubbleLayout.getBackground().setColorFilter(ContextCompat.getColor(receivedViewHolder.bubbleLayout.getContext(),R.color.red_bg ),PorterDuff.Mode.SRC_OVER);
                    receivedViewHolder.type.setTextColor(receivedViewHolder.type.getContext().getColor(R.color.redColor));
                    // Declined and Expired get their own label; any other status, such as FAILED,
                    // reads failed.
                    if(receiveMessage.getGatewayResponseStatus().equalsIgnoreCase("Declined"))
                    {
                        receivedViewHolder.type.setText(R.string.declined);
                    }
                    else if (receiveMessage.getGatewayResponseStatus().equalsIgnoreCase("Expired"))
                    {
                        receivedViewHolder.type.setText(R.string.expired);
                    }
                    else {
                        receivedViewHolder.type.setText(R.string.failed);
                    }
                }

                // The remark hides for channel type INCOMING_COLLECT_P2P, for a null remark, or
                // for a remark equal to a fixed marker string; any other remark is shown. The
                // null-channel branch runs the same remark check.
                if(receiveMessage.getChannelType()!=null)
                {
                    if(receiveMessage.getChannelType().equals("INCOMING_COLLECT_P2P"))
                    {
                        receivedViewHolder.remark.setVisibility(View.GONE);
                    }
                    else
                    {
                        if(receiveMessage.getRemarks()!=null)
                        {
                            if(receiveMessage.getRemarks().equals("Yespaynxttxn"))
                            {
                                receivedViewHolder.remark.setVisibility(View.GONE);

                            }
                            else {
                                receivedViewHolder.remark.setVisibility(View.VISIBLE);
                                receivedViewHolder.remark.setText(receiveMessage.getRemarks());
                            }
                        }
                        else
                            receivedViewHolder.remark.setVisibility(View.GONE);

                    }
                }
                else
                {
                    if(receiveMessage.getRemarks()!=null)
                    {
                        if(receiveMessage.getRemarks().equals("Yespaynxttxn"))
                        {
                            receivedViewHolder.remark.setVisibility(View.GONE);

                        }
                        else {
                            receivedViewHolder.remark.setVisibility(View.VISIBLE);
                            receivedViewHolder.remark.setText(receiveMessage.getRemarks());
                        }
                    }
                    else
                        receivedViewHolder.remark.setVisibility(View.GONE);

                }

                // A whole amount drops its decimals by keeping the part before the first dot:
                // "150.00" shows as "150", while "150.50" shows unchanged.
                if(receiveMessage.getAmount().contains(".00"))
                {
                    String amt = receiveMessage.getAmount();
                    // split takes a regex, so the dot is escaped; an unescaped dot would match
                    // every character.
                    String amtVal[] = amt.split("\\.");
                    receivedViewHolder.amount.setText(amtVal[0]);
                }
                else {
                    receivedViewHolder.amount.setText(receiveMessage.getAmount());
                }

                // This formatted month text is overwritten below when the lower month header is
                // shown.
                String monthYr = ConstantMethods.formatDate(receiveMessage.getTransactionTimestamp(), "MMM YY","");
                receivedViewHolder.monthYear.setText(monthYr);

                // An empty monthChange hides both headers. Otherwise, a layoutChange of "yes" in
                // any case shows the lower header and any other value shows the top one, each with
                // the monthChange text.
                if (receiveMessage.getMonthChange().equals(""))
                {
                    receivedViewHolder.monthYearTopLayout.setVisibility(View.GONE);
                    receivedViewHolder.monthYearLayout.setVisibility(View.GONE);
                }
                else
                {
                    if (receiveMessage.getLayoutChange().equalsIgnoreCase("yes")) {
                        receivedViewHolder.monthYearLayout.setVisibility(View.VISIBLE);
                        receivedViewHolder.monthYearTopLayout.setVisibility(View.GONE);
                        receivedViewHolder.monthYear.setText(receiveMessage.getMonthChange());
                    } else {
                        receivedViewHolder.monthYearLayout.setVisibility(View.GONE);
                        receivedViewHolder.monthYearTopLayout.setVisibility(View.VISIBLE);
                        receivedViewHolder.monthYearTop.setText(receiveMessage.getMonthChange());
                    }
                }

                // Full date and time line, built from the same timestamp as the month text.
                receivedViewHolder.dateTime.setText(ConstantMethods.formatDate(receiveMessage.getTransactionTimestamp(), "dd MMM yyyy, hh:mm a",""));

                // In read-only mode the row is disabled; the listener below is still attached on
                // each bind.
                if (readOnly) {
                    receivedViewHolder.mainLayout.setClickable(false);
                    receivedViewHolder.mainLayout.setEnabled(false);
                }
                else {
                    receivedViewHolder.mainLayout.setClickable(true);
                    receivedViewHolder.mainLayout.setEnabled(true);
                }
                // The listener gets this adapter and the position as it was at bind time.
                receivedViewHolder.mainLayout.setOnClickListener(new UpiPayClickListener(this, position));


                break;
            case 2:
                // Type 2 holders are built as SentViewHolder by onCreateViewHolder, so this cast
                // holds.
                SentViewHolder sentViewHolder = (SentViewHolder) holder;
                ResponseSendMoney sendMessage = transactions.get(position);

                // Type 2 also covers rows with a null subtype or null gateway status. A null status
                // shows as pending, as on the details screen.
                if("SUCCESS".equalsIgnoreCase(sendMessage.getGatewayResponseStatus()))
                {

                    // Calling equalsIgnoreCase on the literal lets a null status pass this test
                    // without a call on null.
                    sentViewHolder.statusIcon.setImageResource(R.drawable.right_green);
                    sentViewHolder.type.setText(R.string.paid);
                    sentViewHolder.bubbleLayout.getBackground().setColorFilter(ContextCompat.getColor(sentViewHolder.bubbleLayout.getContext(),R.color.green_bg ),PorterDuff.Mode.SRC_OVER);
                    sentViewHolder.type.setTextColor(sentViewHolder.type.getContext().getColor(R.color.green_text));
                    // Only successful payments show the repeat area; both other branches hide it.
                    sentViewHolder.repeatLayout.setVisibility(View.VISIBLE);

                }

                else if(sendMessage.getGatewayResponseStatus()==null||sendMessage.getGatewayResponseStatus().equalsIgnoreCase("PENDING")||sendMessage.getGatewayResponseStatus().equalsIgnoreCase("DEEMED"))
                {
                    // The null test comes first in this condition so that a null status never
                    // reaches equalsIgnoreCase.
                    sentViewHolder.type.setText(R.string.pending);
                    sentViewHolder.bubbleLayout.getBackground().setColorFilter(ContextCompat.getColor(sentViewHolder.bubbleLayout.getContext(),R.color.yellowtint ),PorterDuff.Mode.SRC_OVER);
                    sentViewHolder.type.setTextColor(sentViewHolder.type.getContext().getColor(R.color.yellow));
                    sentViewHolder.statusIcon.setImageResource(R.drawable.pending);
                    sentViewHolder.repeatLayout.setVisibility(View.GONE);
                }

                else
                {
                    // Reaching here means the status is non-null and not SUCCESS, PENDING or
                    // DEEMED, so the calls below cannot meet null.
                    sentViewHolder.repeatLayout.setVisibility(View.GONE);
                    sentViewHolder.statusIcon.setImageResource(R.drawable.error_icon);
                    sentViewHolder.bubbleLayout.getBackground().setColorFilter(ContextCompat.getColor(sentViewHolder.bubbleLayout.getContext(),R.color.red_bg ),PorterDuff.Mode.SRC_OVER);
                    sentViewHolder.type.setTextColor(sentViewHolder.type.getContext().getColor(R.color.redColor));
                    // Labels follow the received branch: Declined, Expired, otherwise failed.
                    if(sendMessage.getGatewayResponseStatus().equalsIgnoreCase("Declined"))
                    {
                        sentViewHolder.type.setText(R.string.declined);
                    }
                    else if (sendMessage.getGatewayResponseStatus().equalsIgnoreCase("Expired"))
                    {
                        sentViewHolder.type.setText(R.string.expired);
                    }
                    else {
                        sentViewHolder.type.setText(R.string.failed);
                    }



                }

                // Same remark rules as received rows.
                if(sendMessage.getChannelType()!=null)
                {
                    if(sendMessage.getChannelType().equals("INCOMING_COLLECT_P2P"))
                    {
                        sentViewHolder.remark.setVisibility(View.GONE);
                    }
                    else
                    {
                        if(sendMessage.getRemarks()!=null)
                        {
                            if(sendMessage.getRemarks().equals("Yespaynxttxn"))
                            {
                                sentViewHolder.remark.setVisibility(View.GONE);

                            }
                            else {
                                sentViewHolder.remark.setVisibility(View.VISIBLE);
                                sentViewHolder.remark.setText(sendMessage.getRemarks());
                            }
                        }
                        else
                            sentViewHolder.remark.setVisibility(View.GONE);

                    }
                }
                else
                {
                    if(sendMessage.getRemarks()!=null)
                    {
                        if(sendMessage.getRemarks().equals("Yespaynxttxn"))
                        {
                            sentViewHolder.remark.setVisibility(View.GONE);

                        }
                        else {
                            sentViewHolder.remark.setVisibility(View.VISIBLE);
                            sentViewHolder.remark.setText(sendMessage.getRemarks());
                        }
                    }
                    else
                        sentViewHolder.remark.setVisibility(View.GONE);

                }
                // Same trimming as received rows: "75.00" shows as "75".
                if(sendMessage.getAmount().contains(".00"))
                {
                    String amt = sendMessage.getAmount();
                    String amtVal[] = amt.split("\\.");
                    sentViewHolder.amount.setText(amtVal[0]);
                }
                else {
                    sentViewHolder.amount.setText(sendMessage.getAmount());
                }
                // Sent rows set the date line before the month text; these are separate views, so
                // the order does not change the result.
                sentViewHolder.dateTime.setText(ConstantMethods.formatDate(sendMessage.getTransactionTimestamp(), "dd MMM yyyy, hh:mm a", ""));
                String sentMonthYr = ConstantMethods.formatDate(sendMessage.getTransactionTimestamp(), "MMM YY", "");
                sentViewHolder.monthYear.setText(sentMonthYr);



                // Same header choice as received rows; the lower header's text replaces the
                // formatted month set just above.
                if (sendMessage.getMonthChange().equals(""))
                {
                    sentViewHolder.monthYearTopLayout.setVisibility(View.GONE);
                    sentViewHolder.monthYearLayout.setVisibility(View.GONE);
                }
                else
                {
                    if (sendMessage.getLayoutChange().equalsIgnoreCase("yes")) {
                        sentViewHolder.monthYearLayout.setVisibility(View.VISIBLE);
                        sentViewHolder.monthYearTopLayout.setVisibility(View.GONE);
                        sentViewHolder.monthYear.setText(sendMessage.getMonthChange());
                    } else {
                        sentViewHolder.monthYearLayout.setVisibility(View.GONE);
                        sentViewHolder.monthYearTopLayout.setVisibility(View.VISIBLE);
                        sentViewHolder.monthYearTop.setText(sendMessage.getMonthChange());
                    }
                }


                // Read-only mode disables both the row and the repeat area; otherwise both are
                // re-enabled, undoing any state left from a previous bind.
                if (readOnly) {
                    sentViewHolder.mainLayout.setClickable(false);
                    sentViewHolder.mainLayout.setEnabled(false);
                    sentViewHolder.repeatLayout.setClickable(false);
                    sentViewHolder.repeatLayout.setEnabled(false);
                }
                else {
                    sentViewHolder.mainLayout.setClickable(true);
                    sentViewHolder.mainLayout.setEnabled(true);
                    sentViewHolder.repeatLayout.setClickable(true);
                    sentViewHolder.repeatLayout.setEnabled(true);
                }
                // Sent rows use SavedPayeeClickListener with the bind-time position, unlike the
                // UpiPayClickListener used for received rows.
                sentViewHolder.mainLayout.setOnClickListener(new SavedPayeeClickListener(this, position));


                // The repeat listener takes the holder rather than a position.
                sentViewHolder.repeatLayout.setOnClickListener(new UpiAmountClickListener(this, sentViewHolder));




                break;
        }

    }


}
