/*
 * Holds one coupon row's views as final fields, set only by the constructor from views the caller
 * supplies, with no lookup or null check.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravevex.utils.CustomTextView;

/** Views of item_my_coupon that MyCouponAdapter uses. */
public final class MyCouponItemBinding {
  public final LinearLayout root;

  public final ImageView copyCta;

  public final CustomTextView couponCode;

  public final ImageView ivItemCoupen;

  public final CustomTextView tvCouponName;

  public final CustomTextView tvExpire;

  /**
   * copyCta and ivItemCoupen are both ImageView, so their order matters even though a swap
   * compiles.
   */
  public MyCouponItemBinding(LinearLayout root, ImageView copyCta, CustomTextView couponCode,
      ImageView ivItemCoupen, CustomTextView tvCouponName, CustomTextView tvExpire) {
    this.root = root;
    this.copyCta = copyCta;
    this.couponCode = couponCode;
    this.ivItemCoupen = ivItemCoupen;
    this.tvCouponName = tvCouponName;
    this.tvExpire = tvExpire;
  }
}
