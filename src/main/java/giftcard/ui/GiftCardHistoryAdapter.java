/*
 * RecyclerView adapter that shows a list of gift card transactions, one layout_giftcard_history
 * row per entry. onCreateViewHolder inflates a row, and the view holder looks up its views once.
 * onBindViewHolder then fills in the amount, the updated balance, a name chosen by transaction
 * type, a timestamp, a month heading and a type icon for the item at the given position.
 */
package giftcard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.GiftCardHistoryModule;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

public final class GiftCardHistoryAdapter extends RecyclerView.Adapter{
    /**
     * The list is held by reference, so the row count read by getItemCount follows its current
     * size.
     */
    public ArrayList<GiftCardHistoryModule> items;
    /**
     * Starts empty, so credit rows show a blank name until a caller assigns this public field.
     */
    public String creditLabel = "";

    public GiftCardHistoryAdapter(ArrayList<GiftCardHistoryModule> items){
        this.items = items;
    }

    /**
     * Caches the row views the binder writes to, so findViewById runs once per inflated row rather
     * than on each bind.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView merchantName, updatedBalance,txnDate,monthDate,txnAmount;
        public ImageView transTypeIcon;

        public HistoryViewHolder(View view) {
            super(view);

            LinearLayout monthlayout = (LinearLayout)view.findViewById(R.id.month_layout);
            LinearLayout monthlayoutRevarse = (LinearLayout)view.findViewById(R.id.month_layout_reverse);
            merchantName = (TextView)view.findViewById(R.id.merchant_name);
            updatedBalance = (TextView)view.findViewById(R.id.updated_balance);
            txnDate = (TextView)view.findViewById(R.id.txn_date);
            txnAmount = (TextView)view.findViewById(R.id.txn_amount);
            TextView status = (TextView)view.findViewById(R.id.trans_status);
            TextView statusReverse = (TextView)view.findViewById(R.id.check_status);
            monthDate = (TextView)view.findViewById(R.id.monthDate);
            TextView monthDateReverse = (TextView)view.findViewById(R.id.monthDate_reverse);
            ImageView image = (ImageView)view.findViewById(R.id.back_url);
            transTypeIcon = (ImageView)view.findViewById(R.id.trans_type_icon);

            TextView amount1 = (TextView)view.findViewById(R.id.amount1);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.layout_giftcard_history, parent, false);
        return new GiftCardHistoryAdapter.HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder)holder;
        GiftCardHistoryModule giftCardHistoryModule = items.get(position);

        // Both amounts are printed as the raw model text after a rupee sign, with no number
        // formatting.
        historyViewHolder.txnAmount.setText("₹"+giftCardHistoryModule.getTxnAmount());
        historyViewHolder.updatedBalance.setText("Updated Balance: ₹"+giftCardHistoryModule.getUpdatedBalance());
        // This name check ignores case. A type that is neither credit nor debit gets an empty
        // name.
        if(giftCardHistoryModule.getTxnType().equalsIgnoreCase("CREDIT"))
        {
            historyViewHolder.merchantName.setText(creditLabel);
        }
        else if(giftCardHistoryModule.getTxnType().equalsIgnoreCase("DEBIT")){
            historyViewHolder.merchantName.setText(giftCardHistoryModule.getMerchantName());
        }
        else {
            historyViewHolder.merchantName.setText("");
        }
        // The same transaction date is formatted twice. The row gets an abbreviated month, the day
        // and a 12-hour time with AM/PM, and the month heading gets the full month name and year.
        historyViewHolder.txnDate.setText(ConstantMethods.formatDate(giftCardHistoryModule.getTxnDate(), "MMM dd , hh:mm a", ""));
        String date = ConstantMethods.formatDate(giftCardHistoryModule.getTxnDate(), "MMMM yyyy", "");
        historyViewHolder.monthDate.setText(date);
        // Unlike the name check above, this match is case-sensitive, so a type of "credit" gets
        // the credit label but the third icon.
        if (giftCardHistoryModule.getTxnType().equals("CREDIT"))
        {
            historyViewHolder.transTypeIcon.setImageResource(R.drawable.complaints_recieve_money_arrow);
        } else if (giftCardHistoryModule.getTxnType().equals("DEBIT")){
            historyViewHolder.transTypeIcon.setImageResource(R.drawable.send_arrow);
        } else {

            historyViewHolder.transTypeIcon.setImageResource(R.drawable.complaints_failed_trans);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
