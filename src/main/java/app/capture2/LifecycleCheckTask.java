/*
 * Runnable that re-evaluates the frame skipper's active trigger conditions with the enabled
 * recheck on, logging any exception or OutOfMemoryError instead of letting it escape the handler
 * thread.
 */
package app.capture2;

import app.logging.JalvibexLogger;

public final class LifecycleCheckTask implements Runnable {
    private final VideoRecorder.FrameSkipper skipper;

    public LifecycleCheckTask(VideoRecorder.FrameSkipper skipper) {
        this.skipper = skipper;
    }

    @Override
    public final void run() {
        try {
            skipper.checkStrategies(true);
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError(VideoRecorder.LOG_TAG, "Failed to handle activity lifecycle event.", e);
        }
    }
}
