/*
 * Shows coupon categories as rows. onCreateViewHolder inflates item_category_coupon and binds its
 * image card, name and icon views, throwing if one is missing. onBindViewHolder writes the
 * category name and icon for each position, and a missing icon falls back to the default coupon
 * drawable. Each row's tap goes to a ClickDispatchListener with action 1, the adapter and the
 * item.
 */
package com.bravevex.coupon.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import com.bravevex.coupon.model.CouponCategoryModel
import com.bravevex.utils.CustomTextView
import itembinding.CategoryCouponItemBinding
import viewutils.ViewFinder

class CouponCategoryAdapter(
    var items: ArrayList<CouponCategoryModel>,
    val listener: CouponCategoryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = items.size

    class CouponCategoryViewHolder(val binding: CategoryCouponItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_coupon, parent, false)
        // Bind the item views; the first required view that is missing is reported
        var missingId = R.id.category_coupon_img
        val categoryCouponImg = ViewFinder.findChildViewById(view, R.id.category_coupon_img) as MaterialCardView?
        if (categoryCouponImg != null) {
            missingId = R.id.coupon_ctg_name
            val categoryName = ViewFinder.findChildViewById(view, R.id.coupon_ctg_name) as CustomTextView?
            if (categoryName != null) {
                missingId = R.id.icVoucherImg
                val icVoucherImg = ViewFinder.findChildViewById(view, R.id.icVoucherImg) as ImageView?
                if (icVoucherImg != null) {
                    val binding = CategoryCouponItemBinding(view as RelativeLayout, categoryCouponImg, categoryName, icVoucherImg)
                    return CouponCategoryViewHolder(binding)
                }
            }
        }
        /**
         * missingId is set before each lookup, so the message names the first absent view. The
         * root must also be a RelativeLayout for the binding cast.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CouponCategoryViewHolder
        val item = items[position]
        val binding = holder.binding
        binding.apply {

            categoryName.text = item.categoryName
            // The selected state is set on every bind for every row, so it does not mark the
            // chosen category.
            categoryName.isSelected = true

            if(item.categoryIcon != null){
                ViewFinder.loadImage(icVoucherImg, item.categoryIcon!!)
            }else{
                icVoucherImg.setImageResource(R.drawable.default_coupon_img)
            }


            // A new listener is made on each bind, so a recycled row always carries the item of
            // its current position.
            holder.itemView.setOnClickListener(ClickDispatchListener(1, this@CouponCategoryAdapter, item))
        }
    }
}
