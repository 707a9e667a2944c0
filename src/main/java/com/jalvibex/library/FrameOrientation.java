package com.jalvibex.library;

import android.content.Context;
import android.content.res.Configuration;

/** Orientation of recorded frames. */
public enum FrameOrientation {
    Portrait, Landscape, Mixed;

    /** The current orientation of the screen. */
    public static FrameOrientation of(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Landscape : Portrait;
    }
}
