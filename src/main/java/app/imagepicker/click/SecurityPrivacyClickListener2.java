/*
 * Click listener for two controls, picked by the action value: action 0 opens an options popup
 * anchored to the fragment's options icon, and any other action toggles location access. The
 * toggle reads and writes the fragment's locationEnabled flag and its switch, and opens system
 * settings whenever the permission or the device setting still has to change.
 */
package app.imagepicker.click;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.camera.camera2.internal.MergedScreenCallbacks;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

/** Listener para el ícono de overflow (⋮), que abre el pop-up, y para el interruptor de ubicación. */
public final class SecurityPrivacyClickListener2 implements View.OnClickListener {
    public final SecurityPrivacyFragment fragment;
    public final int action;

    public SecurityPrivacyClickListener2(SecurityPrivacyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: { // popup overflow
                SecurityPrivacyFragment f = fragment;
                FragmentActivity activity = f.requireActivity();
                PopupMenu popup = new PopupMenu(activity, f.optionsIcon, Gravity.END, 0, R.style.PopupMenu);
                popup.getMenuInflater().inflate(R.menu.popupmenu, popup.getMenu());
                popup.setOnMenuItemClickListener(new MergedScreenCallbacks(f, 14));
                // gravity END and forced icons, then show the popup anchored to the options icon
                popup.setForceShowIcon(true);
                popup.show();
                return;
            }
            default: { // location toggle
                SecurityPrivacyFragment f = fragment;
                // Turning on takes three routes: device location off opens the location source
                // settings; on but permission missing opens the app's details settings; permission
                // granted sets the flag and checks the switch directly.
                if (!f.locationEnabled) {
                    if (f.isLocationEnabled()) {
                        if (ContextCompat.checkSelfPermission(f.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // Both branches end on the app details settings screen; the else
                            // branch also fires the runtime permission request first, so the
                            // system dialog and the settings screen are launched together.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(f.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI points the settings screen at this app's own
                                // details page.
                                Uri uri = Uri.fromParts("package", f.getActivity().getPackageName(), null);
                                intent.setData(uri);
                                f.startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions(f.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", f.getActivity().getPackageName(), null);
                                intent.setData(uri);
                                f.startActivity(intent);
                            }
                        } else {
                            f.locationEnabled = true;
                            f.locationSwitch.setChecked(true);
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        f.startActivity(intent);
                    }
                } else {
                    // Turning off opens the app details settings and clears the flag and switch
                    // right away, without waiting for the user to change anything there.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", f.getActivity().getPackageName(), null);
                    intent.setData(uri);
                    f.startActivity(intent);
                    f.locationEnabled = false;
                    f.locationSwitch.setChecked(false);
                }
                return;
            }
        }
    }
}
