/*
 * Holds one choose-coupon row's views as final fields, set only through the constructor from views
 * the caller passes, with no lookup or null check.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** Views of item_choose_coupon that ChooseCouponAdapter uses, named after their ids. */
public final class ItemChooseCouponBinding {
  public final RelativeLayout root;

  public final CustomTextView coupanDiscount;

  public final ImageView couponImg;

  public final CustomTextView couponName;

  public final CustomTextView discountOnCoupon;

  /**
   * The three CustomTextView arguments are positional, so swapping couponName with either discount
   * view still compiles.
   */
  public ItemChooseCouponBinding(RelativeLayout root, CustomTextView coupanDiscount,
      ImageView couponImg, CustomTextView couponName, CustomTextView discountOnCoupon) {
    this.root = root;
    this.coupanDiscount = coupanDiscount;
    this.couponImg = couponImg;
    this.couponName = couponName;
    this.discountOnCoupon = discountOnCoupon;
  }
}
