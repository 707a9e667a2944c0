/*
 * Button handler tied to one activity and one dialog: a click builds an intent from the activity's
 * package name, starts it, and then closes the dialog.
 */
package app.scan.barcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class AppSettingsListener implements View.OnClickListener {
    /**
     * Fixed to "second", so the check in onClick always passes and every click opens the settings
     * page.
     */
    public final String stage = "second";
    public final Activity activity;
    public final Dialog dialog;

    public AppSettingsListener(FragmentActivity fragmentActivity, Dialog alertDialog) {
        this.activity = fragmentActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        if (!this.stage.equals("first")) {
            // Opens this app's details page in the system settings
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" scheme plus the package name forms the data URI that picks out this
            // app.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            this.activity.startActivity(intent);
            this.dialog.dismiss();
        }
    }
}
