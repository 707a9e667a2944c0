/*
 * Adapts a list of ChooseCouponModel items into coupon rows. onCreateViewHolder inflates
 * item_choose_coupon and binds its views by hand, and onBindViewHolder fills in the brand,
 * details, image and price for each position. A zero amount shows the free label instead of a
 * rupee price. Row taps go to a MultiActionClickListener built from the adapter and the row's
 * item, so the items list and the row positions must stay in step.
 */
package com.bravevex.coupon.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.MultiActionClickListener
import app.databinding.ItemChooseCouponBinding
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import viewutils.ViewFinder
import java.math.BigDecimal

   /**
    * items is read by position on every bind, so replacing or changing it needs a matching notify
    * call on the adapter.
    */
   class ChooseCouponAdapter(
    var items: ArrayList<ChooseCouponModel>,
    var context: Context ,
    val listener: ChooseCouponListener,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = items.size

    class ChooseCouponViewHolder(val binding: ItemChooseCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_coupon, parent, false)
        // Bind the item views; the first required view that is missing is reported
        var missingId = R.id.cardview
        /**
         * The card view is only checked for presence and is not passed to the binding.
         */
        if (ViewFinder.findChildViewById(view, R.id.cardview) as MaterialCardView? != null) {
            missingId = R.id.coupan_discount
            val couponDiscount = ViewFinder.findChildViewById(view, R.id.coupan_discount) as CustomTextView?
            if (couponDiscount != null) {
                missingId = R.id.coupon_img
                val couponImg = ViewFinder.findChildViewById(view, R.id.coupon_img) as ImageView?
                if (couponImg != null) {
                    missingId = R.id.coupon_name
                    val couponName = ViewFinder.findChildViewById(view, R.id.coupon_name) as CustomTextView?
                    if (couponName != null) {
                        missingId = R.id.discount_on_coupon
                        val discountOnCoupon = ViewFinder.findChildViewById(view, R.id.discount_on_coupon) as CustomTextView?
                        if (discountOnCoupon != null) {
                            val binding = ItemChooseCouponBinding(view as RelativeLayout, couponDiscount, couponImg, couponName, discountOnCoupon)
                            return ChooseCouponViewHolder(binding)
                        }
                    }
                }
            }
        }
        /**
         * missingId is advanced just before each lookup, so the message names the first view not
         * found: if cardview and coupan_discount exist but coupon_img does not, it names
         * coupon_img.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ChooseCouponViewHolder.
        holder as ChooseCouponViewHolder
        val item = items[position]
        val binding = holder.binding
        binding.apply {

            if(item.icon != null){
                ViewFinder.loadImage(couponImg, item.icon!!)
            }else{
                couponImg.setImageResource(R.drawable.default_coupon_img)
            }

            couponName.text = item.brandName
            discountOnCoupon.text = item.couponsDetails
            // compareTo ignores scale, so "0" and "0.00" both show the free label. A null or
            // non-numeric amount fails the check and takes the price branch.
            if (item.amount?.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) == 0){
                coupanDiscount.text = context.getString(R.string.free)
            }else{
                coupanDiscount.text = "\u20B9" + item.amount?.let { Utility.formatDecimal(Utility.parseDoubleSafe(it)) }
            }

            holder.itemView.setOnClickListener(MultiActionClickListener(3, this@ChooseCouponAdapter, item))
        }
    }
}
