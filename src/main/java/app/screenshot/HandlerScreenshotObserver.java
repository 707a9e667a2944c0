/*
 * Concrete media store observer that keeps the detector it reports to; the base class casts itself
 * to this type to reach it.
 */
package app.screenshot;

import android.app.Application;
import android.os.Handler;

public final class HandlerScreenshotObserver extends ScreenshotDetector.ScreenshotObserver {
    public final ScreenshotDetector detector;

    public HandlerScreenshotObserver(ScreenshotDetector detector, Handler handler, Application application) {
        super(application, handler);
        this.detector = detector;
    }
}
