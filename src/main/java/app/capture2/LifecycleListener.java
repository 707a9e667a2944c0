/*
 * Activity monitor that, whenever an activity is resumed or stopped, posts the frame skipper's
 * lifecycle recheck task to the recorder's background handler, so the recheck runs on that thread
 * and not in the callback.
 */
package app.capture2;

import android.app.Activity;

import monitor.BaseActivityMonitor;

public final class LifecycleListener extends BaseActivityMonitor {
    private final VideoRecorder.FrameSkipper skipper;

    public LifecycleListener(VideoRecorder.FrameSkipper skipper) {
        this.skipper = skipper;
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        skipper.outerRecorder().handler.post(skipper.lifecycleRunnable);
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        skipper.outerRecorder().handler.post(skipper.lifecycleRunnable);
    }
}
