/*
 * Click handler that opens the system app-details settings screen for the host activity's own
 * package and then dismisses the dialog it was given.
 */
package app.recharge.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class AppSettingsClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final String stage = "second";

    public AppSettingsClickListener(androidx.fragment.app.FragmentActivity fragment, Dialog dialog) {
        this.activity = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!stage.equals("first")) {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme with the activity's package name makes the settings screen open
            // on this app's own detail page.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);

            activity.startActivity(intent);

            // The dismiss runs only after startActivity returns, so an exception while starting
            // the settings screen leaves the dialog showing.
            dialog.dismiss();

        }

    }
}
