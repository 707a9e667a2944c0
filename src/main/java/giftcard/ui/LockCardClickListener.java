/*
 * Click handler for the lock confirmation dialog. It builds a BlockCardModel from the fragment's
 * current gift card, sends it with edit flag "L" through the view model's editCardStatus, and then
 * dismisses the dialog.
 */
package giftcard.ui;

import android.app.Dialog;
import android.view.View;

import com.bravevex.giftcard.model.BlockCardModel;
import com.bravevex.giftcard.view.GiftCardDetailsFragment;

public final class LockCardClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GiftCardDetailsFragment fragment;

    public LockCardClickListener(GiftCardDetailsFragment giftCardDetailsFragment, Dialog dialog) {
        this.fragment = giftCardDetailsFragment;
        this.dialog = dialog;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        GiftCardDetailsFragment owner = this.fragment;
        Dialog shownDialog = this.dialog;
        BlockCardModel blockCardModel = new BlockCardModel();
        blockCardModel.setGiftCardUserId(owner.giftCard.getGiftCardUserId());
        blockCardModel.setEntityId(owner.giftCard.getEntityId());
        blockCardModel.setEditFlag("L");
        blockCardModel.setKitNumber(owner.giftCard.getKitNumber());
        blockCardModel.setValidationNumber(owner.giftCard.getValidationNumber());
        // The dialog closes straight after the call, whatever the view model does with the
        // request. owner.giftCard must be set before this click, or the reads above throw.
        owner.viewModel.editCardStatus(owner.getActivity(), blockCardModel);
        shownDialog.dismiss();
    }
}
