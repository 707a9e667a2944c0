/*
 * Wraps an already inflated gift-vouchers home view and resolves twelve of its child views into
 * final fields once. bind is the only entry point and does no inflating, so the caller must supply
 * a view built from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;
import com.zhpan.indicator.IndicatorView;

/** Views of fragment_gift_vouchers_main that GiftVouchersMainFragment and its observers use. */
public final class GiftVouchersMainBinding {
  public final View root;

  public final ImageView backBtn;

  public final IndicatorView bannerIndicator;

  /**
   * A classic androidx ViewPager, not ViewPager2, so it takes a PagerAdapter rather than a
   * RecyclerView adapter.
   */
  public final ViewPager bannerSlider;

  public final RecyclerView categories;

  public final ImageView icDiscountBottom;

  public final ImageView icMyVoucher;

  public final ImageView icWishList;

  public final LinearLayout llBannerView;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView recyclerViewTopBrands;

  public final RelativeLayout rlSearch;

  public final CustomTextView tvViewAllTopBrand;

  /**
   * Each findViewById returns null for an absent id, and that null is stored without a check. A
   * view of another class under a listed id throws ClassCastException at its assignment.
   */
  private GiftVouchersMainBinding(View root) {
    this.root = root;
    this.backBtn = root.findViewById(R.id.backBtn);
    this.bannerIndicator = root.findViewById(R.id.bannerIndicator);
    this.bannerSlider = root.findViewById(R.id.bannerSlider);
    this.categories = root.findViewById(R.id.categories);
    this.icDiscountBottom = root.findViewById(R.id.icDiscountBottom);
    this.icMyVoucher = root.findViewById(R.id.icMyVoucher);
    this.icWishList = root.findViewById(R.id.icWishList);
    this.llBannerView = root.findViewById(R.id.llBannerView);
    this.nestedScrollView = root.findViewById(R.id.nestedScrollView);
    this.recyclerViewTopBrands = root.findViewById(R.id.recyclerViewTopBrands);
    this.rlSearch = root.findViewById(R.id.rlSearch);
    this.tvViewAllTopBrand = root.findViewById(R.id.tvViewAllTopBrand);
  }

  public static GiftVouchersMainBinding bind(View root) {
    return new GiftVouchersMainBinding(root);
  }
}
