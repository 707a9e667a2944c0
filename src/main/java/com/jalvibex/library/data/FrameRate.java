package com.jalvibex.library.data;

/** Frames per second of the recording. */
public final class FrameRate {
    private FrameRate() {
    }

    /** Milliseconds between two frames at fps, or defaultMs when fps is not positive. */
    public static long getFrameDurationMs(int fps, long defaultMs) {
        return fps > 0 ? 1000L / fps : defaultMs;
    }
}
