/*
 * Gathers the views of one referral row into final fields, set once in the constructor with no
 * checks, so an adapter binding a row reaches each view directly.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravevex.utils.CustomTextView;

/** Views of item_referral_list that ReferralListAdapter uses. */
public final class ReferralItemBinding {
  public final RelativeLayout root;

  public final LinearLayout coinLayout;

  public final CustomTextView initialLetter;

  public final CustomTextView mobileNumber;

  public final CustomTextView referralCoin;

  public final CustomTextView referralDate;

  public final CustomTextView referryName;

  public final CustomTextView resend;

  /**
   * Six CustomTextView parameters come in a row, so the call must keep this exact order; a swap
   * compiles and shows, say, the date where the name belongs.
   */
  public ReferralItemBinding(RelativeLayout root, LinearLayout coinLayout,
      CustomTextView initialLetter, CustomTextView mobileNumber, CustomTextView referralCoin,
      CustomTextView referralDate, CustomTextView referryName, CustomTextView resend) {
    this.root = root;
    this.coinLayout = coinLayout;
    this.initialLetter = initialLetter;
    this.mobileNumber = mobileNumber;
    this.referralCoin = referralCoin;
    this.referralDate = referralDate;
    this.referryName = referryName;
    this.resend = resend;
  }
}
