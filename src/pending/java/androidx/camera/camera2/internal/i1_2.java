/*
 * Works out a capped display resolution from the device's displays and caches it in one lazily
 * created shared instance. b creates that instance with double-checked locking on e. a measures
 * the chosen display in landscape order and caps its area, and d returns the cached result,
 * computing it on the first call.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import androidx.camera.core.impl.SurfaceConfig;

import quirks.DisplaySizeQuirks;
import sizes.SupportedSizes;

public final class i1_2 {
    public static final Size d = new Size(1920, 1080);
    public final DisplayManager a;
    public volatile Size b = null;
    public final DisplaySizeQuirks c = new DisplaySizeQuirks();
    public static volatile i1_2 f;
    public static final Object e = new Object();

    public i1_2(Context context) {
        this.a = (DisplayManager) context.getSystemService("display");
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static i1_2 b(Context context) {
        if (f == null) {
            synchronized (e) {
                if (f == null) {
                    f = new i1_2(context);
                }
            }
        }
        return f;
    }

    public final Size a() {
        Point point = new Point();
        c().getRealSize(point);
        // The longer side becomes the width, so a 1080x2400 display gives 2400x1080. Its area of
        // 2,592,000 exceeds 1920x1080's 2,073,600, so it is capped to 1920x1080.
        Size size = point.x > point.y ? new Size(point.x, point.y) : new Size(point.y, point.x);
        if (size.getWidth() * size.getHeight() > d.getWidth() * d.getHeight()) {
            size = d;
        }
        // When the display size quirk is present, the largest PRIV size replaces the result if its
        // area is larger.
        if (this.c.quirk != null) {
            Size maxSize = SupportedSizes.maxSizeFor(SurfaceConfig.ConfigType.PRIV);
            if (maxSize != null && maxSize.getWidth() * maxSize.getHeight() > size.getWidth() * size.getHeight()) {
                size = maxSize;
            }
        }
        return size;
    }

    // Picks the only display, or else the largest one that is not switched off
    public final Display c() {
        Display[] displays = this.a.getDisplays();
        // A sole display is returned even if it is off. With several displays that are all off,
        // IllegalArgumentException is thrown.
        if (displays.length == 1) {
            return displays[0];
        }
        int largestArea = -1;
        Display display = null;
        for (Display candidate : displays) {
            if (candidate.getState() != 1) {
                Point point = new Point();
                candidate.getRealSize(point);
                int area = point.x * point.y;
                // The comparison is strict, so on equal areas the earlier display is kept.
                if (area > largestArea) {
                    display = candidate;
                    largestArea = area;
                }
            }
        }
        if (display != null) {
            return display;
        }
        throw new IllegalArgumentException("No display can be found from the input display manager!");
    }

    public final Size d() {
        if (this.b != null) {
            return this.b;
        }
        this.b = a();
        return this.b;
    }
}
