package holders;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

/** Views of item_top_brands_all that TopBrandsAdapter uses; kind is the caller's view-type tag. */
public final class ItemTopBrandBinding {
  public final int kind;

  public final MaterialCardView root;

  public final ImageView img;

  public ItemTopBrandBinding(int kind, MaterialCardView root, ImageView img) {
    this.kind = kind;
    this.root = root;
    this.img = img;
  }
}
