/*
 * Feeds a RecyclerView of voucher categories, each row showing a name and an icon.
 * onCreateViewHolder looks up the row views by hand into a CouponItemBinding. onBindViewHolder
 * sets the title and picks the icon source: the exact value "next_icon" is treated as a bundled
 * drawable name, and any other value is handed to Glide. A row click goes to a SwitchClickListener
 * of kind 2, which receives this adapter and the category.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener
import com.bravevex.giftVoucher.model.VoucherCategoryModel
import com.bravevex.utils.CustomTextView
import app.databinding.CouponItemBinding

class VoucherCategoryAdapter(
    var categories: List<VoucherCategoryModel>,
    val listener: CategorySelectionCallback
) : RecyclerView.Adapter<VoucherCategoryAdapter.CategoryViewHolder>() {
    class CategoryViewHolder(val binding: CouponItemBinding):
        RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.categoryvoucher_item, parent, false)
        // Binds the row views by hand; a missing view fails with its resource name.
        var missingId = R.id.icon_text
        val iconText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.icon_text)
        if (iconText != null) {
            missingId = R.id.img
            val img = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
            if (img != null) {
                val layout = view as RelativeLayout
                // The RelativeLayout root is passed twice, as the binding root and as its layout
                // field; the root must be a RelativeLayout or the cast above throws.
                val binding = CouponItemBinding(layout, iconText, img, layout)
                return CategoryViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]

        holder.binding.titleText.text = category.categoryName
        // A TextView runs marquee scrolling only while it is selected, so the title is marked
        // selected.
        holder.binding.titleText.isSelected = true

        if (category.categoryIcon == "next_icon") {
            // getIdentifier resolves the drawable by name in this app's package and returns 0 when
            // no drawable has that name.
            val drawableResource = holder.binding.imageView.context.resources.getIdentifier(
                category.categoryIcon,
                "drawable",
                holder.binding.imageView.context.packageName
            )
            holder.binding.imageView.setImageResource(drawableResource)
        } else {
            // Any other value, such as an image URL, is loaded and fitted by Glide.
            Glide.with(holder.binding.imageView.context)
                .load(category.categoryIcon)
                .fitCenter()
                .into(holder.binding.imageView)
        }

        holder.itemView.setOnClickListener(SwitchClickListener(2, this, category))

    }

}
