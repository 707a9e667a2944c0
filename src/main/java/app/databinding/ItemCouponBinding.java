/*
 * Holds the views of one coupon row as final fields, filled only by the constructor from views the
 * caller has already found.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravevex.utils.CustomTextView;

/** Views of item_layout_coupons that CouponsAdapter uses. */
public final class ItemCouponBinding {
  public final LinearLayout root;

  public final ImageView ivItemCoupen;

  public final LinearLayout llCouponLayout;

  public final CustomTextView monthDate;

  public final LinearLayout monthLayout;

  public final CustomTextView tvCouponName;

  public final CustomTextView tvExpire;

  /**
   * llCouponLayout and monthLayout are both LinearLayout, and monthDate, tvCouponName and tvExpire
   * are all CustomTextView, so arguments must follow this exact order.
   */
  public ItemCouponBinding(LinearLayout root, ImageView ivItemCoupen, LinearLayout llCouponLayout,
      CustomTextView monthDate, LinearLayout monthLayout, CustomTextView tvCouponName,
      CustomTextView tvExpire) {
    this.root = root;
    this.ivItemCoupen = ivItemCoupen;
    this.llCouponLayout = llCouponLayout;
    this.monthDate = monthDate;
    this.monthLayout = monthLayout;
    this.tvCouponName = tvCouponName;
    this.tvExpire = tvExpire;
  }
}
