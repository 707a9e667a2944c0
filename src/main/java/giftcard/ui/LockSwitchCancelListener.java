/*
 * Cancel handler for the lock dialog. It puts the fragment's lock switch back to unchecked and
 * dismisses the dialog, sending no status request.
 */
package giftcard.ui;

import android.app.Dialog;
import android.view.View;

import com.bravevex.giftcard.view.GiftCardDetailsFragment;

public final class LockSwitchCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GiftCardDetailsFragment fragment;

    public LockSwitchCancelListener(GiftCardDetailsFragment giftCardDetailsFragment, Dialog dialog) {
        this.fragment = giftCardDetailsFragment;
        this.dialog = dialog;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        GiftCardDetailsFragment owner = this.fragment;
        Dialog shownDialog = this.dialog;
        // resets the switch without triggering its change handling
        owner.enabled = false;
        owner.binding.lockUnlockSwitch.setChecked(false);
        // enabled is set back to true before the dialog closes, so later switch changes are
        // handled again.
        owner.enabled = true;
        shownDialog.dismiss();
    }
}
