/*
 * Holds the gift-card face views, including four text views for the card number's digit groups, as
 * final fields. The fields are set only by the constructor from views the caller supplies.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.utils.CustomTextView;

/** Views of the gift card face (itemGiftCard) on the card details screen. */
public final class GiftCardItemBinding {
  public final LinearLayout root;

  public final ImageView cardImg;

  public final MaterialCardView cardView;

  public final ImageView icCopy;

  public final LinearLayout llCardNumber;

  public final CustomTextView tvFirstFourDigit;

  public final CustomTextView tvFourthFourDigit;

  public final CustomTextView tvName;

  public final CustomTextView tvSecondFourDigit;

  public final CustomTextView tvThirdFourDigit;

  public final CustomTextView tvValidity;

  public final CustomTextView txtValidTill;

  /**
   * The parameters run in alphabetical order, not digit order. tvFourthFourDigit comes right after
   * tvFirstFourDigit and before tvName, while tvSecondFourDigit and tvThirdFourDigit come later.
   * Passing the groups first, second, third, fourth therefore compiles yet fills the wrong fields.
   */
  public GiftCardItemBinding(LinearLayout root, ImageView cardImg, MaterialCardView cardView,
      ImageView icCopy, LinearLayout llCardNumber, CustomTextView tvFirstFourDigit,
      CustomTextView tvFourthFourDigit, CustomTextView tvName, CustomTextView tvSecondFourDigit,
      CustomTextView tvThirdFourDigit, CustomTextView tvValidity, CustomTextView txtValidTill) {
    this.root = root;
    this.cardImg = cardImg;
    this.cardView = cardView;
    this.icCopy = icCopy;
    this.llCardNumber = llCardNumber;
    this.tvFirstFourDigit = tvFirstFourDigit;
    this.tvFourthFourDigit = tvFourthFourDigit;
    this.tvName = tvName;
    this.tvSecondFourDigit = tvSecondFourDigit;
    this.tvThirdFourDigit = tvThirdFourDigit;
    this.tvValidity = tvValidity;
    this.txtValidTill = txtValidTill;
  }
}
