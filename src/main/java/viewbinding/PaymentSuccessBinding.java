/*
 * Bundles five views passed to the constructor and stores them unchanged in final fields. It finds
 * no views itself, so whoever builds it must pass views taken from the inflated layout, and
 * nothing here checks them for null.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

/** Views of layout_voucher_categories that CategoryVoucherFragment looks up and uses. */
public final class PaymentSuccessBinding {
  public final RelativeLayout root;

  public final ImageView backBtnadd;

  public final RelativeLayout layoutUpi;

  public final CustomTextView upi;

  public final RecyclerView voucherCategory;

  public PaymentSuccessBinding(RelativeLayout root, ImageView backBtnadd, RelativeLayout layoutUpi,
      CustomTextView upi, RecyclerView voucherCategory) {
    this.root = root;
    this.backBtnadd = backBtnadd;
    this.layoutUpi = layoutUpi;
    this.upi = upi;
    this.voucherCategory = voucherCategory;
  }
}
