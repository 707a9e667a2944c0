/*
 * Gathers the views of the wish list screen into final fields, stored by the constructor without
 * checks, so its fragment can reach both lists, the remove-all button and the not-found view
 * directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

/** Views of fragment_my_wishlist that MyWishListFragment looks up and uses. */
public final class WishListBinding {
  public final RelativeLayout root;

  public final ImageView backButton;

  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final CustomTextView removeAllButton;

  public final RelativeLayout unavailableTab;

  public final LinearLayout wishListNotFound;

  /**
   * recyclerView1 and recyclerView2 share a type, as do root and unavailableTab, so swapping
   * either pair compiles but binds the wrong view.
   */
  public WishListBinding(RelativeLayout root, ImageView backButton, RecyclerView recyclerView1,
      RecyclerView recyclerView2, CustomTextView removeAllButton, RelativeLayout unavailableTab,
      LinearLayout wishListNotFound) {
    this.root = root;
    this.backButton = backButton;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.removeAllButton = removeAllButton;
    this.unavailableTab = unavailableTab;
    this.wishListNotFound = wishListNotFound;
  }
}
