/*
 * Holds references to the coin redemption popup's views so code that shows the popup can reach
 * each one as a field; it has no behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevex.utils.CustomTextView;

/** Views of the coin redemption popup shown before a recharge is paid, named after their ids. */
public final class CoinsCardBinding {
  public final RelativeLayout root;

  public final CustomTextView btnApplyRemove;

  public final CustomTextView btnProceedToPay;

  /**
   * confetti is the only animation view; the rest are plain images, text views, layouts and one
   * divider View.
   */
  public final LottieAnimationView confetti;

  public final ImageView icApplied;

  public final ImageView icClose;

  public final View icDivider;

  public final LinearLayout llCouponDiscount;

  public final LinearLayout llTotalPayableAmount;

  public final CustomTextView tvCoins;

  public final CustomTextView tvCouponDiscountAmt;

  public final CustomTextView tvPayUsingYesCoins;

  public final CustomTextView tvPayableAmt;

  public final CustomTextView tvRechargePlanAmt;

  public final CustomTextView tvRemainingCoins;

  /**
   * The constructor stores each argument unchanged and checks none for null. Most parameters share
   * the CustomTextView or LinearLayout type, so passing two of them in swapped order still
   * compiles and binds the wrong view; callers must keep the declared parameter order.
   */
  public CoinsCardBinding(RelativeLayout root, CustomTextView btnApplyRemove,
      CustomTextView btnProceedToPay, LottieAnimationView confetti, ImageView icApplied,
      ImageView icClose, View icDivider, LinearLayout llCouponDiscount,
      LinearLayout llTotalPayableAmount, CustomTextView tvCoins, CustomTextView tvCouponDiscountAmt,
      CustomTextView tvPayUsingYesCoins, CustomTextView tvPayableAmt,
      CustomTextView tvRechargePlanAmt, CustomTextView tvRemainingCoins) {
    this.root = root;
    this.btnApplyRemove = btnApplyRemove;
    this.btnProceedToPay = btnProceedToPay;
    this.confetti = confetti;
    this.icApplied = icApplied;
    this.icClose = icClose;
    this.icDivider = icDivider;
    this.llCouponDiscount = llCouponDiscount;
    this.llTotalPayableAmount = llTotalPayableAmount;
    this.tvCoins = tvCoins;
    this.tvCouponDiscountAmt = tvCouponDiscountAmt;
    this.tvPayUsingYesCoins = tvPayUsingYesCoins;
    this.tvPayableAmt = tvPayableAmt;
    this.tvRechargePlanAmt = tvRechargePlanAmt;
    this.tvRemainingCoins = tvRemainingCoins;
  }
}
