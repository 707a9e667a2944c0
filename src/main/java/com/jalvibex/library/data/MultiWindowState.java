package com.jalvibex.library.data;

import android.graphics.Rect;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.util.DeviceInfoProvider;

/** Which part of the screen a window takes: all of it, or one side in split screen. */
public enum MultiWindowState {
    Full, Left, Top, Right, Bottom, Other;

    /** The state of a window's bounds on a display of the given size. */
    public static MultiWindowState get(Rect bounds, int rotation, DeviceInfoProvider.ScreenSize displaySize) {
        if (bounds == null) {
            return Other;
        }
        int width = displaySize.a;
        int height = displaySize.b;
        boolean fullWidth = bounds.left <= 0 && bounds.right >= width;
        boolean fullHeight = bounds.top <= 0 && bounds.bottom >= height;
        if (fullWidth && fullHeight) {
            return Full;
        }
        if (fullWidth) {
            return bounds.top <= 0 ? Top : bounds.bottom >= height ? Bottom : Other;
        }
        if (fullHeight) {
            return bounds.left <= 0 ? Left : bounds.right >= width ? Right : Other;
        }
        return Other;
    }

    public static MultiWindowState get(Rect bounds) {
        JalvibexCore core = JalvibexCore.getInstance();
        return get(bounds, core.getDeviceInfoProvider().getRotation(core.getApplication()), core.getDeviceInfoProvider().getRealScreenSize(core.getApplication()));
    }
}
