/*
 * Click handler that sends the user to the system application-details settings page for this app
 * and then dismisses the given dialog. Both the activity and the dialog come from the constructor
 * and are used on each click.
 */
package app.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final String step;

    public OpenAppSettingsListener(FragmentActivity activity, Dialog dialog) {
        this.step = "second";
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only a step of "first" skips the settings screen; the constructor always sets step to
        // "second".
        if (this.step.equals("first")) {
            return;
        }
        // Open this app's details page in the system settings
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with this activity's own package name points the settings screen at
        // this app; the fragment part is null.
        Uri fromParts = Uri.fromParts("package", this.activity.getPackageName(), null);
        intent.setData(fromParts);
        this.activity.startActivity(intent);
        // The dialog is dismissed only after startActivity returns, so an exception from
        // startActivity leaves the dialog open.
        this.dialog.dismiss();
    }
}
