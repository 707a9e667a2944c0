package com.bravevex.SendMoney.ScanQr.view;

import androidx.camera.core.a0_2;
import androidx.camera.core.d0_2;

/**
 * Detaches the scan analyzer and releases the camera, then passes the scan result to the fragment.
 */
public final class CameraReleaseTask implements Runnable {

    public final ScanQrCameraHolder cameraHolder;

    public final String scanResult;

    public CameraReleaseTask(ScanQrCameraHolder scanQrCameraHolder, String str) {
        this.cameraHolder = scanQrCameraHolder;
        this.scanResult = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScanQrCameraHolder scanQrCameraHolder = this.cameraHolder;
        String str = this.scanResult;
        try {
            a0_2 analysis = scanQrCameraHolder.analysis;
            // Clear the analyzer while holding the analysis locks
            synchronized (analysis.m) {
                d0_2 analyzer = analysis.l;
                analyzer.c();
                // The r lock is taken while m is still held. Keep this nesting order wherever both
                // locks are used.
                synchronized (analyzer.r) {
                    analyzer.a = null;
                    analyzer.g = null;
                }
                if (analysis.n != null) {
                    analysis.l();
                }
                analysis.n = null;
            }
            scanQrCameraHolder.cameraProvider.b();
            // Runs only after the analysis and camera provider calls finish. An exception in any
            // of them skips the hand-off.
            ScanQrFragment.handleScanResult(scanQrCameraHolder.fragment, str);
        } catch (Exception e) {
        }
    }
}
