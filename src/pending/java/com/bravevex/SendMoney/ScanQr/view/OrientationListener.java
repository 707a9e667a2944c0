package com.bravevex.SendMoney.ScanQr.view;

import android.util.Size;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.s_2;
import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.p_2;

/**
 * Maps device orientation to a target rotation on imageAnalysis.
 */
public final class OrientationListener extends OrientationEventListener {
    private final ImageAnalysis imageAnalysis;

    public OrientationListener(FragmentActivity context, ImageAnalysis imageAnalysis) {
        super(context);
        this.imageAnalysis = imageAnalysis;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int rotation;
        // 45–134 gives 3, 135–224 gives 2, 225–314 gives 1. Everything else, including 315–44 and
        // ORIENTATION_UNKNOWN (-1), gives 0.
        if (orientation >= 45 && orientation <= 134) {
            rotation = 3;
        } else if (orientation >= 135 && orientation <= 224) {
            rotation = 2;
        } else if (orientation >= 225 && orientation <= 314) {
            rotation = 1;
        } else {
            rotation = 0;
        }
        final ImageAnalysis imageAnalysis = this.imageAnalysis;
        int currentRotation = ((l_2) imageAnalysis.f).B(-1);
        boolean isTargetRotationOldVersion;
        // -1 means no rotation is stored yet. The config is rebuilt only when the rotation
        // actually changes.
        if (currentRotation == -1 || currentRotation != rotation) {
            s_2.a_2 builder = imageAnalysis.h(imageAnalysis.e);
            final ImageAnalysis.c_2 analysisBuilder = (ImageAnalysis.c_2) builder;
            l_2 config = (l_2) analysisBuilder.c();
            int oldRotation = config.B(-1);
            if (oldRotation == -1 || oldRotation != rotation) {
                ((l_2.a_2) builder).d(rotation);
            }
            if (oldRotation != -1 && rotation != -1 && oldRotation != rotation) {
                // On a quarter-turn change the stored resolution swaps sides, so 1080x1920 becomes
                // 1920x1080.
                if (Math.abs(p_2.Q(rotation) - p_2.Q(oldRotation)) % 180 == 90) {
                    Size oldResolution = config.t();
                    if (oldResolution != null) {
                        ((l_2.a_2) builder).a(new Size(oldResolution.getHeight(), oldResolution.getWidth()));
                    }
                }
            }
            imageAnalysis.e = analysisBuilder.c();
            CameraInternal boundCamera = imageAnalysis.a();
            imageAnalysis.f = boundCamera == null ? imageAnalysis.e : imageAnalysis.j(boundCamera.n(),
                    imageAnalysis.d, imageAnalysis.h);
            isTargetRotationOldVersion = true;
        } else {
            isTargetRotationOldVersion = false;
        }
        // Only after a change is the bound camera's value refreshed.
        if (isTargetRotationOldVersion) {
            CameraInternal boundCamera = imageAnalysis.a();
            if (boundCamera != null) {
                imageAnalysis.l.b = imageAnalysis.g(boundCamera);
            }
        }
    }
}
