/*
 * Groups the coupons-and-cashback views into final fields, filled only by the constructor from
 * views the caller has already found. Nothing here inflates, looks up or checks for null, so a
 * null argument stays null in its field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravevex.utils.CustomTextView;

/** Views of fragment_coupens_cashback that CouponsCashback and its listeners use, named after their ids. */
public final class FragmentCoupensCashbackBinding {
  public final RelativeLayout root;

  public final RelativeLayout allTrans;

  public final ImageView backBtn;

  public final ImageView imgCoupon;

  public final LinearLayout linearPoints;

  public final TabLayout tabLayoutCoupens;

  public final CustomTextView tvTitle;

  public final CustomTextView tvTotalCashback;

  public final CustomTextView tvTotalCoupon;

  public final ViewPager2 viewPagerCoupens;

  /**
   * Parameters follow field order. Three CustomTextView arguments sit side by side (title, total
   * cashback, total coupon), as do two RelativeLayouts and two ImageViews, so a swap among them
   * compiles without any warning.
   */
  public FragmentCoupensCashbackBinding(RelativeLayout root, RelativeLayout allTrans,
      ImageView backBtn, ImageView imgCoupon, LinearLayout linearPoints, TabLayout tabLayoutCoupens,
      CustomTextView tvTitle, CustomTextView tvTotalCashback, CustomTextView tvTotalCoupon,
      ViewPager2 viewPagerCoupens) {
    this.root = root;
    this.allTrans = allTrans;
    this.backBtn = backBtn;
    this.imgCoupon = imgCoupon;
    this.linearPoints = linearPoints;
    this.tabLayoutCoupens = tabLayoutCoupens;
    this.tvTitle = tvTitle;
    this.tvTotalCashback = tvTotalCashback;
    this.tvTotalCoupon = tvTotalCoupon;
    this.viewPagerCoupens = viewPagerCoupens;
  }
}
