/*
 * Lists coupons with their codes. onCreateViewHolder inflates item_my_coupon and binds its views
 * by hand, throwing on the first missing one. onBindViewHolder renders the expiry, brand, a masked
 * code and the image for each position. Expired coupons are dimmed to half opacity and labelled
 * Expired. The row and its copy button get separate listeners, with actions 4 and 2, and each is
 * given the row's item.
 */
package com.bravevex.coupon.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.MultiActionClickListener
import app.databinding.MyCouponItemBinding
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.Utility
import viewutils.ViewFinder

class MyCouponAdapter(
    var items: ArrayList<ChooseCouponModel>,
    val listener: MyCouponListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = items.size

    class MyCouponViewHolder(val binding: MyCouponItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_coupon, parent, false)
        // Bind the item views; the first required view that is missing is reported
        var missingId = R.id.copy_CTA
        val copyCta = ViewFinder.findChildViewById(view, R.id.copy_CTA) as ImageView?
        if (copyCta != null) {
            missingId = R.id.coupon_code
            val couponCode = ViewFinder.findChildViewById(view, R.id.coupon_code) as CustomTextView?
            if (couponCode != null) {
                missingId = R.id.iv_item_coupen
                val ivItemCoupen = ViewFinder.findChildViewById(view, R.id.iv_item_coupen) as ImageView?
                if (ivItemCoupen != null) {
                    missingId = R.id.llCouponLayout
                    // llCouponLayout is only checked for presence and is not passed to the
                    // binding, whose root must be a LinearLayout.
                    if (ViewFinder.findChildViewById(view, R.id.llCouponLayout) as LinearLayout? != null) {
                        missingId = R.id.tv_coupon_name
                        val tvCouponName = ViewFinder.findChildViewById(view, R.id.tv_coupon_name) as CustomTextView?
                        if (tvCouponName != null) {
                            missingId = R.id.tv_expire
                            val tvExpire = ViewFinder.findChildViewById(view, R.id.tv_expire) as CustomTextView?
                            if (tvExpire != null) {
                                val binding = MyCouponItemBinding(view as LinearLayout, copyCta, couponCode, ivItemCoupen, tvCouponName, tvExpire)
                                return MyCouponViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        /**
         * missingId always holds the ID being looked up, so the message names the first view not
         * found.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MyCouponViewHolder
        val item = items[position]
        val binding = holder.binding
        binding.apply {


            // alpha is set in both branches because recycled rows keep the value from an earlier
            // bind.
            if(Utility.isDatePassed(item.couponExpiry)){
                holder.itemView.alpha = 0.5f
                tvExpire.text = "Expired"
            }
            else{
                holder.itemView.alpha = 1f
                // Formats couponExpiry with the day, short month and year pattern.
                tvExpire.text = "Expires on: ${ConstantMethods.formatDate(item.couponExpiry, "dd MMM yyyy" , "")}"
            }
            tvCouponName.text = item.brandName

          // Requires a non-null code of at least four characters, or this throws. Only the first
          // four characters are shown, followed by one star for each of the last four characters,
          // so there are always four stars: the code ABCD123456 shows as Code : ABCD****.
          val firstHalf = item.code!!.substring(item.code!!.length - 4)
            val endLength = item.code!!.substring(0 , 4)
            val stringBuilder = StringBuilder()
            for(i in 0  until firstHalf.length){
                stringBuilder.append("*")
            }

            couponCode.text = "Code : ${endLength+stringBuilder}"

            if(item.icon != null){
                ViewFinder.loadImage(ivItemCoupen, item.icon!!)
            }else{
                ivItemCoupen.setImageResource(R.drawable.default_coupon_img)
            }


            // The arguments here are action, item, adapter, which is a different order from
            // ChooseCouponAdapter's action, adapter, item.
            holder.itemView.setOnClickListener(MultiActionClickListener(4, item, this@MyCouponAdapter))

            // The copy button's listener is given the holder rather than the adapter.
            copyCta.setOnClickListener(ClickDispatchListener(2, item, holder))
        }
    }
}
