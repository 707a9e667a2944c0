/*
 * Gathers the top-brands views into final fields, set once by the constructor from views the
 * caller has already found, with no lookup or null check.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

/** Views of fragment_top_brands that TopBrandsFragment uses, named after their ids. */
public final class FragmentTopBrandsBinding {
  public final RelativeLayout root;

  public final ImageView backbtn;

  public final RelativeLayout brandsLayout;

  public final ImageView imgsearch;

  public final ImageView myVoucherImg;

  public final RecyclerView recyclerViewTopBrands;

  public final CustomEdittext searchbarTxt;

  public final RelativeLayout topbrandsSearchBar;

  public final CustomTextView tvTitle;

  public final LinearLayout voucherNotFound;

  /**
   * Parameters match fields by position. root, brandsLayout and topbrandsSearchBar are all
   * RelativeLayout, and backbtn, imgsearch and myVoucherImg are all ImageView. A caller that mixes
   * their order still compiles but binds each view to the wrong field.
   */
  public FragmentTopBrandsBinding(RelativeLayout root, ImageView backbtn, RelativeLayout brandsLayout,
      ImageView imgsearch, ImageView myVoucherImg, RecyclerView recyclerViewTopBrands,
      CustomEdittext searchbarTxt, RelativeLayout topbrandsSearchBar, CustomTextView tvTitle,
      LinearLayout voucherNotFound) {
    this.root = root;
    this.backbtn = backbtn;
    this.brandsLayout = brandsLayout;
    this.imgsearch = imgsearch;
    this.myVoucherImg = myVoucherImg;
    this.recyclerViewTopBrands = recyclerViewTopBrands;
    this.searchbarTxt = searchbarTxt;
    this.topbrandsSearchBar = topbrandsSearchBar;
    this.tvTitle = tvTitle;
    this.voucherNotFound = voucherNotFound;
  }
}
