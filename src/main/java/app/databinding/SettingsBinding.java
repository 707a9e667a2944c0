/*
 * Groups twenty-two final references for a gift card details screen, set once by one constructor.
 * Twenty-one of them are views, and one is a nested binding for an included gift card item.
 * Nothing here looks views up or checks for null, so the caller that builds the object decides
 * what every field holds.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import androidx.cardview.widget.CardView;
import com.bravevex.utils.CustomTextView;

/** Views of layout_giftcard_details that GiftCardDetailsFragment uses, named after their ids. */
public final class SettingsBinding {
  public final RelativeLayout rootLayout;

  public final ImageView backbtngift;

  public final RelativeLayout balenceLayout;

  public final LinearLayout blockcard;

  public final CustomTextView cardNocopy;

  public final CardView cardOptions3;

  public final CustomTextView checkBalTxt;

  public final CustomTextView cvv;

  public final ImageView eyeicon;

  public final CustomTextView hisText;

  public final RelativeLayout history;

  /**
   * A nested binding rather than a view, so the included card's own views are reached through its
   * fields, not through this class.
   */
  public final GiftCardItemBinding itemGiftCard;

  public final ImageView langImg;

  public final ImageView langImg1;

  public final ImageView langImg3;

  public final CustomTextView lockTxt;

  /**
   * The only toggle among these fields; its checked state is not read or set here.
   */
  public final Switch lockUnlockSwitch;

  public final RelativeLayout lockunlock;

  public final LinearLayout optionsIcon1;

  public final CustomTextView statusResponse;

  public final ImageView stroke;

  public final CustomTextView viewBal;

  /**
   * Arguments are positional and many share a type (eight CustomTextView and six ImageView
   * parameters), so two swapped views of the same type still compile but end up in the wrong
   * fields.
   */
  public SettingsBinding(RelativeLayout rootLayout, ImageView backbtngift,
      RelativeLayout balenceLayout, LinearLayout blockcard, CustomTextView cardNocopy,
      CardView cardOptions3, CustomTextView checkBalTxt, CustomTextView cvv, ImageView eyeicon,
      CustomTextView hisText, RelativeLayout history, GiftCardItemBinding itemGiftCard,
      ImageView langImg, ImageView langImg1, ImageView langImg3, CustomTextView lockTxt,
      Switch lockUnlockSwitch, RelativeLayout lockunlock, LinearLayout optionsIcon1,
      CustomTextView statusResponse, ImageView stroke, CustomTextView viewBal) {
    this.rootLayout = rootLayout;
    this.backbtngift = backbtngift;
    this.balenceLayout = balenceLayout;
    this.blockcard = blockcard;
    this.cardNocopy = cardNocopy;
    this.cardOptions3 = cardOptions3;
    this.checkBalTxt = checkBalTxt;
    this.cvv = cvv;
    this.eyeicon = eyeicon;
    this.hisText = hisText;
    this.history = history;
    this.itemGiftCard = itemGiftCard;
    this.langImg = langImg;
    this.langImg1 = langImg1;
    this.langImg3 = langImg3;
    this.lockTxt = lockTxt;
    this.lockUnlockSwitch = lockUnlockSwitch;
    this.lockunlock = lockunlock;
    this.optionsIcon1 = optionsIcon1;
    this.statusResponse = statusResponse;
    this.stroke = stroke;
    this.viewBal = viewBal;
  }
}
