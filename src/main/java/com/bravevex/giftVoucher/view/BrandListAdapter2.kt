/*
 * Shows a list of brands as icons in a RecyclerView, using one ImageView holder type for every
 * row. The layout each row inflates depends only on type: TOP_BRAND_HOME gets the home item
 * layout, and any other value gets the all-brands layout. On bind, Glide loads the brand's
 * iconLink into the holder's image, and the row gets a ClickDispatchListener built with this
 * adapter and that brand.
 */
package com.bravevex.giftVoucher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.view.ClickDispatchListener
import com.bravevex.giftVoucher.model.BrandListModel

/** Adapter that shows the icons of [brands] in the layout chosen by [type]. */
class BrandListAdapter2(mList: List<BrandListModel>, val type: BrandType, mInterface: BrandSelectionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BrandImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.img)
    }

    /**
     * Reassigning brands does not refresh the rows on screen by itself; the adapter still has to
     * be notified of the change.
     */
    var brands: List<BrandListModel> = mList

    val listener: BrandSelectionCallback = mInterface

    override fun getItemCount(): Int {
        return brands.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brand = brands[position]
        when (holder) {
            is BrandImageViewHolder -> {
                // centerCrop fills the ImageView and trims any overflow, so icons of different
                // sizes line up. Loading into a recycled holder's ImageView replaces the image of
                // the brand it showed before.
                Glide.with(holder.image.context).load(brand.iconLink).centerCrop().into(holder.image)
                // The listener is replaced on every bind, so a recycled row dispatches the brand
                // it now shows, not an earlier one.
                holder.itemView.setOnClickListener(
                    ClickDispatchListener(5, this@BrandListAdapter2, brand)
                )
            }
        }
    }

    /**
     * viewType is ignored because the layout is chosen once per adapter from type, so all rows in
     * one list look alike.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            BrandType.TOP_BRAND_HOME -> BrandImageViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_top_brands_home, parent, false)
            )

            else -> BrandImageViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_top_brands_all, parent, false)
            )
        }
    }
}
