/*
 * Shows MyRewardsData entries as RecyclerView rows built from myreward_item_layout.
 * onCreateViewHolder checks that fourteen children of the inflated row exist, but only seven of
 * them, plus the root, go into the ItemMyRewardBinding kept by RewardViewHolder. onBindViewHolder
 * fills the row from the reward at that position: a shortened payee name, the paid amount when it
 * is non-zero, and a signed coin count whose sign, colour and icon depend on txnType. It also
 * shows the time stamp and an optional month header.
 */
package com.bravevex.myRewards.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.myRewards.model.MyRewardsData
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import app.databinding.ItemMyRewardBinding
import viewutils.ViewFinder
import java.math.BigDecimal

class MyRewardsHistoryAdapter(

    mList: ArrayList<MyRewardsData>, mInterface: RewardsMarker
) :
    RecyclerView.Adapter<MyRewardsHistoryAdapter.RewardViewHolder>() {
    /**
     * This shares the ArrayList passed in rather than copying it. DateRangePickedListener assigns
     * MyRewardsHome.items to it and clears that list, so the adapter shows whatever the home
     * currently holds.
     */
    var rewards: MutableList<MyRewardsData> = mList

    class RewardViewHolder(val binding: ItemMyRewardBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val reward = rewards[position]

        // Names longer than three words lose their last word
        val fullName = reward.payeeName.toString()
        // The name is split on single spaces, so "A B C D" is shown as "A B C" while "A B C" is
        // kept. Repeated spaces create empty parts that count toward the limit: "A  B C" has four
        // parts and is shown as "A  B".
        val nameParts = fullName.split(" ")
        val desiredName = if (nameParts.size > 3) {
            nameParts.dropLast(1).joinToString(" ")
        } else {
            fullName
        }
        holder.binding.transactionName.text = desiredName
        val bigDecimalValue = reward.txnAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val zero = BigDecimal.ZERO
        // compareTo ignores scale, so "0" and "0.00" both hide the paid amount, where equals would
        // not; an empty or missing amount counts as zero.
        if (bigDecimalValue.compareTo(zero) == 0) {
            holder.binding.paidMoney.visibility = View.GONE
        } else {
            holder.binding.paidMoney.visibility = View.VISIBLE
            // The label uses the raw txnAmount string rather than the parsed value. An amount of
            // "150.50" therefore keeps its original digits and is shown as the paid string
            // resource followed by " ₹150.50".
            holder.binding.paidMoney.text=
                holder.itemView.context.getString(R.string.paid)+" \u20B9"+reward.txnAmount
        }
        // Only the exact, case-sensitive value "DEBIT" gets the minus sign, black text and
        // reward_right_img. "debit", null or any other type falls to the plus branch, so 20 points
        // are shown as "+20 coins" in green.
        if (reward.txnType != null && reward.txnType.equals("DEBIT")) {
            holder.binding.complaintStatusIcon.setImageResource(R.drawable.reward_right_img)
            holder.binding.amount.text="-"+reward.rewardsPoint+" coins"
            holder.binding.amount.setTextColor(holder.itemView.context.getColor(R.color.black))
        }else {
            holder.binding.complaintStatusIcon.setImageResource(R.drawable.rewards_left_image)
            holder.binding.amount.text="+"+reward.rewardsPoint+" coins"
            holder.binding.amount.setTextColor(holder.itemView.context.getColor(R.color.greentext))

        }
        // Both time-stamp formats go through ConstantMethods.formatDate with an empty third
        // argument. The row shows the abbreviated month, the day, and a 12-hour time with an AM/PM
        // marker.
        holder.binding.transTimeDate.text= ConstantMethods.formatDate(reward.txnTimeStamp,
            "MMM dd, hh:mm a", "")
        val month= ConstantMethods.formatDate(reward.txnTimeStamp, "MMMM yyyy", "")
        holder.binding.monthDate.text=month
        // As in the coupons list, only an exactly empty monthChange hides the header, and any
        // other value replaces the formatted month text.
        if(reward.monthChange == "")
        {
            holder.binding.monthLayout.visibility = View.GONE
        }else {
            holder.binding.monthLayout.visibility = View.VISIBLE
            holder.binding.monthDate.text = reward.monthChange
        }
        // Setting a listener makes the row clickable and replaces whatever listener a recycled row
        // had before.
        holder.itemView.setOnClickListener(NoOpClickListener())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.myreward_item_layout, parent, false)
        // Look up every child the item layout needs; the first missing one is reported
        var missingId = R.id.amount
        // missingId moves forward before every lookup, so the exception below names the first
        // absent child and the later lookups are skipped.
        val amount = (ViewFinder.findChildViewById(view, R.id.amount) as CustomTextView?)
        if (amount != null) {
            missingId = R.id.amount1
            // Children such as amount1 are only checked for presence and are not kept in the
            // binding.
            if ((ViewFinder.findChildViewById(view, R.id.amount1) as CustomTextView?) != null) {
                missingId = R.id.check_status_layout
                if ((ViewFinder.findChildViewById(view, R.id.check_status_layout) as MaterialCardView?) != null) {
                    missingId = R.id.complaint_status_icon
                    val complaintStatusIcon = (ViewFinder.findChildViewById(view, R.id.complaint_status_icon) as ImageView?)
                    if (complaintStatusIcon != null) {
                        missingId = R.id.equal
                        if ((ViewFinder.findChildViewById(view, R.id.equal) as CustomTextView?) != null) {
                            // This child is looked up under the id from com.jalvibex.library.R, not
                            // the app's own R.
                            missingId = com.jalvibex.library.R.id.layout
                            if ((ViewFinder.findChildViewById(view, com.jalvibex.library.R.id.layout) as LinearLayout?) != null) {
                                missingId = R.id.monthDate
                                val monthDate = (ViewFinder.findChildViewById(view, R.id.monthDate) as CustomTextView?)
                                if (monthDate != null) {
                                    missingId = R.id.monthDate_reverse
                                    if ((ViewFinder.findChildViewById(view, R.id.monthDate_reverse) as CustomTextView?) != null) {
                                        missingId = R.id.month_layout
                                        val monthLayout = (ViewFinder.findChildViewById(view, R.id.month_layout) as LinearLayout?)
                                        if (monthLayout != null) {
                                            missingId = R.id.month_layout_reverse
                                            if ((ViewFinder.findChildViewById(view, R.id.month_layout_reverse) as LinearLayout?) != null) {
                                                missingId = R.id.paid_money
                                                val paidMoney = (ViewFinder.findChildViewById(view,
                                                    R.id.paid_money) as CustomTextView?)
                                                if (paidMoney != null) {
                                                    missingId = R.id.remark_tv
                                                    if ((ViewFinder.findChildViewById(view, R.id.remark_tv) as CustomTextView?) != null) {
                                                        // The root is cast to RelativeLayout only after
                                                        // remark_tv is found. A different root type
                                                        // therefore fails with a cast exception rather than
                                                        // the NullPointerException below.
                                                        val root = view as RelativeLayout
                                                        missingId = R.id.trans_time_date
                                                        val transTimeDate = (ViewFinder.findChildViewById(view,
                                                            R.id.trans_time_date) as CustomTextView?)
                                                        if (transTimeDate != null) {
                                                            missingId = R.id.transaction_name
                                                            val transactionName = (ViewFinder.findChildViewById(view,
                                                                R.id.transaction_name) as CustomTextView?)
                                                            if (transactionName != null) {
                                                                val binding = ItemMyRewardBinding(
                                                                    root, amount, complaintStatusIcon, monthDate,
                                                                    monthLayout, paidMoney, transTimeDate, transactionName
                                                                )
                                                                return RewardViewHolder(
                                                                    binding
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
