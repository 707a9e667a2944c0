/*
 * Observes one LiveData stream for the gift card details screen, with the constructor's type
 * choosing how a value is handled. Type 0 shows the value as a long toast message. Any other type
 * unwraps a ResponseModel into a MyGiftCardModel and paints the card: the number split into four
 * groups, the image, expiry, holder name, status text and colours, and the lock switch or disabled
 * state that follows from the status. Any exception while painting is caught and reported with a
 * generic toast.
 */
package giftcard.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.view.GiftCardDetailsFragment;
import com.bravevex.utils.CustomTextView;

public final class CardDetailsObserver implements Observer {
    public final int type;
    public final GiftCardDetailsFragment fragment;

    public CardDetailsObserver(GiftCardDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        GiftCardDetailsFragment owner = this.fragment;
        // type 0 shows a message, any other type fills in the card details
        switch (type) {
            case 0:
                Fragment fragment = owner;
                String str = (String) value;
                Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_LONG).show();
                return;
            default:
                GiftCardDetailsFragment giftCardDetailsFragment = owner;
                // the details and lock replies come as the server's ResponseModel
                MyGiftCardModel myGiftCardModel = value == null ? null : (MyGiftCardModel) ((com.bravevex.commonmodel.ResponseModel) value).getResponseBody();
                if (myGiftCardModel != null) {
                    try {
                        // The root is made visible first, so if a later step throws, the layout is
                        // shown with only the fields set before the failure.
                        giftCardDetailsFragment.binding.rootLayout.setVisibility(View.VISIBLE);
                        // The number is cut into the fixed spans 0-4, 4-8, 8-12 and 12-16, so it
                        // needs at least 16 characters. A shorter one throws
                        // StringIndexOutOfBoundsException, and the catch below turns that into the
                        // error toast.
                        giftCardDetailsFragment.binding.itemGiftCard.tvFirstFourDigit.setText(myGiftCardModel.getCardNumber().substring(0, 4));
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvSecondFourDigit).setText(myGiftCardModel.getCardNumber().substring(4, 8));
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvThirdFourDigit).setText(myGiftCardModel.getCardNumber().substring(8, 12));
                        giftCardDetailsFragment.binding.itemGiftCard.tvFourthFourDigit.setText(myGiftCardModel.getCardNumber().substring(12, 16));
                        com.bumptech.glide.Glide.with(giftCardDetailsFragment).load(myGiftCardModel.getImageUrl()).into(giftCardDetailsFragment.binding.itemGiftCard.cardImg);
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvValidity).setText(myGiftCardModel.getCardExpiry());
                        // The status is rebuilt with only its first letter capitalised, so
                        // "ACTIVE" becomes "Active". An empty status makes substring(0, 1) throw
                        // and lands in the catch.
                        StringBuilder sb = new StringBuilder();
                        sb.append(myGiftCardModel.getGiftCardStatus().substring(0, 1).toUpperCase());
                        String giftCardStatus = myGiftCardModel.getGiftCardStatus();
                        sb.append(giftCardStatus.substring(1).toLowerCase());
                        giftCardDetailsFragment.binding.statusResponse.setText(sb.toString());
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvName).setText(myGiftCardModel.getBeneficiaryName());
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvValidity).setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        giftCardDetailsFragment.binding.itemGiftCard.tvFirstFourDigit.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvSecondFourDigit).setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvThirdFourDigit).setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        giftCardDetailsFragment.binding.itemGiftCard.tvFourthFourDigit.setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.tvName).setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        ((CustomTextView) giftCardDetailsFragment.binding.itemGiftCard.txtValidTill).setTextColor(Color.parseColor(myGiftCardModel.getImageTextColorCode()));
                        ((MaterialCardView) giftCardDetailsFragment.binding.itemGiftCard.cardView).setCardBackgroundColor(Color.parseColor(myGiftCardModel.getImageBackgroundColorCode()));
                        // The status match ignores case. A status that is neither blocked nor
                        // locked leaves the switch and the card UI as they are.
                        if (myGiftCardModel.getGiftCardStatus().equalsIgnoreCase("BLOCKED")) {
                            giftCardDetailsFragment.disableCardUi();
                        } else if (myGiftCardModel.getGiftCardStatus().equalsIgnoreCase("LOCKED")) {
                            // enabled is cleared while the switch is set and restored right after.
                            // This is the same pattern the cancel listener uses to set the switch
                            // without triggering its change handling.
                            giftCardDetailsFragment.enabled = false;
                            giftCardDetailsFragment.binding.lockUnlockSwitch.setChecked(true);
                            giftCardDetailsFragment.enabled = true;
                        }
                        return;
                    } catch (Exception e) {
                        Toast.makeText(giftCardDetailsFragment.getActivity(), giftCardDetailsFragment.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
        }
    }
}
