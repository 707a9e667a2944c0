package com.jalvibex.library;

import android.content.Context;
import android.content.res.Configuration;

/** Orientation of recorded frames. */
public enum h_2 {
    Portrait, Landscape, Mixed;

    /** The current orientation of the screen. */
    public static h_2 a(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Landscape : Portrait;
    }
}
