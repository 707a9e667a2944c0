/*
 * Inflates the voucher-purchase layout and resolves forty-nine of its views into final fields in
 * one pass, so the screen's code reads and changes them without further lookups. inflate is the
 * only way in, since the constructor is private. It builds the view tree and passes its root to
 * the constructor, which looks each view up by id with findViewById. A missing id leaves its field
 * null rather than failing, so code that touches a field must expect null for any view the
 * inflated layout lacks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.yesbank.yespaynext.R;

/** Views of fragment_gift_voucher_make that GiftVoucherMakeFragment and its listeners use. */
public final class GiftVoucherMakeBinding {
  /**
   * Typed as plain View, so the layout's root is kept without a cast whatever its class.
   */
  public final View root;

  public final TextView brandTitle;
  public final ImageView amountButton3;
  public final ImageView brandIcon;
  public final TextView brandName;
  public final TextView discountText;
  public final RecyclerView denominationRecycler;
  public final TextView moreButton;
  public final TextView priceText;
  public final TextView discountedPrice;
  public final TextView unitPrice;
  public final TextView unitOriginalPrice;
  public final ImageView minusButton;
  public final TextView quantity;
  public final ImageView plusButton;
  public final TextView sorryNote;
  public final TextView infoNote;
  public final TextView errorText;
  /**
   * errorView, hintView and the two dividers are plain View, so only View methods such as
   * visibility are reachable without a cast.
   */
  public final View errorView;
  public final View hintView;
  public final SwitchCompat upiSwitch;
  public final SwitchCompat emailSwitch;
  public final TextView beneEmailId;
  public final View emailDivider;
  public final TextView emailError;
  public final SwitchCompat contactSwitch;
  public final TextView beneName;
  public final TextView beneno;
  public final View mobileDivider;
  public final TextView mobileError;
  /**
   * Typed as TextView. An EditText in the layout still fits, being a subclass, but its editing
   * methods need a cast.
   */
  public final TextView messageInput;
  public final LinearLayout rewardRow;
  public final LinearLayout payCoinsLayout;
  public final TextView payCoinsText;
  public final SwitchCompat rewardPointSwitch;
  public final LinearLayout coinsInfoLayout;
  public final TextView coinsLabel;
  public final TextView tvCoins;
  public final LottieAnimationView coinsAnimation;
  public final LinearLayout coinsRow;
  public final TextView tvRedeemCoupon;
  public final TextView tvPaybableAmt;
  /**
   * amountButton is a LinearLayout while amountButton3 is an ImageView, so similar names do not
   * mean similar types.
   */
  public final LinearLayout amountButton;
  public final ImageView expandIcon;
  public final LinearLayout detailsContainer;
  public final RecyclerView howToRedeemList;
  public final TextView termsText;
  public final TextView nextButton;
  public final TextView payButton;
  public final TextView submitButton;

  /**
   * findViewById searches root and everything under it and returns the first match or null. Its
   * generic return is cast at each assignment, so an id that names a view of another class throws
   * ClassCastException here, while a missing id quietly stores null.
   */
  private GiftVoucherMakeBinding(View root) {
    this.root = root;
    this.brandTitle = root.findViewById(R.id.brandTitle);
    this.amountButton3 = root.findViewById(R.id.amountButton3);
    this.brandIcon = root.findViewById(R.id.brandIcon);
    this.brandName = root.findViewById(R.id.brandName);
    this.discountText = root.findViewById(R.id.discountText);
    this.denominationRecycler = root.findViewById(R.id.denominationRecycler);
    this.moreButton = root.findViewById(R.id.moreButton);
    this.priceText = root.findViewById(R.id.priceText);
    this.discountedPrice = root.findViewById(R.id.discountedPrice);
    this.unitPrice = root.findViewById(R.id.unitPrice);
    this.unitOriginalPrice = root.findViewById(R.id.unitOriginalPrice);
    this.minusButton = root.findViewById(R.id.minusButton);
    this.quantity = root.findViewById(R.id.quantity);
    this.plusButton = root.findViewById(R.id.plusButton);
    this.sorryNote = root.findViewById(R.id.sorryNote);
    this.infoNote = root.findViewById(R.id.infoNote);
    this.errorText = root.findViewById(R.id.errorText);
    this.errorView = root.findViewById(R.id.errorView);
    this.hintView = root.findViewById(R.id.hintView);
    this.upiSwitch = root.findViewById(R.id.upiSwitch);
    this.emailSwitch = root.findViewById(R.id.emailSwitch);
    this.beneEmailId = root.findViewById(R.id.beneEmailId);
    this.emailDivider = root.findViewById(R.id.emailDivider);
    this.emailError = root.findViewById(R.id.emailError);
    this.contactSwitch = root.findViewById(R.id.contactSwitch);
    this.beneName = root.findViewById(R.id.beneName);
    this.beneno = root.findViewById(R.id.beneno);
    this.mobileDivider = root.findViewById(R.id.mobileDivider);
    this.mobileError = root.findViewById(R.id.mobileError);
    this.messageInput = root.findViewById(R.id.messageInput);
    this.rewardRow = root.findViewById(R.id.rewardRow);
    this.payCoinsLayout = root.findViewById(R.id.payCoinsLayout);
    this.payCoinsText = root.findViewById(R.id.payCoinsText);
    this.rewardPointSwitch = root.findViewById(R.id.rewardPointSwitch);
    this.coinsInfoLayout = root.findViewById(R.id.coinsInfoLayout);
    this.coinsLabel = root.findViewById(R.id.coinsLabel);
    this.tvCoins = root.findViewById(R.id.tvCoins);
    this.coinsAnimation = root.findViewById(R.id.coinsAnimation);
    this.coinsRow = root.findViewById(R.id.coinsRow);
    this.tvRedeemCoupon = root.findViewById(R.id.tvRedeemCoupon);
    this.tvPaybableAmt = root.findViewById(R.id.tvPaybableAmt);
    this.amountButton = root.findViewById(R.id.amountButton);
    this.expandIcon = root.findViewById(R.id.expandIcon);
    this.detailsContainer = root.findViewById(R.id.detailsContainer);
    this.howToRedeemList = root.findViewById(R.id.howToRedeemList);
    this.termsText = root.findViewById(R.id.termsText);
    this.nextButton = root.findViewById(R.id.nextButton);
    this.payButton = root.findViewById(R.id.payButton);
    this.submitButton = root.findViewById(R.id.submitButton);
  }

  /**
   * Inflates with attach false so the inflater returns the layout's root, not parent, while still
   * taking layout params from parent. The root is added by hand when attachToParent is true, which
   * then needs a non-null parent.
   */
  public static GiftVoucherMakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_voucher_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new GiftVoucherMakeBinding(root);
  }
}
