/*
 * Holds the five views of one amount row as final references, filled by one of two constructors
 * that take the same views in different parameter orders, with variant recording which order was
 * used.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

public final class AmountItemBinding {
  /**
   * 0 when the constructor that takes logo first built the object, 1 when the one that takes
   * rootView first did.
   */
  public final int variant;

  public final RelativeLayout rootView;

  public final CustomTextView amount;

  public final ImageView logo;

  public final CustomTextView tv_name;

  public final CustomTextView voucher_tv;

  public AmountItemBinding(ImageView logo, RelativeLayout rootView, CustomTextView amount,
      CustomTextView tv_name, CustomTextView voucher_tv) {
    this.variant = 0;
    this.rootView = rootView;
    this.amount = amount;
    this.logo = logo;
    this.tv_name = tv_name;
    this.voucher_tv = voucher_tv;
  }

  public AmountItemBinding(RelativeLayout rootView, CustomTextView amount, ImageView logo,
      CustomTextView tv_name, CustomTextView voucher_tv) {
    this.variant = 1;
    this.rootView = rootView;
    this.amount = amount;
    this.logo = logo;
    this.tv_name = tv_name;
    this.voucher_tv = voucher_tv;
  }
}
