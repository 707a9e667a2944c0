/*
 * Holds the category-details views as final fields so callers reach them without repeated lookups.
 * The constructor only stores what it is given, with no lookup and no null check, so the caller
 * must find each view first.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

/** Views of fragment_category_details that CategoryDetailsFragment uses, named after their ids. */
public final class FragmentCategoryDetailsBinding {
  public final RelativeLayout root;

  public final ImageView backbtn;

  public final LinearLayout brandNotFound;

  public final RecyclerView recyclerView1;

  public final CustomEdittext searchbarTxt;

  public final CustomTextView tvOops;

  public final CustomTextView tvTitle;

  /**
   * Arguments bind to fields by position only. tvOops and tvTitle share a type, so swapping them
   * compiles yet binds the wrong views.
   */
  public FragmentCategoryDetailsBinding(RelativeLayout root, ImageView backbtn,
      LinearLayout brandNotFound, RecyclerView recyclerView1, CustomEdittext searchbarTxt,
      CustomTextView tvOops, CustomTextView tvTitle) {
    this.root = root;
    this.backbtn = backbtn;
    this.brandNotFound = brandNotFound;
    this.recyclerView1 = recyclerView1;
    this.searchbarTxt = searchbarTxt;
    this.tvOops = tvOops;
    this.tvTitle = tvTitle;
  }
}
