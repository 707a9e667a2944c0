package com.jalvibex.library;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalvibex.library.data.InternalVideoMode;

import java.util.concurrent.TimeUnit;

/** Recording settings: engine, frame rate, fragment length, frame size and scale. */
public class RecordingConfig {
    private static final int FPS = 2;
    private static final long FRAGMENT_SECONDS = 60L;
    private static final float SCALE = 0.5f;

    /** A frame size: width and height. */
    public static final class FrameSize {
        public final int width;
        public final int height;

        FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Time between two frames. */
    public long frameInterval(TimeUnit unit) {
        return unit.convert(1000L / FPS, TimeUnit.MILLISECONDS);
    }

    /** File-name suffix of video fragments: the orientation they are recorded in. */
    public String fragmentSuffix() {
        FrameOrientation orientation = getOrientation();
        return orientation == null ? "unknown" : orientation.name().toLowerCase();
    }

    /** Longest time allowed to handle one frame, in milliseconds. */
    public int maxFrameTimeMillis() {
        return (int) frameInterval(TimeUnit.MILLISECONDS);
    }

    public int getFps() {
        return FPS;
    }

    public double getFrameRate() {
        return FPS;
    }

    /** Size of an encoded frame: the screen scaled by the scale factor, even sides. */
    public FrameSize getFrameSize() {
        Context context = JalvibexCore.getInstance().getApplication();
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int width = Math.max(2, Math.round(m.widthPixels * SCALE) & ~1);
        int height = Math.max(2, Math.round(m.heightPixels * SCALE) & ~1);
        return new FrameSize(width, height);
    }

    /** Length of a video fragment, in seconds. */
    public long getFragmentSeconds() {
        return FRAGMENT_SECONDS;
    }

    public float getScaleFactor() {
        return SCALE;
    }

    public boolean isThrottlingEnabled() {
        return true;
    }

    public InternalVideoMode getVideoMode() {
        return JalvibexCore.getInstance().getConfig().getVideoMode();
    }

    public FrameOrientation getOrientation() {
        Context context = JalvibexCore.getInstance().getApplication();
        return context == null ? null : FrameOrientation.of(context);
    }
}
