/*
 * Click handler for a dialog button that closes the dialog and asks the settings fragment to
 * change the VPA to one captured when the listener was built.
 */
package upi.settings;

import android.app.Dialog;
import android.view.View;

import com.bravevex.TeldaVo.view.UpiSettingFragment;

public final class ChangeVpaClickListener implements View.OnClickListener {
    public final UpiSettingFragment fragment;
    public final Dialog dialog;
    public final String vpa;

    public ChangeVpaClickListener(UpiSettingFragment fragment,
                                  Dialog dialog, String vpa) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.vpa = vpa;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Dismisses first, then reads fragment.pendingValue at click time, not at construction,
        // and passes it with the captured vpa and the "CHANGE_VPA" action.
        fragment.startUpiAction(fragment.pendingValue, vpa, "CHANGE_VPA");
    }
}
