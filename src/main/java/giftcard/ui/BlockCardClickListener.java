/*
 * Click handler for the block confirmation dialog. It copies the identifying fields of the
 * fragment's current gift card into a BlockCardModel with edit flag "B", passes it with the
 * activity to the fragment's view model, then closes the dialog.
 */
package giftcard.ui;

import android.app.Dialog;
import android.view.View;

import com.bravevex.giftcard.model.BlockCardModel;
import com.bravevex.giftcard.view.GiftCardDetailsFragment;

public final class BlockCardClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GiftCardDetailsFragment fragment;

    public BlockCardClickListener(GiftCardDetailsFragment giftCardDetailsFragment, Dialog dialog) {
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
        // The lock listener sends the same request shape; only this flag differs, "B" here against
        // "L" there.
        blockCardModel.setEditFlag("B");
        blockCardModel.setKitNumber(owner.giftCard.getKitNumber());
        blockCardModel.setValidationNumber(owner.giftCard.getValidationNumber());
        owner.viewModel.editCardStatus(owner.getActivity(), blockCardModel);
        shownDialog.dismiss();
    }
}
