/*
 * Gathers the views of the referral contact screen into final fields, filled once by the
 * constructor without checks, so a fragment can reach the search field, contact list, not-found
 * view and permission view through direct references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

/** Views of layout_referrals_contact_fragment that ReferralContactFragment uses. */
public final class ReferralContactFragmentBinding {
  public final RelativeLayout root;

  public final CustomTextView allowBtn;

  public final ImageView backBtn;

  public final CustomEdittext etSearch;

  public final LinearLayout llNotFound;

  public final LinearLayout permissionAllowed;

  public final RecyclerView recycleContactList;

  public final RelativeLayout textLayout;

  public final CustomTextView tvFaq;

  /**
   * Several parameters share a type (root and textLayout, llNotFound and permissionAllowed,
   * allowBtn and tvFaq), so swapping a pair compiles yet binds the wrong views.
   */
  public ReferralContactFragmentBinding(RelativeLayout root, CustomTextView allowBtn,
      ImageView backBtn, CustomEdittext etSearch, LinearLayout llNotFound,
      LinearLayout permissionAllowed, RecyclerView recycleContactList, RelativeLayout textLayout,
      CustomTextView tvFaq) {
    this.root = root;
    this.allowBtn = allowBtn;
    this.backBtn = backBtn;
    this.etSearch = etSearch;
    this.llNotFound = llNotFound;
    this.permissionAllowed = permissionAllowed;
    this.recycleContactList = recycleContactList;
    this.textLayout = textLayout;
    this.tvFaq = tvFaq;
  }
}
