/*
 * Shows wishlist brands as rows with name, discount badge and icon, styled by the Type given at
 * construction. On active lists, the cancel button's tap reaches the fragment as a DELETE action
 * through WishListDeleteClickListener. Other types are dimmed and have no cancel button. Row taps
 * go through ClickDispatchListener with this adapter and the brand.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ItemMyWishlistBinding
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.utils.Utility

class WishListAdapter(
    val fragment: MyWishListFragment,
    items: ArrayList<BrandListModel>, val type: Type,
    listener: MyWishListFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<BrandListModel> = items
    /**
     * The fragment, seen as a BrandSelectionListener, receives the delete events.
     */
    val itemClickListener: BrandSelectionListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMyWishlistBinding.inflate(inflater, parent, false)
        return WishListViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WishListViewHolder
        val item = items[position]

        val binding = viewHolder.binding

        // Title
        binding.name.text = item.brandName


        // A null discount becomes "0", and only formatted text that is exactly "0" hides the
        // badge; INVISIBLE keeps its space.
        var discount = item.serviceProviderDiscount?.let {
            Utility.formatDecimal(Utility.parseDoubleSafe(it))
        }
        if (discount == null)
            discount = "0"
        if (discount == "0") {
            binding.discount.visibility = View.INVISIBLE
        } else {
            binding.discount.visibility = View.VISIBLE
            binding.discount.text = "Flat $discount % OFF"
        }

        Glide.with(binding.img.context)
            .load(item.iconLink)
            .fitCenter()
            .into(binding.img)

        // Rows of any type other than MY_WISHLIST_ACTIVE are drawn at 40% opacity.
        if (type == Type.MY_WISHLIST_ACTIVE) {
            binding.cancelBtn.visibility = View.VISIBLE
            binding.root.alpha = 1f
        } else {
            binding.cancelBtn.visibility = View.GONE
            binding.root.alpha = 0.4f
        }


        // The listener captures the position at bind time along with the item.
        binding.cancelBtn.setOnClickListener(
            WishListDeleteClickListener(
                this,
                item, position
            )
        )


        holder.itemView.setOnClickListener(
            ClickDispatchListener(
                4,
                this,
                item
            )
        )
    }

    class WishListViewHolder(val binding: ItemMyWishlistBinding) : RecyclerView.ViewHolder(binding.root)
}
