/*
 * Shows a list of MyCoupons as RecyclerView rows built from item_layout_coupons.
 * onCreateViewHolder inflates a row, checks that its six required children exist, and wraps them
 * in an ItemCouponBinding held by CouponViewHolder. onBindViewHolder then fills those views from
 * the coupon at that position. Binding also writes back to the model, because each coupon's
 * isActive is reset from its expiry date every time the row is shown. A tap on a row is passed to
 * the CouponsCallback given to the constructor.
 */
package com.bravevex.myRewards.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.myRewards.model.MyCoupons
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import androidx.core.content.ContextCompat
import app.databinding.ItemCouponBinding
import viewutils.ViewFinder
import java.util.Locale

class CouponsAdapter(mList: ArrayList<MyCoupons>, mInterface: CouponsCallback) :
    RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {
    /**
     * This holds the same ArrayList that was passed in, not a copy. Because it is a var, it can be
     * pointed at another list, and getItemCount and onBindViewHolder read whichever list it points
     * to at the time.
     */
    var coupons: List<MyCoupons> = mList
    val listener: CouponsCallback = mInterface

    class CouponViewHolder(val binding: ItemCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]

        // While the image loads, the row shows ic_my_coupon_error. fitCenter scales the image to
        // fit inside the view without cropping.
        Glide.with(holder.binding.ivItemCoupen.context).load(coupon.brandImage)
            .placeholder(R.drawable.ic_my_coupon_error)
            .fitCenter()
            .into(holder.binding.ivItemCoupen)

        // Capitalise the first letter of the brand name
        holder.binding.tvCouponName.text = coupon.brandNameOfCoupon?.let { name ->
            val locale = Locale.getDefault()
            // A null brand name sets the text to null. An empty name, or one whose first character
            // is not lowercase (such as "Nike" or "7up"), is shown unchanged.
            if (name.isNotEmpty() && Character.isLowerCase(name[0])) {
                buildString {
                    val titleChar = Character.toTitleCase(name[0])
                    // Some letters have a title case that differs from their upper case. For
                    // "ǆemal", the title case is "ǅ" and the upper case is "Ǆ", so the row shows
                    // "ǅemal".
                    if (titleChar != Character.toUpperCase(name[0])) {
                        append(titleChar)
                    } else {
                        append(name.substring(0, 1).uppercase(locale))
                    }
                    append(name.substring(1))
                }
            } else {
                name
            }
        }

        // The formatted expiry month is always written first. Only an exactly empty monthChange
        // hides the header. Any other value replaces that text, so the formatted month survives
        // only in a hidden header.
        val date = ConstantMethods.formatDate(coupon.expiryDateOfCoupon,
            "MMMM yyyy","")
        holder.binding.monthDate.text =date
        if(coupon.monthChange == "")
        {
            holder.binding.monthLayout.visibility = View.GONE
        }else {
            holder.binding.monthLayout.visibility = View.VISIBLE
            holder.binding.monthDate.text = coupon.monthChange
        }
        // Rows are recycled, so both branches set alpha, text and colour. Without that, a dimmed
        // expired row could carry its look over to an active coupon.
        if (Utility.isDatePassed(coupon.expiryDateOfCoupon)) {
            coupon.isActive = false
            holder.binding.llCouponLayout.alpha = 0.5f
            holder.binding.tvExpire.text = "Expired"
            holder.binding.tvExpire.setTextColor(ContextCompat.getColor(holder.binding.tvExpire.context, R.color.redColor))
        } else {
            coupon.isActive = true
            holder.binding.llCouponLayout.alpha = 1f
            holder.binding.tvExpire.text = "Expires on: ${ConstantMethods.formatDate(coupon.expiryDateOfCoupon,
                "dd MMM yyyy","")}"
            holder.binding.tvExpire.setTextColor(ContextCompat.getColor(holder.binding.tvExpire.context, R.color.text1_color))
        }
        // The lambda captures the coupon for this position. Rebinding a recycled row replaces the
        // listener, so a tap reports the coupon that was last bound to that row.
        holder.itemView.setOnClickListener {
            listener.onCouponsLoaded(coupon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_coupons, parent, false)
        // Look up every child the item layout needs; the first missing one is reported
        var missingId = R.id.iv_item_coupen
        // missingId is moved forward just before each lookup. If a child is null, the exception
        // below names that first missing id, and no later lookups run.
        val ivItemCoupen = (ViewFinder.findChildViewById(view, R.id.iv_item_coupen) as ImageView?)
        if (ivItemCoupen != null) {
            missingId = R.id.llCouponLayout
            val llCouponLayout = (ViewFinder.findChildViewById(view, R.id.llCouponLayout) as LinearLayout?)
            if (llCouponLayout != null) {
                missingId = R.id.monthDate
                val monthDate = (ViewFinder.findChildViewById(view, R.id.monthDate) as CustomTextView?)
                if (monthDate != null) {
                    missingId = R.id.month_layout
                    val monthLayout = (ViewFinder.findChildViewById(view, R.id.month_layout) as LinearLayout?)
                    if (monthLayout != null) {
                        missingId = R.id.tv_coupon_name
                        val tvCouponName = (ViewFinder.findChildViewById(view, R.id.tv_coupon_name) as CustomTextView?)
                        if (tvCouponName != null) {
                            missingId = R.id.tv_expire
                            val tvExpire = (ViewFinder.findChildViewById(view, R.id.tv_expire) as CustomTextView?)
                            if (tvExpire != null) {
                                // The root is cast to LinearLayout here, so a layout with a
                                // different root type fails with a cast exception instead of the
                                // NullPointerException.
                                val binding = ItemCouponBinding(
                                    view as LinearLayout, ivItemCoupen, llCouponLayout,
                                    monthDate, monthLayout, tvCouponName, tvExpire
                                )
                                return CouponViewHolder(
                                    binding
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
