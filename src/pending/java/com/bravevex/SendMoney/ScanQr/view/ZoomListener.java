package com.bravevex.SendMoney.ScanQr.view;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.q1_2;

import java.util.Objects;

/**
 * Pinch zoom. Each event multiplies the current ratio, so zoom compounds: 2.0 × 1.1 gives 2.2.
 */
public final class ZoomListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final Camera camera;

    public ZoomListener(Camera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onScale(@NonNull ScaleGestureDetector detector) {
        // Throws if camera.c().i().d() is null.
        float currentZoomRatio = Objects.requireNonNull((q1_2) camera.c().i().d()).a();
        float delta = detector.getScaleFactor();
        this.camera.a().a(currentZoomRatio * delta);
        return true;
    }
}
