package androidx.appcompat.widget;

// Stands in for the app's own merged lambda (camera-provider listener) that R8 placed under this library package name.

import android.util.Log;

import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;

import java.util.concurrent.ExecutionException;

/** Kind 12: once the camera provider is ready, keeps it on the scan screen and binds the camera use cases. */
public final class CameraProviderListener implements Runnable {
    public final Object target;
    public final int kind;

    public CameraProviderListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 12) throw new IllegalArgumentException("kind " + kind);
        ScanQrFragment fragment = (ScanQrFragment) target;
        try {
            fragment.cameraProvider = fragment.cameraFuture.get();
            fragment.bindCameraUseCases(fragment.cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
            Log.e("ScanQrFragment", "Camera provider unavailable", e);
        }
    }
}
