/*
 * Gives the coupon claim details screen direct field access to each of its views, including two
 * WebViews, with no behaviour of its own.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.utils.CustomTextView;

/** Views of layout_coupon_claim_details that CouponConfirmationFragment and its listeners use. */
public final class CouponConfirmationBinding {
  public final RelativeLayout root;

  public final ImageView copyCTA;

  public final ImageView icArrowRedeem;

  public final ImageView icTermsAndCondition;

  public final ImageView img;

  /**
   * info is the single card view, a MaterialCardView.
   */
  public final MaterialCardView info;

  public final RelativeLayout layoutRedeem;

  public final RelativeLayout layoutTc;

  public final CustomTextView okatCTA;

  public final CustomTextView tvCouponCode;

  public final CustomTextView tvCouponDescription;

  public final CustomTextView tvExpireOn;

  public final CustomTextView tvShowHide;

  public final CustomTextView txtRedeem;

  public final CustomTextView txtTermsCondition;

  /**
   * The two WebViews are held like any other view; loading content into them is left to the code
   * that uses the binding.
   */
  public final WebView wvHowtoRedeem;

  public final WebView wvTermsCondition;

  /**
   * Stores every argument unchanged with no null checks. Seventeen views, many of them
   * CustomTextView or ImageView, are passed by position, so a swap between same-typed neighbours
   * compiles and wires the wrong view; keep the argument order in step with the field list.
   */
  public CouponConfirmationBinding(RelativeLayout root, ImageView copyCTA, ImageView icArrowRedeem,
      ImageView icTermsAndCondition, ImageView img, MaterialCardView info,
      RelativeLayout layoutRedeem, RelativeLayout layoutTc, CustomTextView okatCTA,
      CustomTextView tvCouponCode, CustomTextView tvCouponDescription, CustomTextView tvExpireOn,
      CustomTextView tvShowHide, CustomTextView txtRedeem, CustomTextView txtTermsCondition,
      WebView wvHowtoRedeem, WebView wvTermsCondition) {
    this.root = root;
    this.copyCTA = copyCTA;
    this.icArrowRedeem = icArrowRedeem;
    this.icTermsAndCondition = icTermsAndCondition;
    this.img = img;
    this.info = info;
    this.layoutRedeem = layoutRedeem;
    this.layoutTc = layoutTc;
    this.okatCTA = okatCTA;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDescription = tvCouponDescription;
    this.tvExpireOn = tvExpireOn;
    this.tvShowHide = tvShowHide;
    this.txtRedeem = txtRedeem;
    this.txtTermsCondition = txtTermsCondition;
    this.wvHowtoRedeem = wvHowtoRedeem;
    this.wvTermsCondition = wvTermsCondition;
  }
}
