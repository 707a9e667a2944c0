/*
 * Holds one category-details row's views in final fields, set by the constructor from views the
 * caller has found. There is no separate root field, and baseCard comes first.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

/** Views of one item_category_details row, looked up by BrandListAdapter. */
public final class ItemCategoryDetailsBinding {
  public final MaterialCardView baseCard;

  public final ImageView addToWishlist;

  public final ImageView img;

  public final RelativeLayout layoutItemWishlist;

  public final ImageView removeWishList;

  /**
   * addToWishlist, img and removeWishList are all ImageView, so the compiler does not check their
   * order.
   */
  public ItemCategoryDetailsBinding(MaterialCardView baseCard, ImageView addToWishlist, ImageView img,
      RelativeLayout layoutItemWishlist, ImageView removeWishList) {
    this.baseCard = baseCard;
    this.addToWishlist = addToWishlist;
    this.img = img;
    this.layoutItemWishlist = layoutItemWishlist;
    this.removeWishList = removeWishList;
  }
}
