/*
 * Contract that decides from tracker state and call arguments whether a trigger should fire.
 */
package app.trigger;

import com.jalvibex.library.ActivityTracker;

import masking.ViewMaskTracker;

public interface TriggerCondition {
    boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp);
    boolean isEnabled();
}
