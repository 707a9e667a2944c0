/*
 * Trigger condition that keeps state across calls. A button click records its timestamp, whether
 * the session is active, and whether a WebScrollSync view was on screen in the preceding second.
 * Every call, clicks or not, then checks for any tracked view shown within 300 ms. It fires based
 * on how long ago the last recorded click was. isButtonClick calls must therefore come before the
 * calls that rely on them.
 */
package app.trigger;

import android.view.View;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;

import masking.BaseScrollTracker;
import masking.ViewMaskTracker;
import masking.WebScrollSync;

import java.util.Map;

public final class TouchGestureCondition implements TriggerCondition {
    /**
     * Set only on button clicks. Before the first click it is 0, so elapsed time is the full
     * trigger timestamp.
     */
    public long lastEventTime;
    public boolean recentlyShown;
    public boolean active;

    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        JalvibexCore core = JalvibexCore.getInstance();

        if (isButtonClick) {
            lastEventTime = triggerTimestamp;

            active = core.getSessionState().isActive();

            boolean found = false;
            // Example: click at 5000 gives 4000. A WebScrollSync view last visible at 4500 sets
            // recentlyShown.
            long threshold = triggerTimestamp - 1000;

            synchronized (tracker.lock) {
                for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                    if (e.getValue() instanceof WebScrollSync) {
                        if (e.getKey().isShown() || e.getValue().lastVisibleTime > threshold) {
                            found = true;
                            break;
                        }
                    }
                }
            }

            recentlyShown = found;
        }

        boolean canTrigger = false;
        long threshold = triggerTimestamp - 300;

        synchronized (tracker.lock) {
            for (Map.Entry<View, BaseScrollTracker> e : tracker.viewStates.entrySet()) {
                if (e.getKey().isShown() || e.getValue().lastVisibleTime > threshold) {
                    canTrigger = true;
                    break;
                }
            }
        }

        long interactionElapsed = triggerTimestamp - lastEventTime;

        boolean interactionActiveShort = interactionElapsed < 700;
        boolean interactionActiveLong = interactionElapsed < 1500;

        // Example: click at 5000, call at 6000 gives elapsed 1000. That is past 700, so it fires
        // only if recentlyShown, or if canTrigger and the session was active at the click.
        if (recentlyShown && interactionActiveLong) {
            return true;
        }

        if (canTrigger && (interactionActiveShort || (active && interactionActiveLong))) return true;

        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
