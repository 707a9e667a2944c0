/*
 * Closes the dialog and then calls the fragment's postStatusHandler with the fixed code 403 and
 * the fragment's activity.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

public final class SecurityPrivacyDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SecurityPrivacyFragment fragment;

    public SecurityPrivacyDismissClickListener(SecurityPrivacyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is gone before the status handler runs.
        dialog.dismiss();
        fragment.postStatusHandler(403, fragment.getActivity());
    }
}
