/*
 * Click handler that hides the fragment's cardOptions3 view with GONE and then dismisses the given
 * dialog. The view stays hidden after the dialog closes, until other code makes it visible again.
 */
package giftcard.ui;

import android.app.Dialog;
import android.view.View;

import com.bravevex.giftcard.view.GiftCardDetailsFragment;

public final class HideViewDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GiftCardDetailsFragment fragment;

    public HideViewDismissListener(GiftCardDetailsFragment giftCardDetailsFragment, Dialog dialog) {
        this.fragment = giftCardDetailsFragment;
        this.dialog = dialog;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        GiftCardDetailsFragment owner = this.fragment;
        Dialog shownDialog = this.dialog;
        owner.binding.cardOptions3.setVisibility(View.GONE);
        shownDialog.dismiss();
    }
}
