/*
 * Holds the choose-coupon screen's views as final fields, each set once from the constructor
 * arguments with no lookup or null check.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

/** Views of layout_choose_coupon that ChooseCouponFragment uses, named after their ids. */
public final class LayoutChooseCouponBinding {
  public final RelativeLayout root;

  public final ImageView backbtn;

  public final RecyclerView chooseCouponRecycle;

  public final RelativeLayout couponNotFound;

  public final CustomTextView nocoupontext;

  public final CustomEdittext searchCoupon;

  /**
   * root and couponNotFound are both RelativeLayout, so the compiler cannot catch a caller that
   * passes them in swapped positions.
   */
  public LayoutChooseCouponBinding(RelativeLayout root, ImageView backbtn,
      RecyclerView chooseCouponRecycle, RelativeLayout couponNotFound, CustomTextView nocoupontext,
      CustomEdittext searchCoupon) {
    this.root = root;
    this.backbtn = backbtn;
    this.chooseCouponRecycle = chooseCouponRecycle;
    this.couponNotFound = couponNotFound;
    this.nocoupontext = nocoupontext;
    this.searchCoupon = searchCoupon;
  }
}
