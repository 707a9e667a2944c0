/*
 * An asynchronous step that runs after the surface futures complete. apply discards its input and
 * calls a2_2.v with the b field of the stored d0_2, plus the device, parameters and list captured
 * at construction. The dispatcher is stored as a SessionCallback and cast back in apply, so it
 * must be a d0_2 whose b is an a2_2.
 */
package app.camera.quirks2;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.a2_2;
import androidx.camera.camera2.internal.d0_2;

import concurrent.ListenableFuture;

import futures.AsyncFunction;

import java.util.List;

import params.SessionParameters;

public final class OpenSessionFunction implements AsyncFunction {

    public final CaptureSessionHolder.SessionCallback captureCallbackHolder;
    public final CameraDevice device;
    public final SessionParameters outputConfig;
    public final List surfaces;

    public OpenSessionFunction(d0_2 callbackDispatcher, CameraDevice cameraDevice, SessionParameters sessionParameters, List list) {
        captureCallbackHolder = callbackDispatcher;
        device = cameraDevice;
        outputConfig = sessionParameters;
        surfaces = list;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        return a2_2.v((a2_2) ((d0_2) captureCallbackHolder).b, device, outputConfig, surfaces);
    }
}
