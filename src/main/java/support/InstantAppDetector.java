package support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether the app runs as an Instant App (no native libraries, no video there). */
public final class InstantAppDetector {
    private InstantAppDetector() {
    }

    public static boolean isInstantApp(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            PackageManager pm = context.getPackageManager();
            return pm != null && pm.isInstantApp();
        }
        return false;
    }
}
