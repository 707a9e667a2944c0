/*
 * Gathers the views of the voucher list screen into one object of final fields, so a fragment can
 * reach each view directly after inflation. The constructor only stores what it is given, with no
 * null checks, so the fields are exactly the caller's arguments.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

/** Views of fragment_my_vouchers that MyVoucherFragment looks up and uses. */
public final class MyVoucherBinding {
  public final RelativeLayout root;

  public final ImageView backButton;

  public final ImageView voucherImage;

  public final RecyclerView recyclerView;

  public final CustomEdittext searchBar;

  public final CustomTextView title1;

  public final CustomTextView title2;

  public final LinearLayout voucherNotFound;

  /**
   * Being final, the fields stay tied to the views of one inflation; a new view tree needs a new
   * binding.
   */
  public MyVoucherBinding(RelativeLayout root, ImageView backButton, ImageView voucherImage,
      RecyclerView recyclerView, CustomEdittext searchBar, CustomTextView title1,
      CustomTextView title2, LinearLayout voucherNotFound) {
    this.root = root;
    this.backButton = backButton;
    this.voucherImage = voucherImage;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.title1 = title1;
    this.title2 = title2;
    this.voucherNotFound = voucherNotFound;
  }
}
