/*
 * Opens the system screen-capture consent dialog when created and passes the user's answer, with
 * the returned intent, to the VideoRecorder singleton before finishing. If the MediaProjection
 * service is missing, it reports a failure code at once instead. A static check tells whether the
 * app holds the foreground-service permission that capture needs on this API level.
 */
package com.jalvibex.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import app.capture2.VideoRecorder;

/** Asks the user for screen capture (MediaProjection) and hands the answer to the recorder. */
public class RequestPermissionsActivity extends Activity {
    private static final int REQUEST_PROJECTION = 1;

    /** The app may run the media-projection foreground service. */
    public static boolean isForegroundServiceAllowed() {
        Context context = JalvibexCore.getInstance().getApplication();
        if (context == null) {
            return false;
        }
        // From API 34 the media-projection-specific permission is checked; below API 28 nothing is
        // checked and the result is true.
        String permission = Build.VERSION.SDK_INT >= 34 ? "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION"
                : "android.permission.FOREGROUND_SERVICE";
        return Build.VERSION.SDK_INT < 28 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager == null) {
            VideoRecorder.getInstance().handleActivityResult2(1003, null, false);
            finish();
            return;
        }
        // Skipped when the activity is recreated, so a rotation does not open a second consent
        // dialog.
        if (savedInstanceState == null) {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_PROJECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECTION) {
            VideoRecorder.getInstance().handleActivityResult2(resultCode == RESULT_OK ? 1000 : 1001, data, false);
            finish();
        }
    }
}
