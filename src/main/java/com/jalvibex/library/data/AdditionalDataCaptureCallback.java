package com.jalvibex.library.data;

/** Takes the data an AdditionalDataCapture produced. */
public interface AdditionalDataCaptureCallback {
    void onAdditionalDataCaptured(String data);
}
