/*
 * Shows a list of brands as icon cards, each row inflated from the all-brands item layout. The
 * holder wraps an ItemTopBrandBinding built by hand from the card root and its img child. On bind,
 * Glide loads the brand's iconLink into that image, and the row gets a MultiActionClickListener
 * built with this adapter and the brand.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.MultiActionClickListener
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.giftVoucher.model.BrandListModel
import holders.ItemTopBrandBinding

/** Adapter that shows the icons of [brands] as cards. */
class TopBrandsAdapter(brandsCategoryList: List<BrandListModel>, mInterface: BrandSelectionCallback) : RecyclerView.Adapter<TopBrandsAdapter.TopBrandViewHolder>() {

    class TopBrandViewHolder(val binding: ItemTopBrandBinding) : RecyclerView.ViewHolder(binding.root as MaterialCardView)

    var brands: List<BrandListModel> = brandsCategoryList

    val listener: BrandSelectionCallback = mInterface

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopBrandViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_brands_all, parent, false)
        // A layout without an img child fails at once here with the resource name in the message,
        // rather than later during binding.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img))
        // The cast requires the layout's root to be a MaterialCardView, as the holder's
        // constructor also expects.
        val card = view as MaterialCardView
        return TopBrandViewHolder(ItemTopBrandBinding(6, card, image))
    }

    override fun onBindViewHolder(holder: TopBrandViewHolder, position: Int) {
        val brand = brands[position]
        // The image is cast back to ImageView so Glide can load into it.
        val image = holder.binding.img as ImageView
        Glide.with(image.context).load(brand.iconLink).centerCrop().into(image)
        // Setting the listener on each bind ties the click to the brand at this position, even
        // when the holder is reused.
        holder.itemView.setOnClickListener(
            MultiActionClickListener(7, this@TopBrandsAdapter, brand)
        )
    }

    override fun getItemCount(): Int = brands.size
}
