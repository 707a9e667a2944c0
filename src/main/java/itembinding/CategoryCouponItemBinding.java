package itembinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.utils.CustomTextView;

/** Views of item_category_coupon that CouponCategoryAdapter uses. */
public final class CategoryCouponItemBinding {
  public final RelativeLayout root;

  public final MaterialCardView categoryCouponImg;

  public final CustomTextView categoryName;

  public final ImageView icVoucherImg;

  public CategoryCouponItemBinding(RelativeLayout root, MaterialCardView categoryCouponImg,
      CustomTextView categoryName, ImageView icVoucherImg) {
    this.root = root;
    this.categoryCouponImg = categoryCouponImg;
    this.categoryName = categoryName;
    this.icVoucherImg = icVoucherImg;
  }
}
