package com.jalvibex.library.data;

/** A wrapper's capture of extra data (the managed view hierarchy "vh") for the SDK. */
public interface AdditionalDataCapture {
    void captureAdditionalData(String type, AdditionalDataCaptureCallback callback);
}
