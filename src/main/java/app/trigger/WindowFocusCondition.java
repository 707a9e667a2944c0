/*
 * Applies only in the V2 video mode. It checks the app state and whether any app window has focus,
 * and stores the focus result in the core state on every V2 call. It fires when app state is 1 and
 * either no window has focus or, without a tap, focus changed within the last 150 ms.
 */
package app.trigger;

import android.content.Context;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.util.gui.ViewUtils;

import masking.ViewMaskTracker;

public final class WindowFocusCondition implements TriggerCondition {
    @Override
    public final boolean shouldTrigger(ViewMaskTracker tracker, ActivityTracker cycleMonitor, boolean didTap, boolean isButtonClick, long triggerTimestamp) {
        JalvibexCore core = JalvibexCore.getInstance();

        if (core.getConfig().getVideoMode() != InternalVideoMode.V2) {
            return false;
        }

        Context appContext = core.getApplication();
        int appState = core.getAppInfo().getAppState(appContext);

        boolean appHasFocus = ViewUtils.hasAppWindowFocus(appContext);
        // Written before the decision, so the shared state is updated even when this returns
        // false.
        JalvibexCore.getInstance().state.setAppWindowHasFocus(appHasFocus);

        long lastFocusChange = System.currentTimeMillis() - JalvibexCore.getInstance().state.getLastAppWindowFocusedTimestamp();

        // Example: focus recorded 100 ms ago, didTap false, window focused. 100 < 150 fires. With
        // didTap true, only lost focus fires.
        if (appState == 1 && (!appHasFocus || (!didTap && lastFocusChange < 150))) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
