/*
 * Fires when the activity tracker reports at least two started activities and a non-ignored
 * tracked view belongs to the current activity. The match is by checking that the view's context
 * is that exact Activity instance.
 */
package app.trigger;

import android.app.Activity;
import android.view.View;

import com.jalvibex.library.ActivityTracker;

import masking.BaseScrollTracker;
import masking.ViewMaskTracker;

import java.util.Map;

public final class ViewActivityCondition implements TriggerCondition {
    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        // With fewer than two started activities it returns false without scanning.
        if (cycleMonitor.getStartedCount() >= 2) {
            Activity hostActivity = cycleMonitor.getCurrentActivity();
            boolean found = false;
            if (hostActivity != null) {
                synchronized (tracker.lock) {
                    for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                        // Identity comparison: views whose context wraps the activity rather than
                        // being it do not match.
                        if (e.getKey().getContext() == hostActivity && !e.getValue().ignored) {
                            found = true;
                            break;
                        }
                    }
                }
            } else {
                tracker.getClass();
            }
            // With no current activity, found stays false.
            return found;
        }

        return false;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
