/*
 * Click handler that dismisses the fragment's history dialog and then sets the fragment's
 * historyDialogShown flag to true; both are fields owned by the fragment.
 */
package giftcard.ui;

import android.view.View;

import com.bravevex.giftcard.view.GiftCardDetailsFragment;

public final class DialogDismissListener implements View.OnClickListener {
    public final GiftCardDetailsFragment fragment;

    public DialogDismissListener(GiftCardDetailsFragment giftCardDetailsFragment) {
        this.fragment = giftCardDetailsFragment;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        GiftCardDetailsFragment owner = this.fragment;
        owner.historyDialog.dismiss();
        owner.historyDialogShown = true;
    }
}
