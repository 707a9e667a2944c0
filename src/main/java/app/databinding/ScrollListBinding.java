/*
 * Bundles four final view references for a coupon list screen: the root, a back button, the list
 * and a scroll view, set once by the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of layout_my_coupons that MyCouponFragment uses, named after their ids. */
public final class ScrollListBinding {
  public final RelativeLayout root;

  public final ImageView backBtn;

  public final RecyclerView myCouponRecycle;

  public final ScrollView noCouponLayout;

  /**
   * Views are stored exactly as passed, with no lookups or null checks.
   */
  public ScrollListBinding(RelativeLayout root, ImageView backBtn,
      RecyclerView myCouponRecycle, ScrollView noCouponLayout) {
    this.root = root;
    this.backBtn = backBtn;
    this.myCouponRecycle = myCouponRecycle;
    this.noCouponLayout = noCouponLayout;
  }
}
