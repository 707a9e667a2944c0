package masking;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A value seen at a time. */
public class TimedEntry<T> {
    public final long timestamp;
    public final T value;

    public TimedEntry(long timestamp, T value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    /**
     * The rectangles of entries seen during [start, end] (an entry lasts until the next one); the
     * newest one too when alwaysAdd is set and none fell in the window.
     */
    public static ArrayList<Rect> collectRects(long start, long end, List<TimedEntry<Rect>> entries, boolean alwaysAdd) {
        ArrayList<Rect> rects = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            TimedEntry<Rect> entry = entries.get(i);
            long until = i + 1 < entries.size() ? entries.get(i + 1).timestamp : Long.MAX_VALUE;
            if (entry.timestamp <= end && until >= start) {
                rects.add(entry.value);
            }
        }
        if (rects.isEmpty() && alwaysAdd && !entries.isEmpty()) {
            rects.add(entries.get(entries.size() - 1).value);
        }
        return rects;
    }

    /** Drops entries older than maxAgeMs. */
    public static void prune(List<? extends TimedEntry<?>> entries, long maxAgeMs) {
        long oldest = System.currentTimeMillis() - maxAgeMs;
        for (Iterator<? extends TimedEntry<?>> it = entries.iterator(); it.hasNext();) {
            if (it.next().timestamp < oldest) {
                it.remove();
            }
        }
    }
}
