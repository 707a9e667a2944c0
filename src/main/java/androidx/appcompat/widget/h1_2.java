package androidx.appcompat.widget;

// Stands in for the app's own merged lambda (camera-provider listener) that R8 placed under this library package name.

import android.util.Log;

import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;

import java.util.concurrent.ExecutionException;

/** Kind 12: once the camera provider is ready, keeps it on the scan screen and binds the camera use cases. */
public final class h1_2 implements Runnable {
    public final Object a;
    public final int b;

    public h1_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void run() {
        if (b != 12) throw new IllegalArgumentException("kind " + b);
        ScanQrFragment fragment = (ScanQrFragment) a;
        try {
            fragment.cameraProvider = fragment.cameraFuture.get();
            fragment.bindCameraUseCases(fragment.cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
            Log.e("ScanQrFragment", "Camera provider unavailable", e);
        }
    }
}
