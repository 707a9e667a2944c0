/*
 * Turns device-orientation readings in degrees into a target rotation for one ImageAnalysis use
 * case, so analyzed frames follow how the phone is held. The owner must call enable() to start
 * these callbacks and disable() to stop them; ScanQrFragment swaps one in on each camera bind.
 */
package com.bravevex.SendMoney.ScanQr.view;

import android.view.OrientationEventListener;

import androidx.camera.core.ImageAnalysis;
import androidx.fragment.app.FragmentActivity;


public final class OrientationListener extends OrientationEventListener {
    private final ImageAnalysis imageAnalysis;

    public OrientationListener(FragmentActivity context, ImageAnalysis imageAnalysis) {
        super(context);
        this.imageAnalysis = imageAnalysis;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int rotation;
        // Degrees fall into 90-degree sectors centred on 90, 180, 270 and 0, mapped in reverse to
        // the Surface rotation values 3, 2, 1 and 0; for example 100 degrees gives 3
        // (ROTATION_270). Readings of 315–359 or 0–44, and the -1 reported when the device lies
        // flat, all reach the last branch and give 0.
        if (orientation >= 45 && orientation <= 134) {
            rotation = 3;
        } else if (orientation >= 135 && orientation <= 224) {
            rotation = 2;
        } else if (orientation >= 225 && orientation <= 314) {
            rotation = 1;
        } else {
            rotation = 0;
        }
        imageAnalysis.setTargetRotation(rotation);
    }
}
