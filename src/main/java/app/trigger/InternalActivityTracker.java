/*
 * Counts how many of the listed internal activities are currently started, and reports a trigger
 * while that count is above zero. Start and stop callbacks from the base activity monitor keep the
 * count. Activities are matched by class name against the list, so subclasses and other activities
 * are not counted. The result depends only on this count, not on the tracker or the call
 * arguments.
 */
package app.trigger;

import android.app.Activity;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.RequestPermissionsActivity;
import com.jalvibex.library.activity.EditScreenshotActivity;
import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.send.SendBundleActivity;

import monitor.BaseActivityMonitor;
import app.logging.JalvibexLogger;
import masking.ViewMaskTracker;

import java.util.ArrayList;
import java.util.Arrays;

public final class InternalActivityTracker extends BaseActivityMonitor implements TriggerCondition {
    /**
     * Exact class names compared with equals. A subclass of a listed activity has a different name
     * and is not counted.
     */
    public static final ArrayList<String> internalActivityNames = new ArrayList<String>(Arrays.asList(
        RequestPermissionsActivity.class.getName(),
        SendBundleActivity.class.getName(),
        EditScreenshotActivity.class.getName(),
        FeedbackActivity.class.getName()));

    /**
     * Relies on each counted start being matched by a stop for the same activity. Otherwise the
     * count stays off zero.
     */
    public int startedCount = 0;

    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        boolean shouldTrigger = startedCount != 0;

        if (shouldTrigger) {
            boolean loggingEnabled = JalvibexLogger.enabled;
        }

        return shouldTrigger;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A null activity is treated as not internal and leaves the count unchanged.
        boolean isInternalActivity = (null == activity) ? false : (internalActivityNames.contains(activity.getClass().getName()));
        if (isInternalActivity) {
            startedCount++;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean isInternalActivity = (null == activity) ? false : (internalActivityNames.contains(activity.getClass().getName()));
        if (isInternalActivity) {
            startedCount--;
        }
    }
}
