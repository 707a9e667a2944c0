/*
 * Holds the root, image, title and divider views of one coupon row, filled by one of two
 * constructors, and variant records which constructor ran.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

public final class CouponItemBinding {
  /**
   * 1 when the divider is a text view (first constructor) and 0 when it is a RelativeLayout
   * (second constructor).
   */
  public final int variant;

  public final RelativeLayout rootView;

  public final ImageView imageView;

  public final CustomTextView titleText;

  /**
   * Declared as View because its concrete type depends on the constructor, so any cast should
   * check variant first.
   */
  public final View divider;

  public CouponItemBinding(RelativeLayout rootView, ImageView imageView,
      CustomTextView titleText, CustomTextView divider) {
    this.variant = 1;
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.divider = divider;
  }

  public CouponItemBinding(RelativeLayout rootView, CustomTextView titleText,
      ImageView imageView, RelativeLayout divider) {
    this.variant = 0;
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.divider = divider;
  }

}
