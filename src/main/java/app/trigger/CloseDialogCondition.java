/*
 * Trigger condition with two modes chosen by the constructor argument. Mode 0 fires shortly after
 * the shared core state records a dialog close, if the mask tracker has any views. Every other
 * mode fires when any tracked view's state changed in the last 500 ms.
 */
package app.trigger;

import android.view.View;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;

import masking.BaseScrollTracker;
import masking.ViewMaskTracker;

import java.util.Map;

public final class CloseDialogCondition implements TriggerCondition {
    public final int mode;

    public CloseDialogCondition(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        if (mode == 0) {
            // Example: close recorded at 10000, now 10600. The difference of 600 is under 1000, so
            // the tracked-view check decides.
            long lastCloseDialogTimestamp = JalvibexCore.getInstance().state.getCloseNotOnlyDialogTimestamp();
            if ((System.currentTimeMillis() - lastCloseDialogTimestamp) < 1000) {
                if (tracker.hasTrackedViews()) {
                    return true;
                }
            }
            return false;
        }

        long threshold = System.currentTimeMillis() - 500;

        // The view map is read under tracker.lock so it is not changed while iterating.
        synchronized (tracker.lock) {
            for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                if (e.getValue().isChangedSince(threshold)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
