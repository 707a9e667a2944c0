/*
 * Turns a list of ResponseSendMoney records into cashback rows. Each row inflates
 * item_layout_cashback and wraps its checked child views in a CashbackItemBinding, and binding
 * fills in the time, the amount and an optional month header. A row's click goes to a
 * ClickDispatchListener built with action 6, the adapter and that row's item.
 */
package com.bravevex.myRewards.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CashbackItemBinding
import viewutils.ViewFinder
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView

class CashbackAdapter(mList: ArrayList<ResponseSendMoney>, mInterface: SendMoneyCallback) : RecyclerView.Adapter<CashbackAdapter.ViewHolder>() {
    var items: List<ResponseSendMoney> = mList
    val listener = mInterface

    class ViewHolder(val binding: CashbackItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout_cashback, parent, false)
        // Bind the item's views; the first required view that is missing is reported by its resource name
        var missingId = R.id.monthDate
        run bind@{
            val monthDate = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.month_layout
            val monthLayout = ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.tv_amount
            val tvAmount = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.tv_cb_earned
            // These two views are only checked for presence and are not passed to the binding.
            ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.tv_credit_into
            ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            missingId = R.id.tv_expire
            val tvExpire = ViewFinder.findChildViewById(view, missingId) as CustomTextView? ?: return@bind
            val root = view as LinearLayout
            // This return exits onCreateViewHolder itself because run is inline; a root that is
            // not a LinearLayout throws ClassCastException instead.
            return ViewHolder(CashbackItemBinding(root, monthDate, monthLayout, tvAmount, tvExpire))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = items[position]
        holder.binding.tvExpire.text = ConstantMethods.formatDate(transaction.transactionTimestamp, "MMM dd,hh:mm a", "")
        // For example, an amount whose toString is 150 shows as "+ ₹150".
        holder.binding.tvAmount.text = "+ ₹" + transaction.amount.toString()

        val dateFormat = "MMMM yyyy"
        var headerDate = ConstantMethods.formatDate(transaction.transactionTimestamp, dateFormat, "")
        holder.binding.monthDate.text = headerDate

        // Only an exact empty string hides the header; a null monthChange shows it with empty
        // text, and any other value overrides the "MMMM yyyy" text set above. Both branches set
        // visibility because holders are reused across rows.
        if (transaction.monthChange == "") {
            holder.binding.monthLayout.visibility = View.GONE
        } else {
            holder.binding.monthLayout.visibility = View.VISIBLE
            headerDate = transaction.monthChange ?: ""
            holder.binding.monthDate.text = headerDate
        }

        holder.itemView.setOnClickListener(
            ClickDispatchListener(
                6,
                this,
                transaction
            )
        )
    }
}
