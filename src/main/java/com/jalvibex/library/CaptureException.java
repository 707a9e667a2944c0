package com.jalvibex.library;

/** A frame could not be captured. */
public class CaptureException extends Exception {
    public CaptureException(String message) {
        super(message);
    }
}
