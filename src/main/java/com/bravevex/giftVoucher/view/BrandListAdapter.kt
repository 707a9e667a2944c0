/*
 * Feeds a RecyclerView of brand logos, each with a wishlist toggle. onCreateViewHolder looks up
 * the row views by hand into an ItemCategoryDetailsBinding, and onBindViewHolder loads the logo
 * and shows exactly one of the add or remove icons. The add and remove icons use kind 0 click
 * listeners that pass the brand and its position to listener.onBrandSelected as "ADD" or "DELETE".
 * The brands list can be replaced through updateList or assigned directly by other classes, and
 * each path is followed by a full refresh.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.MultiActionClickListener
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.giftVoucher.model.BrandListModel
import app.databinding.ItemCategoryDetailsBinding

/**
 * Shows each brand's logo (`iconLink`) with a wishlist add/remove toggle.
 *
 * Wishlist state lives in each [BrandListModel.isWishlisted].
 */
class BrandListAdapter(
    val fragment: CategoryDetailsFragment,
    var brands: List<BrandListModel>,
    val listener: BrandSelectionListener
) : RecyclerView.Adapter<BrandListAdapter.BrandViewHolder>() {

    /**
     * The holder's itemView is the binding's baseCard, so whole-row clicks land on the card.
     */
    class BrandViewHolder(val binding: ItemCategoryDetailsBinding) :
        RecyclerView.ViewHolder(binding.baseCard)

    override fun getItemCount(): Int = brands.size

    /** Shows [list] in place of the current brands. */
    fun updateList(list: List<BrandListModel>) {
        brands = list
        // A full refresh is used because the new list may differ in length and order from the old
        // one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_details, parent, false)
        // Binds the row views by hand; a missing view fails with its resource name.
        var missingId = R.id.addToWishlist
        val addToWishlist = ViewBindings.findChildViewById<ImageView>(view, R.id.addToWishlist)
        if (addToWishlist != null) {
            missingId = R.id.img
            val img = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
            if (img != null) {
                missingId = R.id.layout_item_wishlist
                val layoutItemWishlist =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_item_wishlist)
                if (layoutItemWishlist != null) {
                    missingId = R.id.removeWishList
                    val removeWishList = ViewBindings.findChildViewById<ImageView>(view, R.id.removeWishList)
                    if (removeWishList != null) {
                        // The root is cast to MaterialCardView, so the layout root must be that
                        // type or this line throws ClassCastException.
                        val binding = ItemCategoryDetailsBinding(
                            view as MaterialCardView,
                            addToWishlist,
                            img,
                            layoutItemWishlist,
                            removeWishList
                        )
                        return BrandViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = brands[position]

        Glide.with(holder.binding.img.context)
            .load(brand.iconLink)
            .fitCenter()
            .into(holder.binding.img)

        // isWishlisted is nullable; null is treated the same as false, showing the add icon.
        if (brand.isWishlisted == true) {
            holder.binding.removeWishList.visibility = View.VISIBLE
            holder.binding.addToWishlist.visibility = View.GONE
        } else {
            holder.binding.addToWishlist.visibility = View.VISIBLE
            holder.binding.removeWishList.visibility = View.GONE
        }
        // The position is captured at bind time, so the listener reports the index the row had
        // when it was last bound.
        holder.binding.addToWishlist.setOnClickListener(WishlistActionClickListener(position, 0, this, brand))
        holder.binding.removeWishList.setOnClickListener(WishlistRemoveClickListener(position, 0, this, brand))

        holder.itemView.setOnClickListener(MultiActionClickListener(5, this, brand))
    }
}
