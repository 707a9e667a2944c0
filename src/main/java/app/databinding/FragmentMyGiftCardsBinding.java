/*
 * Holds the my-gift-cards views in final fields whose names differ from the layout ids, each id
 * noted beside its field. The fields are set only through the constructor, with no lookup or null
 * check.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomTextView;

/** Views of fragment_my_gift_cards that MyGiftCardFragment uses. */
public final class FragmentMyGiftCardsBinding {
  public final RelativeLayout root;

  /** backBtn */
  public final ImageView icon;

  /** cardNocopy1 */
  public final CustomTextView subtitleText;

  /** llGiftCard */
  public final LinearLayout sideLayout;

  /** llGiftCardHeader */
  public final LinearLayout linearLayout;

  /** recyclerView */
  public final RecyclerView listView;

  /** tvMyGIftCards */
  public final CustomTextView footerView;

  /**
   * sideLayout and linearLayout are both LinearLayout and adjacent, so the compiler cannot catch
   * them being passed in swapped order.
   */
  public FragmentMyGiftCardsBinding(RelativeLayout root, ImageView icon, CustomTextView subtitleText,
      LinearLayout sideLayout, LinearLayout linearLayout, RecyclerView listView,
      CustomTextView footerView) {
    this.root = root;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.sideLayout = sideLayout;
    this.linearLayout = linearLayout;
    this.listView = listView;
    this.footerView = footerView;
  }

  /**
   * Returns the same object as the public root field.
   */
  public RelativeLayout getRoot() {
    return root;
  }
}
