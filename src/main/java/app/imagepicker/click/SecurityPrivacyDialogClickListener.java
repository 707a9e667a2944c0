/*
 * Click listener picked by the action value: action 0 goes back one step in the navigation stack,
 * and any other action builds a sign-out confirmation dialog and wires its two buttons.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

import com.bravevex.Billpayments.ElectricityBills.view.DialogDismissListener;
import com.bravevex.HelpAndSupport.view.ClickDispatchListener;

public final class SecurityPrivacyDialogClickListener implements View.OnClickListener {
    public final SecurityPrivacyFragment fragment;
    public final int action;

    public SecurityPrivacyDialogClickListener(SecurityPrivacyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: { // back navigation
                SecurityPrivacyFragment f = fragment;
                // Returns to the previous destination; when there is nothing to pop, popBackStack
                // returns false and nothing happens.
                NavHostFragment.findNavController(f).popBackStack();
                return;
            }
            default: { // sign-out confirmation dialog
                Fragment f = fragment;
                final Dialog dialog = new Dialog(f.requireActivity());
                // A window feature must be requested before any content is added, so this stays
                // ahead of showDialog.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.layout_exitscreen, false);
                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                TextView tvYes = dialog.findViewById(R.id.btn_yes);
                TextView tvNo = dialog.findViewById(R.id.btn_no);
                tvTitle.setText(R.string.are_you_sure_you_want_to_sign_out_from_yes_pay_next);
                // The btn_yes view shows the cancel label and only dismisses; btn_no shows the
                // sign-out label and hands the dialog to ClickDispatchListener with the fragment.
                tvYes.setText(f.getString(R.string.cancel));
                tvNo.setText(f.getString(R.string.sign_out));
                tvYes.setOnClickListener(new DialogDismissListener(dialog, 3));
                tvNo.setOnClickListener(new ClickDispatchListener(8, f, dialog));
                return;
            }
        }
    }
}
