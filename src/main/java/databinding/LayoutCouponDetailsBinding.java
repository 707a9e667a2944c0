/*
 * Inflates the coupon details layout and resolves each of its views by id once, so callers reach
 * them through final fields instead of repeated findViewById calls. Instances come only from
 * inflate, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;

/** Views of layout_coupon_details that CouponClaimDetailsFragment uses, named after their ids. */
public final class LayoutCouponDetailsBinding {
  public final View root;

  public final ImageView backBtn;

  public final CustomTextView btnClaimNow;

  public final ImageView icArrowRedeem;

  public final ImageView icTermsAndCondition;

  public final ImageView img;

  public final View layoutRedeem;

  public final View layoutTc;

  public final CustomTextView tvCouponAmt;

  public final CustomTextView tvCouponDescription;

  public final CustomTextView tvCouponName;

  public final CustomTextView tvExpireOn;

  public final CustomTextView txtRedeem;

  public final CustomTextView txtTermsCondition;

  public final WebView wvHowtoRedeem;

  public final WebView wvTermsCondition;

  /**
   * findViewById searches the inflated tree and returns null for an id it lacks, which leaves that
   * field null. An id bound to a view of another type fails here with ClassCastException.
   */
  private LayoutCouponDetailsBinding(View root) {
    this.root = root;
    this.backBtn = root.findViewById(R.id.backBtn);
    this.btnClaimNow = root.findViewById(R.id.btnClaimNow);
    this.icArrowRedeem = root.findViewById(R.id.icArrowRedeem);
    this.icTermsAndCondition = root.findViewById(R.id.icTermsAndCondition);
    this.img = root.findViewById(R.id.img);
    // layout_redeem and layout_tc are held as plain View, so only View methods are available on
    // them without a cast.
    this.layoutRedeem = root.findViewById(R.id.layout_redeem);
    this.layoutTc = root.findViewById(R.id.layout_tc);
    this.tvCouponAmt = root.findViewById(R.id.tvCouponAmt);
    this.tvCouponDescription = root.findViewById(R.id.tvCouponDescription);
    this.tvCouponName = root.findViewById(R.id.tvCouponName);
    this.tvExpireOn = root.findViewById(R.id.tvExpireOn);
    this.txtRedeem = root.findViewById(R.id.txtRedeem);
    this.txtTermsCondition = root.findViewById(R.id.txtTermsCondition);
    this.wvHowtoRedeem = root.findViewById(R.id.wvHowtoRedeem);
    this.wvTermsCondition = root.findViewById(R.id.wvTermsCondition);
  }

  public static LayoutCouponDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // attachToRoot is false, so inflate returns the layout's own root while parent still supplies
    // layout params. Attaching happens afterwards through addView, so with attach true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_coupon_details, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return new LayoutCouponDetailsBinding(root);
  }
}
