package com.bravevex.SendMoney.ScanQr.view;


/**
 * Detaches the scan analyzer and releases the camera, then passes the scan result to the fragment.
 */
public final class CameraReleaseTask implements Runnable {

    public final ScanQrCameraHolder cameraHolder;

    public final String scanResult;

    public CameraReleaseTask(ScanQrCameraHolder scanQrCameraHolder, String scanResult) {
        this.cameraHolder = scanQrCameraHolder;
        this.scanResult = scanResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScanQrCameraHolder scanQrCameraHolder = this.cameraHolder;
        String qrText = this.scanResult;
        try {
            // No more frames go to the analyzer, and the camera is let go, before the code is handled.
            scanQrCameraHolder.analysis.clearAnalyzer();
            scanQrCameraHolder.cameraProvider.unbindAll();
            // Runs only after the analysis and camera provider calls finish. An exception in any
            // of them skips the hand-off.
            ScanQrFragment.handleQrText(scanQrCameraHolder.fragment, qrText);
        } catch (Exception e) {
        }
    }
}
