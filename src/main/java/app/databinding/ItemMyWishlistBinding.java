/*
 * Binds one wishlist row. bind casts the given root to LinearLayout and looks up four child views
 * by id, and inflate builds the row before handing it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yesbank.yespaynext.R;

/** Views of one item_my_wishlist row (a wishlisted brand). */
public final class ItemMyWishlistBinding {
  public final LinearLayout root;

  public final ImageView img;
  public final TextView name;
  public final TextView discount;
  public final ImageView cancelBtn;

  private ItemMyWishlistBinding(LinearLayout root) {
    this.root = root;
    this.img = root.findViewById(R.id.img);
    this.name = root.findViewById(R.id.name);
    this.discount = root.findViewById(R.id.discount);
    this.cancelBtn = root.findViewById(R.id.cancelBtn);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException. A missing id leaves its field
   * null instead of failing.
   */
  public static ItemMyWishlistBinding bind(View root) {
    return new ItemMyWishlistBinding((LinearLayout) root);
  }

  public static ItemMyWishlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
