/*
 * Trigger condition with two modes. Mode 0 fires within a second of the core state's last
 * foreground timestamp, if any tracked view is shown and not ignored. Other modes fire when any
 * tracked view reports activity within the last 500 ms. Both scans hold tracker.lock.
 */
package app.trigger;

import android.view.View;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;

import masking.BaseScrollTracker;
import masking.ViewMaskTracker;

import java.util.Map;

public final class ForegroundCondition implements TriggerCondition {
    public final int mode;

    public ForegroundCondition(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        if (mode == 0) {
            // the app has just come to the foreground
            if (System.currentTimeMillis() - JalvibexCore.getInstance().state.getLastAppGoToForegroundTimestamp() < 1000) {
                boolean found = false;

                synchronized (tracker.lock) {
                    for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                        // Requires both isShown and not ignored. An ignored view never counts,
                        // even when on screen.
                        if (e.getKey().isShown() && !e.getValue().ignored) {
                            found = true;
                            break;
                        }
                    }
                }

                return found;
            }

            return false;
        }

        boolean found = false;
        // Example: now 20000 gives 19500. A view active at 19600 counts; one at 19400 does not.
        long threshold = System.currentTimeMillis() - 500;

        synchronized (tracker.lock) {
            for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                if (e.getValue().isActiveSince(threshold)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
