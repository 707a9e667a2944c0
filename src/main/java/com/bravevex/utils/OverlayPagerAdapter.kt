/*
 * Supplies ViewPager pages for a list of overlays, one page per OverlayModel. instantiateItem
 * inflates a page and fills its title, subtitle, image and call-to-action visibility from a fixed
 * table keyed by screenName. It then attaches click listeners that receive the adapter and the
 * page's overlay, and adds the page to the container. The page view itself is the key that
 * isViewFromObject and destroyItem receive later.
 */
package com.bravevex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.click.MultiActionClickListener
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.commonmodel.OverlayModel
import java.util.ArrayList

class OverlayPagerAdapter(
    mContext: Context,
    overlays: ArrayList<OverlayModel>,
    listener: HomePageFragment
) : PagerAdapter() {

    var overlays: List<OverlayModel> = overlays
    var inflater: LayoutInflater
    /**
     * The field is typed as HomePageOverlayCallback while the constructor takes a
     * HomePageFragment, so that fragment must implement this interface for the assignment to
     * compile.
     */
    var listener : HomePageOverlayCallback

    init {
        this.listener = listener
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * overlays is a var; after replacing it, notifyDataSetChanged must be called before the pager
     * reads the new count, as PagerAdapter requires.
     */
    override fun getCount(): Int {
        return overlays.size
    }

    /**
     * Pages are keyed by their own root view, and the cast requires the root of item_layover to be
     * a RelativeLayout.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as RelativeLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View

        itemView = inflater.inflate(R.layout.item_layover, container, false)
        val overlay: OverlayModel = overlays[position]

        val imageView = itemView.findViewById<View>(R.id.img) as ImageView
        val tvTitle = itemView.findViewById<View>(R.id.tvTitle) as TextView
        val tvSubTitle = itemView.findViewById<View>(R.id.tvSubTitle) as TextView
        val btnCTA = itemView.findViewById<View>(R.id.btnCTA) as TextView
        // Only these four names get content; any other screenName keeps the layout's defaults, and
        // only UPI_LITE shows the call-to-action button.
        when (overlay.screenName){
            "VOUCHERS" ->{
                tvTitle.text = "Gift Vouchers"
                tvSubTitle.text = "Get a Purchase Voucher and save on your expenses!"
                imageView.setImageResource(R.drawable.ic_gift_voucher_offer)
                btnCTA.visibility = View.GONE
            }
            "RECHARGE" ->{
                tvTitle.text = "No Platform Fees!"
                tvSubTitle.text = "Now recharge and pay bills without any fees"
                imageView.setImageResource(R.drawable.ic_recharge_overlay)
                btnCTA.visibility = View.GONE
            }
            "UPI_LITE" ->{
                tvTitle.text = "Activate UPI Lite ⚡"
                tvSubTitle.text = "Make UPI payments faster with a single click"
                imageView.setImageResource(R.drawable.ic_overlay_test)
                btnCTA.visibility = View.VISIBLE
            }
            "INTRO" ->{
                tvTitle.text = ""
                tvSubTitle.text = ""
                imageView.setImageResource(R.drawable.ic_overlay_intro)
                btnCTA.visibility = View.GONE
            }
        }

        // The page and its button get different listener classes and codes (8 and 12), each
        // holding this adapter and the current overlay.
        itemView.setOnClickListener(SwitchClickListener(8, this, overlay))
        btnCTA.setOnClickListener(MultiActionClickListener(12, this, overlay))
        // The view was inflated without being attached, so it is added here, and destroyItem
        // removes the same view.
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as RelativeLayout)
    }
}
