package com.jalvibex.library.util;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** Rectangle list helpers of the capture and masking code. */
public final class RectLists {
    private RectLists() {
    }

    /** Union of the rectangles, or null for none. */
    public static Rect union(ArrayList<Rect> rects) {
        Rect union = null;
        for (Rect r : rects) {
            if (union == null) {
                union = new Rect(r);
            } else {
                union.union(r);
            }
        }
        return union;
    }

    /** The rectangle is null or empty. */
    public static boolean isNullOrEmpty(Rect rect) {
        return rect == null || rect.isEmpty();
    }

    /** Clips target to clip. */
    public static void clip(Rect target, Rect clip) {
        if (!target.intersect(clip)) {
            target.setEmpty();
        }
    }

    /** The rectangles without those another one contains. */
    public static List<Rect> withoutContained(ArrayList<Rect> rects) {
        List<Rect> result = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            Rect r = rects.get(i);
            boolean covered = false;
            for (int j = 0; j < rects.size() && !covered; j++) {
                covered = j != i && rects.get(j).contains(r) && (!r.equals(rects.get(j)) || j < i);
            }
            if (!covered) {
                result.add(r);
            }
        }
        return result;
    }

    /** A rectangle as [left, top, right, bottom]. */
    public static int[] toArray(Rect rect) {
        return new int[] {rect.left, rect.top, rect.right, rect.bottom};
    }
}
