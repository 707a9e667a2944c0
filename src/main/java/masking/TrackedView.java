package masking;

import android.graphics.Rect;

import java.util.ArrayList;

/** The recent screen rectangles of a tracked view, oldest first. */
public class TrackedView {
    public final ArrayList<TouchFrame> frames = new ArrayList<>();

    public void addState(long time, Rect bounds, int rotation) {
        frames.add(new TouchFrame(time, bounds, rotation));
    }

    public void removeOldest() {
        if (!frames.isEmpty()) {
            frames.remove(0);
        }
    }
}
