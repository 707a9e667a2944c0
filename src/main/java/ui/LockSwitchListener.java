package ui;

import android.app.Dialog;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.giftcard.view.GiftCardDetailsFragment;

import giftcard.ui.LockCardClickListener;
import giftcard.ui.LockSwitchCancelListener;

/**
 * Lock switch of the card details screen: turning it on asks for confirmation; Lock sends the
 * lock request, Cancel turns the switch back off. Turning it off unlocks the card at once (a
 * second lock request, which the server answers with the card active again). Changes made while
 * fragment.enabled is false (the cancel path resetting the switch) are ignored.
 */
public final class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GiftCardDetailsFragment fragment;
    public final int type;

    public LockSwitchListener(GiftCardDetailsFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!fragment.enabled) {
            return;
        }
        if (!isChecked) {
            new LockCardClickListener(fragment, new Dialog(fragment.requireActivity())).onClick(buttonView);
            return;
        }
        Dialog dialog = new Dialog(fragment.requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.delete_popup, false);
        ((TextView) dialog.findViewById(R.id.textview_del)).setText(R.string.are_you_sure_you_want_to_lock_this_card);
        ((TextView) dialog.findViewById(R.id.textviewDel2)).setText(R.string.you_can_unlock_this_card_anytime);
        TextView cancel = dialog.findViewById(R.id.btn_yes);
        TextView lock = dialog.findViewById(R.id.btn_no);
        cancel.setText(R.string.cancel);
        lock.setText(R.string.lock_card);
        cancel.setOnClickListener(new LockSwitchCancelListener(fragment, dialog));
        lock.setOnClickListener(new LockCardClickListener(fragment, dialog));
        dialog.show();
    }
}
