/*
 * Reports whether the device looks rooted. Three checks run in order and return true at the first
 * hit: a build tag, file paths, then installed packages. The Activity is kept only to reach its
 * PackageManager.
 */
package rootcheck;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Root check run by the splash screen: test-keys build, an su binary on the usual paths, or an
 * installed root manager.
 */
public class RootDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
    private static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su"};

    private final Activity activity;

    public RootDetector(Activity activity) {
        this.activity = activity;
    }

    public boolean isRooted() {
        String tags = Build.TAGS;
        // Build.TAGS may be null, hence the guard; a build signed with test keys counts as rooted.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only the file's existence is tested, not whether it can be run.
            if (new File(path).exists()) {
                return true;
            }
        }
        PackageManager pm = activity.getPackageManager();
        for (String pkg : ROOT_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the return means one is present; the catch moves on to the next
                // name.
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Reached only when none of the three checks matched.
        return false;
    }
}
