package com.jalvibex.library;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalvibex.library.data.InternalVideoMode;

import java.util.concurrent.TimeUnit;

/** Recording settings: engine, frame rate, fragment length, frame size and scale. */
public class i_2 {
    private static final int FPS = 2;
    private static final long FRAGMENT_SECONDS = 60L;
    private static final float SCALE = 0.5f;

    /** A frame size: width a, height b. */
    public static final class FrameSize {
        public final int a;
        public final int b;

        FrameSize(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }

    /** Time between two frames. */
    public long a(TimeUnit unit) {
        return unit.convert(1000L / FPS, TimeUnit.MILLISECONDS);
    }

    /** File-name suffix of video fragments: the orientation they are recorded in. */
    public String b() {
        FrameOrientation orientation = l();
        return orientation == null ? "unknown" : orientation.name().toLowerCase();
    }

    /** Longest time allowed to handle one frame, in milliseconds. */
    public int c() {
        return (int) a(TimeUnit.MILLISECONDS);
    }

    public int d() {
        return FPS;
    }

    public double i() {
        return FPS;
    }

    /** Size of an encoded frame: the screen scaled by the scale factor, even sides. */
    public FrameSize e() {
        Context context = c_2.v().i();
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int width = Math.max(2, Math.round(m.widthPixels * SCALE) & ~1);
        int height = Math.max(2, Math.round(m.heightPixels * SCALE) & ~1);
        return new FrameSize(width, height);
    }

    /** Length of a video fragment, in seconds. */
    public long g() {
        return FRAGMENT_SECONDS;
    }

    public float getScaleFactor() {
        return SCALE;
    }

    public boolean isThrottlingEnabled() {
        return true;
    }

    public InternalVideoMode k() {
        return c_2.v().t().getVideoMode();
    }

    public FrameOrientation l() {
        Context context = c_2.v().i();
        return context == null ? null : FrameOrientation.of(context);
    }
}
