package com.google.firebase.crashlytics.internal.common;

// Stands in for the app's own QR-code analyzer that was merged under this library package name.

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import app.scan.barcode.BarcodeFailureListener;
import app.scan.barcode.BarcodeSuccessListener;

/**
 * Reads QR codes from camera frames, one frame at a time. {@link #decoding} is set while a frame is being
 * decoded; {@link #callback} is the scan callback the success listener reports to.
 */
public final class QrCodeAnalyzer implements ImageAnalysis.Analyzer {
    public boolean decoding;
    public final Object callback;

    public QrCodeAnalyzer(Object callback) {
        this.callback = callback;
    }

    @Override
    @androidx.camera.core.ExperimentalGetImage
    public void analyze(ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        if (decoding || image == null) {
            imageProxy.close();
            return;
        }
        decoding = true;
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
        BarcodeScanning.getClient().process(inputImage)
                .addOnSuccessListener(new BarcodeSuccessListener(this, imageProxy))
                .addOnFailureListener(new BarcodeFailureListener(this, imageProxy));
    }
}
