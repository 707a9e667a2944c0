/*
 * Fills each row of a transaction-history list from a ResponseSendMoney record. The row's labels,
 * amount format, colors, status icon and logo are chosen from the record's category, subtype,
 * wallet type, transfer mode, gateway codes and optional biller JSON. Each bind first sets the
 * header fields, then classifies the row as bill/recharge or other, then as success, pending or
 * failure, then overlays loyalty-coin display and the logo choice. Which of three fragment
 * references is non-null decides whether month headers show, whether rows use a compact layout,
 * and which view model receives a check-status tap. The shared bankLogoUrl field is written during
 * a bind and read by Glide at its end.
 */
package com.bravevex.History.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.giftcard.model.BillerData
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import java.util.Locale

/**
 * The list is held by reference and read on every bind, so replacing it should go through
 * setTransactions so the rows are redrawn. The three fragment references are nullable, and the
 * code only tests which of them is non-null. A history or dorvoZo fragment turns on month headers.
 * No fragment at all gives compact rows. The first non-null one in the order history, search,
 * dorvoZo handles status taps.
 */
class TransactionHistoryAdapter(
    @set:JvmName("replaceTransactions") var transactions: ArrayList<ResponseSendMoney>,
    var context: Context,
    @JvmField var historyFragment: TransactionHistoryFragment?,
    @JvmField var dorvoZoFragment: DorvoZoHistoryFragment?,
    @JvmField var searchFragment: TransactionHistorySearchFragment?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the logo URL for the row currently being bound, and is read by the Glide call at the
     * end of onBindViewHolder. Branches that do not assign it leave the value from whichever row
     * was bound before.
     */
    var bankLogoUrl: String? = null

    override fun getItemCount(): Int {
        return transactions.size
    }

    /**
     * Works in passes over one recycled holder, and later passes can overwrite earlier ones. After
     * the header fields, the name and the status text, the status branch sets amount, label and
     * icon. The loyalty block then changes amount and coin visibility, the logo block sets the
     * image, and the compact-mode block hides fields last.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates TransactionViewHolder, so this cast holds for every
        // holder this adapter receives.
        val viewHolder = holder as TransactionViewHolder
        val transaction = transactions[position]
        // A received collect request that is still PENDING, compared case-insensitively, gets no
        // status check. The text is hidden and the layout disabled, so the click listener attached
        // at the end of this method does not fire for it. Every other row re-enables both, which
        // matters because holders are reused.
        if (transaction.transactionCategory != null && transaction.transactionCategory.equals(
                "COLLECT_REQUEST_RECEIVED",
                ignoreCase = true
            ) && transaction.gatewayResponseStatus != null && transaction.gatewayResponseStatus.equals(
                "PENDING",
                ignoreCase = true
            )
        ) {
            viewHolder.checkStatusText.visibility = View.GONE
            viewHolder.checkStatusLayout.isEnabled = false
        } else {
            viewHolder.checkStatusText.visibility = View.VISIBLE
            viewHolder.checkStatusLayout.isEnabled = true
        }
        // The timestamp is formatted twice: here as month, day and 12-hour time with AM/PM for the
        // row, and below as full month name and four-digit year for the month header.
        viewHolder.transactionDateTime.text =
            ConstantMethods.formatDate(transaction?.transactionTimestamp, "MMM dd, hh:mm a", "")
        viewHolder.debitedFromText.text = transaction?.payeeBankCode
        // This header text stands for search and compact rows. For history and dorvoZo rows, the
        // monthChange value below replaces it.
        val dateToStr = ConstantMethods.formatDate(transaction?.transactionTimestamp, "MMMM yyyy", "")
        viewHolder.monthDateText.text = dateToStr

        // On the history and dorvoZo screens, monthChange carries the header text. An empty string
        // hides the header, and any other value shows it with that text. Other screens keep the
        // formatted month from above and do not touch the layout's visibility.
        if (historyFragment != null || dorvoZoFragment != null) {
            val getMonth: String = transaction.monthChange
            if ("" == getMonth) {
                viewHolder.monthLayout.visibility = View.GONE
            } else {
                viewHolder.monthLayout.visibility = View.VISIBLE
                viewHolder.monthDateText.text = getMonth
            }

        }


        // billerRequestData is a JSON string that is parsed again on every bind. Gson returns null
        // for a null input, and every later use of billerData first checks it for null.
        val billerData = Gson().fromJson(
            transaction?.billerRequestData,
            BillerData::class.java
        )
        //to check if the transaction is a self-transfer
        if (transaction.payeeUserId != null && transaction.payeeUserId.equals(transaction.ypnxtUserId)) {
            viewHolder.transactionName.setText(R.string.transferred_to_self)
            //to check its a credit transaction
        } else if ((transaction?.transactionSubType.equals("CREDIT")) || transaction?.walletTxnType.equals(
                "CREDIT",

                )
        ) {

            // A record counts as incoming when either its subtype or its wallet type is exactly
            // "CREDIT", and it then shows the payer's name. A plain DEBIT shows the payee's name.
            // Kotlin's equals on a nullable String gives false for null rather than throwing.
            viewHolder.transactionName.text = transaction?.payerName
        } else if (transaction?.transactionSubType.equals("DEBIT")) {
            viewHolder.transactionName.text = transaction?.payeeName
        }
        // Capitalizes only the first letter and lowercases the rest, so "PENDING" becomes "P" +
        // "ending" = "Pending". The bill and other branches below may replace this text with a
        // string resource.
        if (transaction?.gatewayResponseStatus != null) {
            //to make the first letter capitalized
            val status =
                transaction.gatewayResponseStatus.substring(0, 1)
                    .uppercase(Locale.getDefault()) +
                        transaction.gatewayResponseStatus.substring(1).lowercase(
                            Locale.getDefault()
                        )
            viewHolder.transactionStatusText.text = status

        }

        //to check if the transaction is a bill or recharge transaction and its refund
        if (!Utility.hasChannelType(transaction) && Utility.isBillOrRechargeTransfer(
                transaction,
                false
            )
            ||
            Utility.hasChannelType(transaction) && Utility.isBillOrRechargeTransfer(
                transaction,
                true
            )
        ) {
            // The refund test is checked first, ahead of the gateway code, inside the
            // bill/recharge case. The test is chosen by hasChannelType: true when the record has a
            // channel type, false when it has none.
            if (ConstantMethods.isRefundSuccessful(transaction)) {
                viewHolder.transactionStatusText.setText(R.string.refund_successful)
                viewHolder.debitedFromText.setText(R.string.credited_into)
                viewHolder.transactionName.text = transaction?.payeeName
                viewHolder.amountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.Light_green
                    )
                )
                // A refunded amount of 150 shows as "+" followed by the currency symbol and "150",
                // in green, because the money came back.
                val refundamt: String =
                    "+" + ConstantMethods.currencySymbol + transaction!!.amount.toString()
                viewHolder.amountText.text = refundamt
                viewHolder.complaintStatusIcon.setImageResource(R.drawable.rewards_left_image)
                viewHolder.checkStatusText.visibility = View.GONE
                // For refunded rows, the loyalty block below sets this same text to the greentext
                // color, so that later color is the one shown.
                if (billerData != null && billerData.loyaltyPointsToBeRedeemed != null && !billerData.loyaltyPointsToBeRedeemed.isEmpty()) {
                    viewHolder.rewardCoinText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.Light_green
                        )
                    )
                }

                // Builds the logo URL from the base URL resource, the payer bank code and ".png".
                // A bank code of ABC gives the base followed by "ABC.png".
                bankLogoUrl =
                    context.resources.getString(R.string.banklogourl) + transaction.payerBankCode + ".png"
                viewHolder.bankLogoView.visibility = View.VISIBLE
            } else {
                // Only the gateway code "00" marks a bill or recharge as successful here. The
                // comparison is exact and case-sensitive.
                if (transaction.gatewayResponseCode.equals("00")) {
                    viewHolder.transactionStatusText.text =
                        context.resources.getString(R.string.success)
                    // The debited-from label is picked in this order: overdraft transfer mode
                    // UPI_OD, then a biller payment paid fully with coins
                    // (zeroAmountAppliedCoins), then the plain label.
                    if (transaction?.transferMode != null && transaction.transferMode.equals("UPI_OD")) {
                        viewHolder.debitedFromText.setText(R.string.debited_from_OD)
                    } else if (billerData != null && billerData.zeroAmountAppliedCoins != null && billerData.zeroAmountAppliedCoins) {
                        viewHolder.debitedFromText.setText(R.string.debited_from_coins)
                    } else {
                        viewHolder.debitedFromText.setText(R.string.debited_from)
                    }
                    viewHolder.complaintStatusIcon.setImageResource(R.drawable.reward_right_img)
                    viewHolder.amountText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    viewHolder.amountText.text =
                        ConstantMethods.currencySymbol + transaction?.amount.toString()

                    bankLogoUrl =
                        context.resources.getString(R.string.banklogourl) + transaction?.payerBankCode + ".png"
                    viewHolder.bankLogoView.visibility = View.VISIBLE
                } else if (transaction.gatewayResponseCode.equals(
                        "RBP013"
                    ) || transaction.gatewayResponseCode.equals(
                        "RBP022"
                    )
                ) {
                    // Only the codes RBP013 and RBP022 show as pending. Any other code that is not
                    // "00" falls through to the failure branch. Pending rows hide the logo and
                    // replace the source label with "--".
                    viewHolder.transactionStatusText.setText(R.string.pending)
                    viewHolder.debitedFromText.text = "--"
                    viewHolder.bankLogoView.visibility = View.GONE
                    viewHolder.transactionStatusText.setText(R.string.pending)
                    viewHolder.amountText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    viewHolder.complaintStatusIcon.setImageResource(R.drawable.pending_transaction_icon)
                    viewHolder.amountText.text =
                        ConstantMethods.currencySymbol + transaction?.amount.toString()
                } else {
                    // The failure branch is the catch-all for any gateway code not matched above,
                    // including null.
                    viewHolder.transactionStatusText.setText(R.string.failure)
                    viewHolder.debitedFromText.text = "--"
                    viewHolder.amountText.text =
                        ConstantMethods.currencySymbol + transaction?.amount.toString()
                    viewHolder.bankLogoView.visibility = View.GONE
                    viewHolder.complaintStatusIcon.setImageResource(R.drawable.complaints_failed_trans)
                    viewHolder.amountText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                }
            }
        } else {

            // If a successful transaction's subtype is neither DEBIT nor CREDIT, the debited-from
            // text is left as it was. The row is still marked successful and shows the logo view.
            if (Utility.isTransactionSuccessful(transaction)) {
                // Cleared before the subtype checks, so a successful row that is neither DEBIT nor
                // CREDIT gives Glide no URL instead of another row's logo.
                bankLogoUrl = null
                viewHolder.amountText.text =
                    ConstantMethods.currencySymbol + transaction?.amount.toString()
                if (transaction?.transactionSubType.equals("DEBIT")) {
                    viewHolder.amountText.text =
                        ConstantMethods.currencySymbol + transaction?.amount.toString()



                    // A DEBIT record whose wallet type is CREDIT, ignoring case, is shown as money
                    // added to the UPI Lite balance. The channel type LITE_LOAD gets the
                    // manual-load name, and any other value gets the auto-load name.
                    if ((transaction?.walletTxnType != null) && (transaction.walletTxnType!!.equals(
                            "CREDIT",
                            ignoreCase = true
                        ))
                    ) {
                        viewHolder.debitedFromText.setText(R.string.added_from)
                        if (transaction.channelType.equals("LITE_LOAD")) {
                            viewHolder.transactionName.setText(R.string.upi_lite_load)
                        } else {
                            viewHolder.transactionName.setText(R.string.auto_upi_lite_load)
                        }
                        viewHolder.complaintStatusIcon.setImageResource(R.drawable.rewards_left_image)
                    } else if ((transaction?.walletTxnType != null) && transaction.walletTxnType!!.equals(
                            "DISABLE",
                            ignoreCase = true
                        )
                    ) {
                        // A DISABLE wallet type is shown as an unload, so the label reads
                        // "credited into" even though the subtype is DEBIT.
                        viewHolder.transactionName.setText(R.string.upi_lite_unload)
                        viewHolder.debitedFromText.setText(R.string.credited_into)
                        viewHolder.complaintStatusIcon.setImageResource(R.drawable.reward_right_img)
                    } else {
                        // Ordinary debits differ only in the label: the overdraft mode UPI_OD,
                        // compared exactly, gets its own text, and both cases use the same icon.
                        if ((transaction.transferMode != null) && transaction.transferMode.equals(
                                "UPI_OD"
                            )
                        ) {
                            viewHolder.debitedFromText.setText(R.string.debited_from_OD)
                            viewHolder.complaintStatusIcon.setImageResource(R.drawable.reward_right_img)
                        } else {
                            viewHolder.debitedFromText.setText(R.string.debited_from)
                            viewHolder.complaintStatusIcon.setImageResource(R.drawable.reward_right_img)
                        }
                    }

                    viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    // Outgoing rows take the logo from the payer's bank, because the payer's
                    // account was debited.
                    bankLogoUrl =
                        context.resources.getString(R.string.banklogourl) + transaction?.payerBankCode + ".png"
                } else if ((transaction?.transactionSubType != null) && transaction.transactionSubType.equals(
                        "CREDIT"
                    )
                ) {
                    if (transaction?.transferMode != null && (transaction.transferMode.equals(
                            "UPI_OD"
                        ))
                    ) {
                        // Incoming rows use the overdraft "credited into" text only when the
                        // transfer mode is exactly UPI_OD.
                        viewHolder.debitedFromText.setText(R.string.credited_into_od)
                    } else {
                        viewHolder.debitedFromText.setText(R.string.credited_into)
                    }
                    viewHolder.complaintStatusIcon.setImageResource(R.drawable.rewards_left_image)
                    viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.Light_green))
                    // An incoming amount of 250 shows as "+" followed by the currency symbol and
                    // "250", in green.
                    val amt: String =
                        "+" + ConstantMethods.currencySymbol + transaction?.amount.toString()
                    viewHolder.amountText.text = amt
                    // Incoming rows take the logo from the payee's bank, because the payee's
                    // account was credited.
                    bankLogoUrl =
                        context.resources.getString(R.string.banklogourl) + transaction?.payeeBankCode + ".png"
                }
                // Runs for every successful row, whatever its subtype, after the subtype-specific
                // fields are set.
                viewHolder.transactionStatusText.setText(R.string.success)
                viewHolder.bankLogoView.visibility = View.VISIBLE
            } else if (Utility.isTransactionPending(transaction)) {
                // Pending and failed rows outside the bill case hide the logo and leave
                // bankLogoUrl unchanged. The Glide load at the end still targets the hidden view.
                viewHolder.debitedFromText.text = "--"
                viewHolder.bankLogoView.visibility = View.GONE
                viewHolder.transactionStatusText.setText(R.string.pending)
                // The string template turns the amount into text directly, so this gives the same
                // result as the toString calls used in the other branches.
                viewHolder.amountText.text = ConstantMethods.currencySymbol + transaction?.amount
                viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.black))
                viewHolder.complaintStatusIcon.setImageResource(R.drawable.pending_transaction_icon)
                // Pending rows that are UPI Lite loads or unloads are renamed the same way as
                // successful ones, but their label stays "--".
                if ((transaction?.walletTxnType != null) && transaction.walletTxnType!!.equals(
                        "CREDIT",
                        ignoreCase = true
                    )
                ) {
                    if (transaction.channelType.equals("LITE_LOAD")) {
                        viewHolder.transactionName.setText(R.string.upi_lite_load)
                    } else {
                        viewHolder.transactionName.setText(R.string.auto_upi_lite_load)
                    }
                } else if ((transaction?.walletTxnType != null) && transaction.walletTxnType!!.equals(
                        "DISABLE",
                        ignoreCase = true
                    )
                ) {
                    viewHolder.transactionName.setText(R.string.upi_lite_unload)
                }
            } else if (Utility.isTransactionFailed(transaction)) {
                // Failed rows get the same layout as pending ones, with a failure icon instead of
                // a pending icon.
                viewHolder.debitedFromText.text = "--"
                viewHolder.bankLogoView.visibility = View.GONE
                viewHolder.complaintStatusIcon.setImageResource(R.drawable.complaints_failed_trans)
                viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.black))
                viewHolder.amountText.text = ConstantMethods.currencySymbol + transaction?.amount.toString()
                if ((transaction?.walletTxnType != null) && transaction.walletTxnType!!.equals(
                        "CREDIT",
                        ignoreCase = true
                    )
                ) {
                    if (transaction.channelType.equals("LITE_LOAD")) {
                        viewHolder.transactionName.setText(R.string.upi_lite_load)
                    } else {
                        viewHolder.transactionName.setText(R.string.auto_upi_lite_load)
                    }
                } else if ((transaction?.walletTxnType != null) && transaction.walletTxnType!!.equals(
                        "DISABLE",
                        ignoreCase = true
                    )
                ) {
                    viewHolder.transactionName.setText(R.string.upi_lite_unload)
                }
            }

        }



        //======================= loyalty points =================================================
        if (billerData != null && billerData.loyaltyPointsToBeRedeemed != null && !billerData.loyaltyPointsToBeRedeemed.isEmpty()) {
            // Rows that redeemed loyalty points show the points next to the amount. This block
            // runs after the status branches, so it decides the visibility of the amount, the plus
            // sign and the coin count.
            viewHolder.rewardCoinText.text = (billerData.loyaltyPointsToBeRedeemed)
            // A refund returns both the money and the coins, so both the plus sign and the coin
            // count are shown in green.
            if (ConstantMethods.isRefundSuccessful(transaction)) {
                viewHolder.rewardCoinText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.greentext
                    )
                )
                viewHolder.plusSignText.visibility = View.VISIBLE
                viewHolder.rewardCoinText.visibility = View.VISIBLE
                viewHolder.plusSignText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.greentext
                    )
                )
                // When the payment was made entirely with coins, the amount is hidden and only the
                // coin count is shown.
                if (billerData.zeroAmountAppliedCoins != null && billerData.zeroAmountAppliedCoins) {
                    viewHolder.amountText.visibility = View.GONE
                } else {
                    viewHolder.amountText.visibility = View.VISIBLE
                }
            } else {
                // For a payment that is not refunded, paying fully with coins shows only the coin
                // count. A mixed payment shows amount, plus sign and coins, all in black.
                if (billerData.zeroAmountAppliedCoins != null && billerData.zeroAmountAppliedCoins) {
                    viewHolder.amountText.visibility = View.GONE
                    viewHolder.plusSignText.visibility = View.GONE
                    viewHolder.rewardCoinText.visibility = View.VISIBLE
                } else {
                    viewHolder.amountText.visibility = View.VISIBLE
                    viewHolder.plusSignText.visibility = View.VISIBLE
                    viewHolder.rewardCoinText.visibility = View.VISIBLE
                }
                viewHolder.rewardCoinText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
                viewHolder.plusSignText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
        } else {
            // Without loyalty points, the amount is shown and both coin views are hidden. This
            // resets holders reused from rows that had coins.
            viewHolder.amountText.visibility = View.VISIBLE
            viewHolder.plusSignText.visibility = View.GONE
            viewHolder.rewardCoinText.visibility = View.GONE
        }

        // The logo source is picked in priority order. A UPI_LITE debit from the wallet comes
        // first, then the UPI_CC and UPI_CL transfer modes, which are compared ignoring case,
        // unlike the exact UPI_OD checks above. Next comes a payment made fully with coins. Only
        // when none of these match is the remote bank logo loaded.
        if ((transaction?.transferMode != null) && transaction.transferMode.equals(
                "UPI_LITE",
                ignoreCase = true
            ) && (transaction.walletTxnType != null) && transaction.walletTxnType!!.equals(
                "DEBIT",
                ignoreCase = true
            )
        ) {
            viewHolder.bankLogoView.setImageResource(R.drawable.ic_upi_lite)
        } else if ((transaction?.transferMode != null) && transaction.transferMode.equals(
                "UPI_CC",
                ignoreCase = true
            )
        ) {
            viewHolder.bankLogoView.setImageResource(R.drawable.credit_card_bill)
        } else if ((transaction?.transferMode != null) && transaction.transferMode.equals(
                "UPI_CL",
                ignoreCase = true
            )
        ) {
            viewHolder.bankLogoView.setImageResource(R.drawable.ic_upi_credit_line)
        } else if (billerData != null && billerData.zeroAmountAppliedCoins != null && billerData.zeroAmountAppliedCoins) {
            viewHolder.bankLogoView.setImageResource(R.drawable.ic_yp_coin_12dp)
        } else {
            // Loads bankLogoUrl as the branches above left it. The banklogo drawable is shown
            // while the image loads and if the load fails.
            Glide.with(context)
                .load(bankLogoUrl)
                .placeholder(R.drawable.banklogo)
                .centerCrop()
                .error(R.drawable.banklogo)
                .into(viewHolder.bankLogoView)
        }
        // With no fragment attached, rows are compact: the source label, logo and status are
        // hidden, and every row gets the same icon, whatever its status.
        if (historyFragment == null && dorvoZoFragment == null && searchFragment == null) {
            viewHolder.debitedFromText.visibility = View.GONE
            viewHolder.bankLogoView.visibility = View.GONE
            viewHolder.transactionStatusText.visibility = View.GONE
            viewHolder.complaintStatusIcon.setImageResource(R.drawable.rewards_left_image)

        }
        // A new listener is attached on every bind and captures this position's record, so a
        // reused view never acts on the row it showed before.
        viewHolder.checkStatusLayout.setOnClickListener(HistoryItemClickListener(this, transaction))

    }

    /**
     * There is only one view type, so viewType is ignored and every row inflates the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout parameters are resolved against it.
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.latest_transactions_list,
            parent,
            false
        )
        return TransactionViewHolder(inflater)
    }

    /**
     * Holds the adapter and the record, and hands both to openComplaint when tapped, so the
     * routing stays in one static method.
     */
    private class HistoryItemClickListener(
        private val adapter: TransactionHistoryAdapter,
        private val transaction: ResponseSendMoney,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            openComplaint(adapter, transaction)
        }
    }

    /**
     * The property's generated setter is renamed with JvmName, so it does not clash on the JVM
     * with this method of the same signature. This method swaps the list and redraws every row,
     * because no item-level diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setTransactions(transactions: ArrayList<ResponseSendMoney>) {
        this.transactions = transactions
        notifyDataSetChanged()
    }

    /**
     * Keeps references to the row's views so onBindViewHolder avoids a lookup on every bind.
     */
    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var transactionName: TextView
        var transactionDateTime: TextView
        var amountText: TextView
        var debitedFromText: TextView
        var checkStatusText: TextView
        var monthLayout: LinearLayout
        var monthDateText: TextView
        var bankLogoView: ImageView
        var complaintStatusIcon: ImageView
        var transactionStatusText: TextView
        var checkStatusLayout: LinearLayout
        var plusSignText: TextView
        var rewardCoinText: TextView

        /**
         * Each view is found once, when the holder is created. The IDs must exist in the
         * latest_transactions_list layout, or findViewById returns null for these non-null fields.
         */
        init {
            monthLayout = itemView.findViewById(R.id.month_layout)
            val monthlayoutreverse: LinearLayout = itemView.findViewById(R.id.month_layout_reverse)
            transactionName = itemView.findViewById(R.id.transaction_name)
            transactionDateTime = itemView.findViewById(R.id.trans_time_date)
            amountText = itemView.findViewById(R.id.amount)
            debitedFromText = itemView.findViewById(R.id.debited_from)
            checkStatusText = itemView.findViewById(R.id.check_status)
            monthDateText = itemView.findViewById(R.id.monthDate)
            val monthdatereverse = itemView.findViewById<TextView>(R.id.monthDate_reverse)
            bankLogoView = itemView.findViewById(R.id.back_url)
            complaintStatusIcon = itemView.findViewById(R.id.complaint_status_icon)
            transactionStatusText = itemView.findViewById(R.id.trans_status)
            val equal = itemView.findViewById<TextView>(R.id.equal)
            val amount1 = itemView.findViewById<TextView>(R.id.amount1)
            checkStatusLayout = itemView.findViewById(R.id.check_status_layout)
            plusSignText = itemView.findViewById(R.id.plussign)
            rewardCoinText = itemView.findViewById(R.id.rewardcoin)

        }
    }

    companion object {
        /**
         * Routes the check-status click to the first attached screen in the order history, search,
         * UPI Lite. When the history and search fragments are both null, dorvoZoFragment must be
         * set, because the last branch dereferences it with !!.
         */
        @JvmStatic
        fun openComplaint(
            adapter: TransactionHistoryAdapter,
            transaction: ResponseSendMoney,
        ) {
            // The three branches differ only in the fragment and view model used. Each sends a
            // record built the same way.
            if (adapter.historyFragment != null) {
                val getGatewayTranId = transaction.gatewayTransactionId
                val getTransactionSubType = transaction.transactionSubType

                // Only the gateway transaction ID and the subtype are copied into a new record, so
                // the view model receives just these two fields and nothing else from the row.
                val responseSendMoney = ResponseSendMoney().apply {
                    gatewayTransactionId = getGatewayTranId
                    transactionSubType = getTransactionSubType
                }

                adapter.historyFragment?.let { fragment ->
                    fragment.detailsViewModel.sendMoney(
                        fragment.activity,
                        responseSendMoney
                    )
                }

            } else if (adapter.searchFragment != null) {
                val getGatewayTranId = transaction.gatewayTransactionId
                val getTransactionSubType = transaction.transactionSubType
                val responseSendMoney = ResponseSendMoney().apply {
                    gatewayTransactionId = getGatewayTranId
                    transactionSubType = getTransactionSubType
                }

                adapter.searchFragment?.let { fragment ->
                    fragment.payeeViewModel.sendMoney(
                        fragment.activity,
                        responseSendMoney
                    )
                }
            } else {
                val getGatewayTranId = transaction.gatewayTransactionId
                val getTransactionSubType = transaction.transactionSubType
                // This branch asserts the dorvoZo fragment is non-null, as the KDoc above
                // requires.
                val fragment = adapter.dorvoZoFragment!!
                val responseSendMoney = ResponseSendMoney().apply {
                    gatewayTransactionId = getGatewayTranId
                    transactionSubType = getTransactionSubType
                }
                // Passes the fragment's activity, which is null when the fragment is not attached
                // to one.
                fragment.complainViewModel.sendMoney(
                    fragment.activity,
                    responseSendMoney
                )
            }
        }
    }
}
