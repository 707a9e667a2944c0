/*
 * Builds ViewPager pages from the banners list, so the page count follows banners size. Each
 * instantiateItem inflates a card, loads the banner image and brand logo through Glide, formats
 * the discount and wires a click listener. It then adds the card to the container and returns the
 * card itself as the page key. Because the key is the view, isViewFromObject is a plain reference
 * check and destroyItem removes that same view.
 */
package com.bravevex.giftVoucher.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.google.android.material.card.MaterialCardView
import com.yesbank.yespaynext.R
import com.bravevex.OnBoardingFlow.banner.model.ResponseBody
import app.homepage.HomePageClickListener
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Pages through the gift voucher banners, showing image, brand logo, discount and brand name.
 */
class BannerPagerAdapter(
    private var context: Context,
    var banners: ArrayList<ResponseBody>,
    var giftVoucherMain: GiftVouchersMainFragment
) : PagerAdapter() {

    /**
     * Obtained once from the constructor context and reused for every page inflation.
     */
    private var layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key handed back by instantiateItem is the inflated card, so a page matches only its
        // own view; the cast throws if the layout root is not a MaterialCardView.
        return view == `object` as MaterialCardView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the card is added to the container explicitly further
        // down, before it is returned.
        val view = layoutInflater.inflate(R.layout.item_banner_gift_voucher, container, false)
        val img = view.findViewById<View>(R.id.bannerImg) as ImageView
        val imgLogo = view.findViewById<View>(R.id.brandLogo) as ImageView
        val offer = view.findViewById<View>(R.id.brandDiscount) as TextView
        val brandName = view.findViewById<View>(R.id.brandname) as TextView

        Glide.with(context)
            .load(banners[position].imageURL)
            .centerCrop()
            .placeholder(R.drawable.splash_back)
            .into(img)

        Glide.with(context)
            .load(banners[position].brandLogo)
            .fitCenter()
            .into(imgLogo)

        // A null discount shows as "0". The BigDecimal step drops trailing zeros without
        // scientific notation: "12.50" becomes "12.5" and "10.00" becomes "10". A non-numeric
        // string throws NumberFormatException here.
        val discount: String = banners[position].discount ?: "0"
        val formattedDiscount = BigDecimal(discount).stripTrailingZeros().toPlainString()

        offer.text = "$formattedDiscount % OFF"
        brandName.text =  banners[position].brandName

        view.setOnClickListener(HomePageClickListener(this, position, 1))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same card instance that instantiateItem returned as this page's key.
        container.removeView(`object` as MaterialCardView)
    }
}
