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
 * Reads QR codes from camera frames, one frame at a time. {@link #a} is set while a frame is being
 * decoded; {@link #b} is the scan callback the success listener reports to.
 */
public final class d_2 implements ImageAnalysis.Analyzer {
    public boolean a;
    public final Object b;

    public d_2(Object callback) {
        this.b = callback;
    }

    @Override
    @androidx.camera.core.ExperimentalGetImage
    public void analyze(ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        if (a || image == null) {
            imageProxy.close();
            return;
        }
        a = true;
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
        BarcodeScanning.getClient().process(inputImage)
                .addOnSuccessListener(new BarcodeSuccessListener(this, imageProxy))
                .addOnFailureListener(new BarcodeFailureListener(this, imageProxy));
    }
}
