/*
 * Binds a list of recent transactions to RecyclerView rows. Each bind picks the counterparty name,
 * a status label and icon, a debited-from or credited-into line, and a bank logo. It follows one
 * of two rule sets: gateway response codes for bill or recharge transfers, and the Utility status
 * checks for everything else. The transfer mode then decides whether the logo is a bundled
 * drawable or an image loaded by Glide from a URL built during the bind. Tapping a row hands its
 * transaction to the owning LatestTransactionFragment through LatestTransactionClickListener.
 */
package com.bravevex.HelpAndSupport.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

public final class LatestTransactionAdapter extends RecyclerView.Adapter {
    /**
     * Read by LatestTransactionClickListener to start the status request when a row is tapped.
     */
    public LatestTransactionFragment fragment;
    public Context context;
    /**
     * Built during onBindViewHolder from the banklogourl string resource plus a bank code and
     * ".png", then passed to Glide later in the same bind.
     */
    public String bankLogoUrl;
    public ArrayList<ResponseSendMoney> transactions;

    public LatestTransactionAdapter(ArrayList<ResponseSendMoney> transactions, Context context, LatestTransactionFragment fragment){
        this.transactions = transactions;
        this.context = context;
        this.fragment = fragment;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.latest_transactions_list, parent, false);
        return new LatestTransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResponseSendMoney sendMoneyModel = transactions.get(position);
        LatestTransactionViewHolder viewHolder = (LatestTransactionViewHolder) holder;
        viewHolder.amount.setText("₹ "+sendMoneyModel.getAmount());
        // Only an exact "DEBIT" subtype shows the payee; null or any other subtype, including a
        // lowercase "debit", shows the payer.
        if (sendMoneyModel.getTransactionSubType() != null &&sendMoneyModel.getTransactionSubType().equals("DEBIT")) {
            viewHolder.transactionName.setText(sendMoneyModel.getPayeeName());
        } else {

            viewHolder.transactionName.setText(sendMoneyModel.getPayerName());
        }

        if(sendMoneyModel.getGatewayResponseStatus() != null) {
            // Capitalize first letter of gatewayResponseStatus
            String statusText = sendMoneyModel.getGatewayResponseStatus();
            // Upper-cases the first character and lower-cases the rest, so "SUCCESS" or "success"
            // becomes "Success"; the bill branch below may replace this text.
            String capitalizedStatus = statusText.substring(0, 1).toUpperCase() + statusText.substring(1).toLowerCase();

            viewHolder.transStatus.setText(capitalizedStatus);
        } else {
            viewHolder.transStatus.setText("");
        }
        // Bill or recharge transfers: without a channel type the check is called with false, and
        // with one it is called with true. Either match switches to gateway response codes instead
        // of the Utility status checks.
        if ((Utility.hasChannelType(sendMoneyModel) == false && Utility.isBillOrRechargeTransfer(sendMoneyModel,false) ) || (Utility.hasChannelType(sendMoneyModel) && Utility.isBillOrRechargeTransfer(sendMoneyModel,true))){
            boolean istransactionsuccess,ispendingTransaction;
            // Code "00" counts as success, and "RBP013" or "RBP022" count as pending; any other
            // code falls through to Failure.
            istransactionsuccess=androidx.camera.camera2.internal.UiHelpers.hasGatewayResponseCode(sendMoneyModel, "00");
            ispendingTransaction=androidx.camera.camera2.internal.UiHelpers.hasGatewayResponseCode(sendMoneyModel, "RBP013")|| androidx.camera.camera2.internal.UiHelpers.hasGatewayResponseCode(sendMoneyModel, "RBP022");



            if(istransactionsuccess){
                viewHolder.transStatus.setText("Success");

                // Check if transferMode is UPI_OD to adjust debited_from text
                if (sendMoneyModel.getTransferMode() != null &&
                        sendMoneyModel.getTransferMode().equals("UPI_OD")) {
                    viewHolder.debitedFrom.setText(context.getResources().getString(R.string.debited_from_OD));
                } else {
                    viewHolder.debitedFrom.setText(context.getResources().getString(R.string.debited_from));
                }
                viewHolder.statusIcon.setImageResource(R.drawable.send_arrow);
                viewHolder.amount.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
                // A success in this branch always uses the payer's bank code for the logo.
                bankLogoUrl=context.getResources().getString(R.string.banklogourl)+ sendMoneyModel.getPayerBankCode() + ".png";
                viewHolder.bankLogo.setVisibility(View.VISIBLE);

            } else if (ispendingTransaction){
                viewHolder.transStatus.setText("Pending");
                viewHolder.debitedFrom.setText("--");
                viewHolder.bankLogo.setVisibility(View.GONE);
                viewHolder.statusIcon.setImageResource(R.drawable.pending_transaction_icon);
                // Rewrites the amount without the space used at the top of the bind.
                viewHolder.amount.setText("₹"+sendMoneyModel.getAmount());
            }else{
                viewHolder.transStatus.setText("Failure");
                viewHolder.debitedFrom.setText("--");
                viewHolder.bankLogo.setVisibility(View.GONE);
                viewHolder.statusIcon.setImageResource(R.drawable.complaints_failed_trans);
                viewHolder.amount.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
            }
        }
        else {


            // These three checks are separate ifs, not else-if, so when more than one holds, the
            // text and icon of the later check win.
            if (Utility.isTransactionSuccessful(sendMoneyModel)) {

                // Matched case-insensitively here, unlike the exact match used for the name. A
                // debit shows the payer's bank logo; anything else shows the payee's logo and the
                // receive arrow.
                if("DEBIT".equalsIgnoreCase(sendMoneyModel.getTransactionSubType())){
                    // Check if transferMode is UPI_OD to adjust debited_from text
                    if (sendMoneyModel.getTransferMode() != null &&
                            sendMoneyModel.getTransferMode().equals("UPI_OD")) {
                        viewHolder.debitedFrom.setText(context.getResources().getString(R.string.debited_from_OD));
                    } else {
                        viewHolder.debitedFrom.setText(context.getResources().getString(R.string.debited_from));
                    }
                    viewHolder.statusIcon.setImageResource(R.drawable.send_arrow);
                    bankLogoUrl=context.getResources().getString(R.string.banklogourl)+ sendMoneyModel.getPayerBankCode() + ".png";
                } else {
                    bankLogoUrl=context.getResources().getString(R.string.banklogourl)+ sendMoneyModel.getPayeeBankCode() + ".png";
                    viewHolder.debitedFrom.setText(context.getResources().getString(R.string.credited_into));
                    viewHolder.statusIcon.setImageResource(R.drawable.complaints_recieve_money_arrow);
                }
                viewHolder.bankLogo.setVisibility(View.VISIBLE);
            }
            if(Utility.isTransactionPending(sendMoneyModel)){
                viewHolder.debitedFrom.setText("--");
                viewHolder.bankLogo.setVisibility(View.GONE);
                viewHolder.statusIcon.setImageResource(R.drawable.pending_transaction_icon);
                viewHolder.transStatus.setText(context.getResources().getString(R.string.pending));
            }
            if(Utility.isTransactionFailed(sendMoneyModel)){
                // The status text is left unchanged here, so the capitalized gateway status stays
                // on the row.
                viewHolder.debitedFrom.setText("-");
                viewHolder.bankLogo.setVisibility(View.GONE);
                viewHolder.statusIcon.setImageResource(R.drawable.complaints_failed_trans);
            }
        }
        // Lite and credit-line modes show a bundled icon; Glide's clear cancels any load still
        // pending for this recycled ImageView so that it cannot overwrite the local drawable
        // later.
        if (sendMoneyModel.getTransferMode() != null && sendMoneyModel.getTransferMode().contains("UPI_LITE")) {
            Glide.with(context).clear(viewHolder.bankLogo);
            viewHolder.bankLogo.setImageResource(R.drawable.ic_upi_lite);
        }else if (sendMoneyModel.getTransferMode() != null && sendMoneyModel.getTransferMode().contains("UPI_CL")) {
            Glide.with(context).clear(viewHolder.bankLogo);
            viewHolder.bankLogo.setImageResource(R.drawable.ic_upi_credit_line);
        }

        else if (sendMoneyModel.getTransferMode() != null && sendMoneyModel.getTransferMode().equalsIgnoreCase("UPI_CC")) {
            Glide.with(context).load(bankLogoUrl).placeholder(R.drawable.credit_card_bill).error(R.drawable.credit_card_bill).into(viewHolder.bankLogo);
        } else {
            Glide.with(context).load(bankLogoUrl).placeholder(R.drawable.banklogo).error(R.drawable.banklogo).into(viewHolder.bankLogo);
        }
        viewHolder.transTimeDate.setText(ConstantMethods.formatDate(sendMoneyModel.getTransactionTimestamp(), "MMM dd, hh:mm a", ""));


       // The formatted month and year is set first, but getMonthChange overwrites it whenever the
       // header is shown, so it stays only on a hidden header.
       String date =  ConstantMethods.formatDate(sendMoneyModel.getTransactionTimestamp(), "MMMM yyyy", "");
       viewHolder.monthDate.setText(date);

       // An empty month-change value hides the header, and any other value becomes its text;
       // getMonthChange must not return null here, or the equals call throws.
       if(sendMoneyModel.getMonthChange().equals("")){
           viewHolder.monthLayout.setVisibility(View.GONE);
       }
       else {
           viewHolder.monthLayout.setVisibility(View.VISIBLE);
           viewHolder.monthDate.setText(sendMoneyModel.getMonthChange());
       }

        String transactionId = sendMoneyModel.getGatewayTransactionId();
        // A new listener is made on each bind and captures this row's transaction, so a recycled
        // view always reports the transaction currently bound to it.
        viewHolder.transList.setOnClickListener(new LatestTransactionClickListener(this, transactionId,sendMoneyModel));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Caches the row's child views, looked up once per inflated row, so binds avoid repeated
     * findViewById calls.
     */
    public final class LatestTransactionViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView  transactionName, amount, debitedFrom, transStatus, transTimeDate;
        public RelativeLayout transList;
        public ImageView statusIcon, bankLogo;
        public LinearLayout monthLayout;
        public CustomTextView monthDate;
        public LatestTransactionViewHolder(View itemView) {
            super(itemView);
            monthLayout = itemView.findViewById(R.id.month_layout);
            transactionName = itemView.findViewById(R.id.transaction_name);
            amount = itemView.findViewById(R.id.amount);
            debitedFrom = itemView.findViewById(R.id.debited_from);
            transStatus = itemView.findViewById(R.id.trans_status);
            transTimeDate = itemView.findViewById(R.id.trans_time_date);
            transList=itemView.findViewById(R.id.trans_list);
            CustomTextView checkStatusTV = itemView.findViewById(R.id.check_status);
            monthDate=itemView.findViewById(R.id.monthDate);
            bankLogo = itemView.findViewById(R.id.back_url);
            statusIcon = itemView.findViewById(R.id.complaint_status_icon);
            LinearLayout chkStatus = itemView.findViewById(R.id.chk_status);
            LinearLayout checkStatusLayout = itemView.findViewById(R.id.check_status_layout);
        }
    }
}
