/*
 * In-place rectangle helpers: each one mutates a Rect argument rather than returning a new
 * rectangle.
 */
package com.jalvibex.library.util;

import android.graphics.Rect;

/** Rectangle helpers of the SDK. */
public final class RectUtils {
    private RectUtils() {
    }

    public static void copy(Rect from, Rect to) {
        to.set(from);
    }

    /** Clamps negative coordinates of a rectangle to min. */
    public static void normalize(Rect rect, int min) {
        // Clamps every edge, not only negative ones: with min 0, (-10, 5, 300, -2) becomes (0, 5,
        // 300, 0).
        rect.left = Math.max(min, rect.left);
        rect.top = Math.max(min, rect.top);
        rect.right = Math.max(min, rect.right);
        rect.bottom = Math.max(min, rect.bottom);
    }

    public static boolean intersect(DeviceInfoProvider.DisplayArea area, Rect rect) {
        // Rect.intersect trims rect only when it overlaps the area: a 1080x1920 area at 0,0 turns
        // (1000, 100, 1200, 200) into (1000, 100, 1080, 200). Otherwise it returns false and
        // leaves rect unchanged.
        return rect.intersect(area.left, area.top, area.left + area.width, area.top + area.height);
    }
}
