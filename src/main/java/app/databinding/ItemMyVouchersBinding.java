/*
 * Binds one bought-voucher row. inflate builds the row and delegates to bind, which casts the row
 * root and looks up seven child views by id into final fields, so later code reads them without
 * further searches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

/** Views of one item_my_vouchers row (a bought voucher). */
public final class ItemMyVouchersBinding {
  public final LinearLayout root;

  public final ImageView icVoucherImg;
  public final TextView tvVoucherName;
  public final TextView tvVoucherPrice;
  public final TextView tvPlusSign;
  public final TextView tvCoins;
  public final TextView tvVoucherDiscount;
  public final TextView tvVoucherDate;

  /**
   * findViewById stores null for a missing id. It throws ClassCastException at the assignment when
   * the id names a view of another class.
   */
  private ItemMyVouchersBinding(LinearLayout root) {
    this.root = root;
    this.icVoucherImg = root.findViewById(R.id.icVoucherImg);
    this.tvVoucherName = root.findViewById(R.id.tvVoucherName);
    this.tvVoucherPrice = root.findViewById(R.id.tvVoucherPrice);
    this.tvPlusSign = root.findViewById(R.id.tvPlusSign);
    this.tvCoins = root.findViewById(R.id.tvCoins);
    this.tvVoucherDiscount = root.findViewById(R.id.tvVoucherDiscount);
    this.tvVoucherDate = root.findViewById(R.id.tvVoucherDate);
  }

  public static ItemMyVouchersBinding bind(View root) {
    return new ItemMyVouchersBinding((LinearLayout) root);
  }

  /**
   * Inflates unattached so the returned view is the row root, then adds it by hand. attachToParent
   * true needs a non-null parent.
   */
  public static ItemMyVouchersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
