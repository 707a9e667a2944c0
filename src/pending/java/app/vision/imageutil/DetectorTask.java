/*
 * Runs a MobileVisionBase detector's task on one InputImage inside a TaskTrace named
 * detectorTaskWithResource#run and returns the result list, closing the trace on both the normal
 * and the failing path.
 */
package app.vision.imageutil;

import app.vision.common.InputImage;

import com.google.android.gms.internal.mlkit_vision_common.TaskTrace;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.List;
import java.util.concurrent.Callable;

public final class DetectorTask implements Callable {
    public final MobileVisionBase mobileVision;
    public final InputImage frame;

    @Override
    public Object call() throws MlKitException {
        MobileVisionBase detector = mobileVision;
        InputImage image = frame;
        TaskTrace trace = TaskTrace.create("detectorTaskWithResource#run");
        trace.start();
        List result;
        try {
            // If run throws, the trace is closed first and any error from closing is swallowed, so
            // the original throwable propagates.
            result = detector.task.run(image);
        } catch (Throwable e) {
            try {
                trace.close();
            } catch (Throwable ignored) {
            }
            throw e;
        }
        trace.close();
        return result;
    }

    public DetectorTask(MobileVisionBase mobileVisionBase, InputImage image) {
        this.mobileVision = mobileVisionBase;
        this.frame = image;
    }
}
