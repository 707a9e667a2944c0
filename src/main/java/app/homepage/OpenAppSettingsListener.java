/*
 * Click listener that opens the system's app details settings screen for this app and then
 * dismisses the given dialog.
 */
package app.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    /**
     * Fixed at "second", so the check in onClick passes on every click.
     */
    public final String mode = "second";

    public OpenAppSettingsListener(FragmentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!mode.equals("first")) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The application details settings action uses a "package" URI with the app's package
            // name to pick which app's page to show.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
