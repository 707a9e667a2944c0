/*
 * Gathers the views of the referral invite screen into final fields, set once in the constructor
 * with no checks, so a fragment can fill and wire them directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import com.bravevex.utils.CustomTextView;

/** Views of layout_referrals_invite_fragment that ReferralInviteFragment uses. */
public final class ReferralInviteBinding {
  public final ScrollView root;

  public final ImageView backBtn;

  public final CustomTextView btnShareInvite;

  public final CustomTextView earnedCoin;

  public final ImageView icInformative;

  public final CustomTextView myReferral;

  public final CustomTextView textIc;

  public final CustomTextView tvFaq;

  /**
   * backBtn and icInformative are both ImageView, and four parameters are CustomTextView, so the
   * compiler will not catch a swapped pair.
   */
  public ReferralInviteBinding(ScrollView root, ImageView backBtn, CustomTextView btnShareInvite,
      CustomTextView earnedCoin, ImageView icInformative, CustomTextView myReferral,
      CustomTextView textIc, CustomTextView tvFaq) {
    this.root = root;
    this.backBtn = backBtn;
    this.btnShareInvite = btnShareInvite;
    this.earnedCoin = earnedCoin;
    this.icInformative = icInformative;
    this.myReferral = myReferral;
    this.textIc = textIc;
    this.tvFaq = tvFaq;
  }
}
