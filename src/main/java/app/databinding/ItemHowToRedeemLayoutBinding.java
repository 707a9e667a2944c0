/*
 * Resolves the three child views of one redeem-step row into final fields, either from a fresh
 * inflate or from an existing row view through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

/** Views of one item_how_to_redeem_layout row (a numbered redeem step). */
public final class ItemHowToRedeemLayoutBinding {
  public final LinearLayout root;

  public final TextView tvSrNo;
  public final TextView tvTitle;
  public final ImageView img;

  private ItemHowToRedeemLayoutBinding(LinearLayout root) {
    this.root = root;
    this.tvSrNo = root.findViewById(R.id.tvSrNo);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.img = root.findViewById(R.id.img);
  }

  /**
   * Casts to LinearLayout, so a row whose root is another class throws ClassCastException. Ids
   * absent from the row leave their fields null.
   */
  public static ItemHowToRedeemLayoutBinding bind(View root) {
    return new ItemHowToRedeemLayoutBinding((LinearLayout) root);
  }

  public static ItemHowToRedeemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_how_to_redeem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes through bind so both paths share the same cast and lookups.
    return bind(root);
  }
}
