package com.bravevex.SendMoney.ScanQr.view;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.lifecycle.ProcessCameraProvider;

/** The scan screen's camera use cases that CameraReleaseTask lets go of once a code is read. */
public final class ScanQrCameraHolder {
    public final ScanQrFragment fragment;
    public final ImageAnalysis analysis;
    public final ProcessCameraProvider cameraProvider;

    public ScanQrCameraHolder(ScanQrFragment fragment, ImageAnalysis analysis, ProcessCameraProvider cameraProvider) {
        this.fragment = fragment;
        this.analysis = analysis;
        this.cameraProvider = cameraProvider;
    }
}
