package com.jalvibex.library;

import android.app.Activity;
import android.view.WindowManager;

/** Touches are not shown over secure windows (FLAG_SECURE). */
public final class TouchInputGuard {
    private TouchInputGuard() {
    }

    /** No guard applies to this activity: the touch overlay may be shown. */
    public static boolean isDisabled(Activity activity) {
        return activity == null || activity.getWindow() == null
                || (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }
}
