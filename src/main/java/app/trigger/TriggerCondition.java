package app.trigger;

import com.jalvibex.library.a_2;

import masking.ViewMaskTracker;

/**
 * Checked against tracked views; implementations hold tracker.lock while reading viewStates.
 */
public interface TriggerCondition {
    boolean shouldTrigger(ViewMaskTracker tracker, a_2 cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp);
    boolean isEnabled();
}
