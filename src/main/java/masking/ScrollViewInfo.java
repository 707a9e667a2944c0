package masking;

import android.graphics.Point;
import android.view.View;

import java.lang.ref.WeakReference;

/** A scroll container of masked views: its rectangles, and its scroll position when last recorded. */
public class ScrollViewInfo extends TrackedView {
    /** The app bar whose offset moves the container, if any. */
    public final WeakReference<View> appBarRef;
    public Point scrollOrigin;

    public ScrollViewInfo(WeakReference<View> appBarRef) {
        this.appBarRef = appBarRef;
    }
}
