/*
 * Reads screen metrics from the default display and the app's resources, and the app's process
 * importance from ActivityManager. The frame methods treat a capture as covering the whole screen,
 * so frame size equals the real screen size, scale is 1 and offset is 0. Density and real size are
 * kept in a private preferences file so a later run can tell whether the density changed.
 * isScreenDensityChanged can only return true after updateScreenDensity or updateDeviceState has
 * run once.
 */
package com.jalvibex.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jalvibex.library.serverapi.data.network.NetworkStatus;

import java.util.List;

import app.capture2.CaptureType;
import app.logging.Size2;

/** Screen size, density, rotation and app state of the device, as the capture code needs them. */
public class DeviceInfoProvider {
    /**
     * Preferences file shared by the density check and both update methods; its "density" key is
     * what isScreenDensityChanged compares against.
     */
    private static final String PREFS = "jalvibex_device";

    /** A width (a) and height (b) in pixels. */
    public static class ScreenSize {
        public final int a;
        public final int b;

        public ScreenSize(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }

    /** The part of the screen the app may draw in; its size as a ScreenSize. */
    public static final class DisplayArea extends ScreenSize {
        public final int left;
        public final int top;
        public final int width;
        public final int height;

        /**
         * Width and height are stored twice, as a and b through ScreenSize and under their own
         * names, so both views agree.
         */
        public DisplayArea(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    private static Display display(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * getRealMetrics gives the full physical display, system bars included, in the current
     * rotation, so width and height swap when the device turns.
     */
    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        display(context).getRealMetrics(metrics);
        return metrics;
    }

    /** Physical screen size in pixels. */
    public ScreenSize getRealScreenSize(Context context) {
        DisplayMetrics m = realMetrics(context);
        return new ScreenSize(m.widthPixels, m.heightPixels);
    }

    public Size2 getScreenSize(Context context) {
        ScreenSize size = getRealScreenSize(context);
        return new Size2(size.a, size.b);
    }

    /** Screen size of a captured frame. */
    public Size2 getFrameScreenSize(Context context, CaptureType captureType) {
        return getScreenSize(context);
    }

    /** Status-bar offset of a captured frame; frames here are taken of the whole screen. */
    public int getStatusBarOffset(Context context, CaptureType captureType) {
        return 0;
    }

    /** Screen pixels per frame pixel. */
    public float getFrameScale(Context context, CaptureType captureType) {
        return 1f;
    }

    public int getScreenWidth(Context context) {
        return getRealScreenSize(context).a;
    }

    /** Display rotation (Surface.ROTATION_*). */
    public int getRotation(Context context) {
        return display(context).getRotation();
    }

    public int getDensityDpi(Context context) {
        return realMetrics(context).densityDpi;
    }

    /**
     * Taken from resources, not from realMetrics; it is a scale factor such as 2.75 for 440 dpi
     * (dpi / 160).
     */
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public float getScale(Context context) {
        return getDensity(context);
    }

    public Float getScreenDensity(Context context) {
        return getDensity(context);
    }

    /**
     * False until a density has been stored. The floats are compared exactly, so a stored 2.75
     * against a current 3.0 gives true.
     */
    public boolean isScreenDensityChanged(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.contains("density") && prefs.getFloat("density", 0f) != getDensity(context);
    }

    public void updateScreenDensity(Context context) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putFloat("density", getDensity(context)).apply();
    }

    /** Stores the current density and size, read back on the next launch. */
    public void updateDeviceState(Context context) {
        ScreenSize size = getRealScreenSize(context);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putFloat("density", getDensity(context))
                .putInt("width", size.a).putInt("height", size.b).apply();
    }

    public DisplayArea getDisplayArea(Context context) {
        Point size = new Point();
        // Display.getSize gives the area the app may draw in, which can be smaller than the real
        // size from getRealScreenSize; left and top are set to 0.
        display(context).getSize(size);
        return new DisplayArea(0, 0, size.x, size.y);
    }

    /** The app's process importance (ActivityManager.RunningAppProcessInfo.IMPORTANCE_*). */
    public int getAppState(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager, no process list, or no entry with this pid all end in
        // IMPORTANCE_GONE.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.importance;
                }
            }
        }
        return ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE;
    }

    public NetworkStatus getNetworkStatus(Context context) {
        // The context is unused; the status comes from the SDK core singleton.
        return com.jalvibex.library.JalvibexCore.getInstance().getNetworkStatus();
    }
}
