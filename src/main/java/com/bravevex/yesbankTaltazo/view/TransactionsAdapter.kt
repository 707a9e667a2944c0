/*
 * Renders a list of ResponseSendMoney records as transaction rows in a RecyclerView.
 * onCreateViewHolder inflates latest_transactions_list, checks that each expected child view
 * exists and wraps the needed ones in a LatestTransactionsListBinding held by the view holder.
 * onBindViewHolder fills a row from one of two field sets chosen by mode: a non-empty mode reads
 * businessId, time and type, while a null or empty mode reads field2, createdDate,
 * accountEntryType and field1. In both, a credit/debit block sets amount, color and icon, and a
 * when on transactionType then settles the row title. setItems swaps the list and redraws every
 * row.
 */
package com.bravevex.yesbankTaltazo.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.LatestTransactionsListBinding
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView

/**
 * mode is read on every bind and is not reassigned in this class, so all rows use the same field
 * set.
 */
class TransactionsAdapter(items: ArrayList<ResponseSendMoney>, private val context: Context, private  var mode: String?) :
    RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder>() {

    /**
     * The setter is renamed on the JVM because its default name, setItems, would clash with the
     * setItems function below, which takes the same parameter type; assigning items directly does
     * not notify the adapter.
     */
    @set:JvmName("replaceItems") var items: List<ResponseSendMoney> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.latest_transactions_list, parent, false)
        // Every view of the row layout is required; the id of the first missing one is reported
        var missingId = R.id.amount
        // missingId is advanced to each id just before that id is looked up, so when a lookup
        // returns null, `return@run` leaves the block with missingId naming the failed view and
        // control falls through to the throw.
        run {
            val amount = view.findViewById<CustomTextView>(R.id.amount) ?: return@run
            missingId = R.id.amount1
            // Views whose result is not kept are still checked for presence; the binding takes the
            // root plus nine of the looked-up views.
            view.findViewById<CustomTextView>(R.id.amount1) ?: return@run
            missingId = R.id.back_url
            view.findViewById<ImageView>(R.id.back_url) ?: return@run
            missingId = R.id.check_status
            val checkStatus = view.findViewById<CustomTextView>(R.id.check_status) ?: return@run
            missingId = R.id.check_status_layout
            view.findViewById<LinearLayout>(R.id.check_status_layout) ?: return@run
            missingId = R.id.complaint_status_icon
            val complaintStatusIcon = view.findViewById<ImageView>(R.id.complaint_status_icon) ?: return@run
            missingId = R.id.debited_from
            view.findViewById<CustomTextView>(R.id.debited_from) ?: return@run
            missingId = R.id.debitfromLayout
            val debitfromLayout = view.findViewById<LinearLayout>(R.id.debitfromLayout) ?: return@run
            missingId = R.id.equal
            view.findViewById<CustomTextView>(R.id.equal) ?: return@run
            missingId = R.id.layout
            view.findViewById<LinearLayout>(R.id.layout) ?: return@run
            missingId = R.id.monthDate
            val monthDate = view.findViewById<CustomTextView>(R.id.monthDate) ?: return@run
            missingId = R.id.monthDate_reverse
            view.findViewById<CustomTextView>(R.id.monthDate_reverse) ?: return@run
            missingId = R.id.month_layout
            val monthLayout = view.findViewById<LinearLayout>(R.id.month_layout) ?: return@run
            missingId = R.id.month_layout_reverse
            view.findViewById<LinearLayout>(R.id.month_layout_reverse) ?: return@run
            missingId = R.id.plussign
            view.findViewById<CustomTextView>(R.id.plussign) ?: return@run
            missingId = R.id.remark_tv
            view.findViewById<CustomTextView>(R.id.remark_tv) ?: return@run
            missingId = R.id.rewardcoin
            view.findViewById<CustomTextView>(R.id.rewardcoin) ?: return@run
            // This cast is not covered by missingId: if the layout root is not a RelativeLayout it
            // throws a ClassCastException instead of the message below.
            val root = view as RelativeLayout
            missingId = R.id.trans_status
            val transStatus = view.findViewById<CustomTextView>(R.id.trans_status) ?: return@run
            missingId = R.id.trans_time_date
            val transTimeDate = view.findViewById<CustomTextView>(R.id.trans_time_date) ?: return@run
            missingId = R.id.transaction_name
            val transactionName = view.findViewById<CustomTextView>(R.id.transaction_name) ?: return@run
            val binding = LatestTransactionsListBinding(
                root, amount, checkStatus, complaintStatusIcon, debitfromLayout,
                monthDate, monthLayout, transStatus, transTimeDate, transactionName
            )
            // run is inline, so this return leaves onCreateViewHolder itself; the throw below is
            // reached only after a failed lookup.
            return TransactionViewHolder(binding)
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding){
            // Holders are recycled, so these two views are hidden on every bind; no path in this
            // adapter makes them visible again.
            debitfromLayout.visibility = View.GONE
            checkStatus.visibility = View.GONE
            // A non-empty mode selects the businessId/time/type fields; null or "" selects the
            // field2/createdDate/accountEntryType fields in the else branch.
            if (!mode.isNullOrEmpty()){
                if (item.businessId != null) {
                    transStatus.text = item.businessId.toString()
                }else{
                    transStatus.text = ""
                }
                // The same timestamp is formatted twice: once with day and time for the row, once
                // as full month and year for the month header.
                transTimeDate.text = ConstantMethods.formatDate(item.time, "MMM dd, hh:mm a", "")
                val currentMonth = ConstantMethods.formatDate(item.time, "MMMM yyyy", "")
                monthDate.text = currentMonth
                // Only an exact "" hides the month header; any other value, null included, shows
                // the header with monthChange replacing the formatted month set just above.
                if (item.monthChange == ""){
                    monthLayout.visibility = View.GONE
                }else{
                    monthLayout.visibility = View.VISIBLE
                    monthDate.text = item.monthChange
                }
                // CREDIT shows a green amount with a plus sign, e.g. amount 250.00 gives
                // "+₹250.00", and the receive arrow; DEBIT shows "₹250.00" in black with the send
                // arrow. Any other type leaves text, color and icon as set by this holder's
                // previous bind.
                if(item.type=="CREDIT")
                {
                    if (item.transactionType == "M2C"){
                        transactionName.text = context.getString(R.string.money_added_to_taltazo)
                    }
                    if (item.transactionType == "DIRECT_CREDIT"){
                        transactionName.text = context.getString(R.string.money_added_to_taltazo)
                    }
                    complaintStatusIcon.setImageResource(R.drawable.complaints_recieve_money_arrow)
                    amount.setTextColor(ContextCompat.getColor(context,R.color.Light_green))
                    amount.text = "+₹"+item.amount
                }else if(item.type=="DEBIT"){
                    if (item.transactionType == "M2C"){
                        transactionName.text = context.getString(R.string.load_reversal)
                    }
                    if (item.transactionType == "DIRECT_CREDIT"){
                        transactionName.text = context.getString(R.string.load_reversal)
                    }
                    amount.text = "₹"+item.amount

                    complaintStatusIcon.setImageResource(R.drawable.send_arrow)
                    amount.setTextColor(ContextCompat.getColor(context,R.color.black))
                }
                when (item.transactionType) {
                    "DEEMED_ACCEPTANCE_DEBIT","NETC_RETAIL_DEBIT","NETC_CORPORATE_DEBIT","DEBIT_ADJUSTMENT" -> { if (!item.beneficiaryName.isNullOrEmpty()) {
                        item.beneficiaryName?.let {
                                transactionName.text = it
                            }
                    }else{
                            transactionName.text = context.getString(R.string.toll_payment)
                    }
                    }
                    "CHARGEBACK_CREDIT" -> { transactionName.text = context.getString(R.string.refund) }
                    "C2M","DIRECT_DEBIT" -> {
                        transactionName.text = context.getString(R.string.load_reversal)
                    }
                    else -> {
                        transactionName.text = if (item.transactionType.isNullOrEmpty()) {
                            context.getString(R.string.taltazo)
                        }else {
                            context.getString(R.string.taltazo)
                        }
                    }
                }
            }else{
                // This branch follows the same layout as the one above but reads field2 for the
                // status line and createdDate for both dates.
                if (item.field2 != null) {
                    transStatus.text = item.field2.toString()
                }else{
                    transStatus.text = ""
                }
                transTimeDate.text = ConstantMethods.formatDate(item.createdDate, "MMM dd, hh:mm a", "")
                val currentMonth = ConstantMethods.formatDate(item.createdDate, "MMMM yyyy", "")
                monthDate.text = currentMonth
                if (item.monthChange == ""){
                    monthLayout.visibility = View.GONE
                }else{
                    monthLayout.visibility = View.VISIBLE
                    monthDate.text = item.monthChange
                }
                // The default title is set first so that types not named below still get a name;
                // the checks after it may overwrite it.
                transactionName.text = context.getString(R.string.taltazo)
                // Same amount, color and icon rules as the first branch, keyed on
                // accountEntryType; TALTAZO_LOAD and PC_LOAD_VIA_SELLER get the money-added title
                // on credit and load reversal on debit.
                if(item.accountEntryType=="CREDIT")
                {
                    if (item.transactionType == "TALTAZO_LOAD"){
                        transactionName.text = context.getString(R.string.money_added_to_taltazo)
                    }
                    if (item.transactionType == "PC_LOAD_VIA_SELLER"){
                        transactionName.text = context.getString(R.string.money_added_to_taltazo)
                    }
                    complaintStatusIcon.setImageResource(R.drawable.complaints_recieve_money_arrow)
                    amount.setTextColor(ContextCompat.getColor(context,R.color.Light_green))
                    amount.text = "+₹"+item.amount
                }else if(item.accountEntryType=="DEBIT"){
                    if (item.transactionType == "TALTAZO_LOAD"){
                        transactionName.text = context.getString(R.string.load_reversal)
                    }
                    if (item.transactionType == "PC_LOAD_VIA_SELLER"){
                        transactionName.text = context.getString(R.string.load_reversal)
                    }
                    amount.text = "₹"+item.amount

                    complaintStatusIcon.setImageResource(R.drawable.send_arrow)
                    amount.setTextColor(ContextCompat.getColor(context,R.color.black))
                }

                when (item.transactionType) {
                    "TALTAZO_SECURITY_AMOUNT" -> { transactionName.text = context.getString(R.string.security_deposit) }
                    "TALTAZO_SPEND" -> {  if (!item.field1.isNullOrEmpty()) {
                        item.field1?.let {
                            transactionName.text = it
                        }
                        }else{
                            transactionName.text = context.getString(R.string.toll_payment)
                        }
                    }
                    "TALTAZO_INSUFF_BAL_EXPENSE" -> { transactionName.text = context.getString(R.string.insufficient_balance) }
                    "TALTAZO_RECOVERY" -> {
                        transactionName.text = context.getString(R.string.taltazo_recovery)
                    }
                    else -> {
                        // Other types keep the name set by the credit/debit branch above
                        if (item.transactionType.isNullOrEmpty()) {
                            transactionName.text = context.getString(R.string.taltazo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the list currently held, whether it came from the constructor, setItems or the items
     * property.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The whole list may change at once, so every visible row is rebound instead of computing
     * item-level changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ResponseSendMoney>){
        // Assignment keeps the caller's list object itself, so later mutations of it show up in
        // items and getItemCount.
        items = list
        notifyDataSetChanged()
    }

    /**
     * The holder keeps the binding so binds reach the row's views without repeated findViewById
     * lookups.
     */
    class TransactionViewHolder(val binding: LatestTransactionsListBinding) : RecyclerView.ViewHolder(binding.root)
}
