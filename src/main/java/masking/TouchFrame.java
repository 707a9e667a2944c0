package masking;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalvibex.library.util.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;

/** A rectangle on screen at a time, with the rotation it was seen in (tag) and clip limits. */
public class TouchFrame {
    public final long time;
    public final Rect bounds;
    public final int tag;
    /** The newest rectangle of a web element. */
    public boolean last;
    public Integer minLeft;
    public Integer minTop;
    public Integer maxRight;
    public Integer maxBottom;
    public Integer topOffset;
    public boolean ignoreMinLeft;

    public TouchFrame(long time, Rect bounds, int rotation) {
        this.time = time;
        this.bounds = bounds;
        this.tag = rotation;
    }

    /**
     * Adds to out the frames seen during [start, end] (a frame lasts until the next one) in the given
     * rotation, clipped to clip when given. A frame seen in another rotation masks the whole screen.
     */
    public static MaskResult collectFrames(List<TouchFrame> frames, Point scrollOffset, Rect clip, long start, long end,
            int rotation, ArrayList out, DeviceInfoProvider.ScreenSize displaySize) {
        boolean added = false;
        for (int i = 0; i < frames.size(); i++) {
            TouchFrame frame = frames.get(i);
            long until = i + 1 < frames.size() ? frames.get(i + 1).time : Long.MAX_VALUE;
            if (frame.time > end || until < start || frame.bounds == null) {
                continue;
            }
            if (frame.tag != rotation) {
                return MaskResult.WholeScreen;
            }
            TouchFrame copy = new TouchFrame(frame.time, new Rect(frame.bounds), frame.tag);
            copy.last = frame.last;
            if (clip != null) {
                copy.minLeft = clip.left;
                copy.minTop = clip.top;
                copy.maxRight = clip.right;
                copy.maxBottom = clip.bottom;
            }
            out.add(copy);
            added = true;
        }
        return added ? MaskResult.Rects : MaskResult.None;
    }

    public static MaskResult fill(List<TouchFrame> frames, Point scrollOffset, Rect clip, long start, long end, int rotation,
            ArrayList out, DeviceInfoProvider.ScreenSize displaySize) {
        return collectFrames(frames, scrollOffset, clip, start, end, rotation, out, displaySize);
    }

    /** The union of the frames' rectangles, or null for none. */
    public static Rect boundingRect(List<TouchFrame> frames) {
        Rect union = null;
        for (TouchFrame frame : frames) {
            if (union == null) {
                union = new Rect(frame.bounds);
            } else {
                union.union(frame.bounds);
            }
        }
        return union;
    }

    public static Rect boundsOf(List<TouchFrame> frames) {
        return boundingRect(frames);
    }
}
