package com.jalvibex.library;

import android.content.res.Configuration;

import com.jalvibex.library.serverapi.data.event.TraceEvent;

/** Records system traces that follow the app window: its orientation, from the window's layout size. */
public final class SystemGenerator {
    private int lastOrientation;

    /** The full-window touch layer was laid out at this size. */
    public synchronized void onLayoutSizeChanged(int width, int height) {
        int orientation = width > height ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        if (orientation != lastOrientation && JalvibexCore.getInstance().getEventStore() != null) {
            lastOrientation = orientation;
            JalvibexCore.getInstance().getEventStore().addTrace("orientation", new TraceEvent().withValue(orientation));
        }
    }
}
