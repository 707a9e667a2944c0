/*
 * Keeps the gift-voucher search views as final fields, set once by the constructor from views the
 * caller supplies. No lookup or null check happens here.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_gift_voucher_homepage_search that GiftVoucherHomepageSearchFragment uses. */
public final class FragmentGiftVoucherHomepageSearchBinding {
  public final RelativeLayout root;

  public final ImageView backBtn;

  public final RecyclerView brand;

  public final RecyclerView category;

  public final EditText edtsearch;

  public final ImageView icVoucher;

  public final ImageView icWishList;

  public final LinearLayout llNotFound;

  /**
   * brand and category are both RecyclerView and adjacent, as are icVoucher and icWishList, so
   * passing either pair in swapped order compiles but wires the wrong view.
   */
  public FragmentGiftVoucherHomepageSearchBinding(RelativeLayout root, ImageView backBtn,
      RecyclerView brand, RecyclerView category, EditText edtsearch, ImageView icVoucher,
      ImageView icWishList, LinearLayout llNotFound) {
    this.root = root;
    this.backBtn = backBtn;
    this.brand = brand;
    this.category = category;
    this.edtsearch = edtsearch;
    this.icVoucher = icVoucher;
    this.icWishList = icWishList;
    this.llNotFound = llNotFound;
  }
}
