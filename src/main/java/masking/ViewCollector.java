/*
 * Records each given view's state through the tracker, scroll containers before masked views,
 * looking up the stored state for each one. Releasing the semaphore afterwards lets a thread
 * waiting on it continue.
 */
package masking;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/** On the main thread: records the current rectangles of shown views, then lets the waiter go on. */
public class ViewCollector implements Runnable {
    private final ViewMaskTracker tracker;
    private final ArrayList<View> views;
    private final ArrayList<View> scrollViews;
    private final Semaphore done;

    public ViewCollector(ViewMaskTracker tracker, ArrayList<View> views, ArrayList<View> scrollViews, Semaphore done) {
        this.tracker = tracker;
        this.views = views;
        this.scrollViews = scrollViews;
        this.done = done;
    }

    @Override
    public void run() {
        // The semaphore is released in finally even if recording throws, so the waiting thread is
        // not left blocked.
        try {
            for (View view : scrollViews) {
                tracker.recordViewState(view, tracker.scrollViewStates.get(view));
            }
            for (View view : views) {
                tracker.recordViewState(view, tracker.viewStates.get(view));
            }
        } finally {
            done.release();
        }
    }
}
