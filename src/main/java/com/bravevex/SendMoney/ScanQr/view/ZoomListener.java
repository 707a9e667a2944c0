/*
 * Pinch-to-zoom for a CameraX camera: on each scale step it multiplies the current zoom ratio by
 * the gesture's scale factor and sets the product. For example, a ratio of 2.0 with a factor of
 * 1.1 requests 2.2.
 */
package com.bravevex.SendMoney.ScanQr.view;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;

import java.util.Objects;

public final class ZoomListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final Camera camera;

    public ZoomListener(Camera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onScale(@NonNull ScaleGestureDetector detector) {
        // Throws if the zoom state has no value yet.
        float currentZoomRatio = Objects.requireNonNull(camera.getCameraInfo().getZoomState().getValue()).getZoomRatio();
        float delta = detector.getScaleFactor();
        this.camera.getCameraControl().setZoomRatio(currentZoomRatio * delta);
        // Returning true marks the step as handled, so the detector measures the next scale factor
        // from this event rather than building up movement across several.
        return true;
    }
}
