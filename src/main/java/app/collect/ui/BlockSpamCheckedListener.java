/*
 * Listener for the spam block radio button: checking it unchecks the paired button, sets the
 * shared flag and writes "blockspam" into the shared request.
 */
package app.collect.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bravevex.CollectMoney.model.RequestApproveDecline;

public final class BlockSpamCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton button;
    public final boolean[] blockFlags;
    public final RequestApproveDecline decline;

    public BlockSpamCheckedListener(RadioButton button, boolean[] blockFlags, RequestApproveDecline decline) {
        this.button = button;
        this.blockFlags = blockFlags;
        this.decline = decline;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The partner's listener then gets isChecked false and returns at once, so the pair
            // never triggers each other in a loop.
            button.setChecked(false);
            blockFlags[0] = true;
            decline.setRequestType("blockspam");

        }
    }
}
