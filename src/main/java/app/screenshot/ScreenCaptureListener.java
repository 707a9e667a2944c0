/*
 * Adapts the platform screen capture callback to the detector, forwarding each capture to the
 * shared notification routine that runs its callbacks.
 */
package app.screenshot;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final ScreenshotDetector detector;
    public ScreenCaptureListener(ScreenshotDetector detector) {
        this.detector = detector;
    }
    @Override
    public void onScreenCaptured() {
        ScreenshotDetector.notifyScreenCaptured(detector);
    }
}
