/*
 * Holds the views of one cashback list item so the adapter can set text without looking them up
 * again.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.bravevex.utils.CustomTextView;

/** Views of item_layout_cashback that CashbackAdapter uses. */
public final class CashbackItemBinding {
  public final LinearLayout root;
  public final CustomTextView monthDate;
  public final LinearLayout monthLayout;
  public final CustomTextView tvAmount;
  public final CustomTextView tvExpire;

  /**
   * Stores each view as given; the argument order must follow the field order.
   */
  public CashbackItemBinding(LinearLayout root, CustomTextView monthDate, LinearLayout monthLayout,
      CustomTextView tvAmount, CustomTextView tvExpire) {
    this.root = root;
    this.monthDate = monthDate;
    this.monthLayout = monthLayout;
    this.tvAmount = tvAmount;
    this.tvExpire = tvExpire;
  }
}
