/*
 * Trigger condition with two modes. Mode 0 fires soon after the core state's last dialog close, if
 * a tracked view is visible and not ignored. The window widens if the keyboard was hidden
 * recently. Other modes go to hasRecentInteraction, which looks for recent hold or idle gate
 * events on WebScrollSync views. All scans hold tracker.lock; gate reads nest each gate's own lock
 * inside it.
 */
package app.trigger;

import android.view.View;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;

import masking.BaseScrollTracker;
import masking.ViewMaskTracker;
import masking.WebScrollSync;

import java.util.Map;

public final class DialogCondition implements TriggerCondition {
    public final int mode;

    public DialogCondition(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor,
                                       boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        if (mode == 0) {
            long now = System.currentTimeMillis();

            // Default window after a dialog close. Example: keyboard hidden at 9000 and now 10000
            // is within 2500 ms, so the window becomes 1500. A close at 8800 (1200 ms ago) then
            // still counts, but would not under 1000.
            long interval = 1000;
            // Read once into a local because the field is a nullable Long. Null means no hide
            // recorded, so the 1000 ms window stays.
            Long keyboardHiddenTime = tracker.keyboardHiddenTime;
            if (keyboardHiddenTime != null && keyboardHiddenTime >= now - 2500) {
                interval = 1500;
            }

            if (now - JalvibexCore.getInstance().state.getLastCloseDialogTimestamp() < interval) {
                boolean found = false;

                synchronized (tracker.lock) {
                    for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                        if (!e.getValue().ignored && true == e.getValue().isVisible(e.getKey())) {
                            found = true;
                            break;
                        }
                    }
                }

                return found;
            }

            return false;
        }

        return hasRecentInteraction(tracker);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Runs two passes over the tracked views and returns true if either finds an event. The first
     * uses a 150 ms window for hold gates, only on WebScrollSync views that are shown or were
     * visible within that window. The second uses a 500 ms window for idle gates on any
     * WebScrollSync view, visible or not.
     */
    private static boolean hasRecentInteraction(ViewMaskTracker tracker) {
        long now = System.currentTimeMillis();

        long interactionThreshold = 150;
        long feedbackThreshold = 500;

        boolean hasInteraction = false;
        long threshold = now - interactionThreshold;

        synchronized (tracker.lock) {
            for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                if (e.getValue() instanceof WebScrollSync) {
                    if (e.getKey().isShown() || e.getValue().lastVisibleTime >= threshold) {
                        WebScrollSync scrollTracker = (WebScrollSync)e.getValue();

                        boolean hp;
                        // The gate's own lock is taken inside tracker.lock. This sets a lock order
                        // of tracker first, gate second, which other code taking both must follow.
                        synchronized (scrollTracker.holdGate) {
                            hp = scrollTracker.holdGate.hasEventSince(threshold);
                        }
                        if (hp) {
                            hasInteraction = true;
                            break;
                        }
                    }
                }
            }
        }

        boolean feedbackInteraction = false;
        // Reuses threshold for the wider feedback window. Example: now 10000 gives 9500 here,
        // versus 9850 in the first pass.
        threshold = now - feedbackThreshold;

        synchronized (tracker.lock) {
            for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                if (e.getValue() instanceof WebScrollSync) {
                    WebScrollSync scrollTracker = (WebScrollSync)e.getValue();

                    boolean fp;
                    synchronized (scrollTracker.idleGate) {
                        fp = scrollTracker.idleGate.hasEventSince(threshold);
                    }
                    if (fp) {
                        feedbackInteraction = true;
                        break;
                    }
                }
            }
        }

        if (hasInteraction || feedbackInteraction) return true;

        return false;
    }
}
