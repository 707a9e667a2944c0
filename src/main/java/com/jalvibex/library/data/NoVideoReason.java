package com.jalvibex.library.data;

/** Why a session has no video. */
public enum NoVideoReason {
    RecordingNotStarted, Unknown, EncoderFailure, InstantApp, LaunchedFromService, LowDiskMemory,
    MediaProjectionUnsupported, UnsupportedDevice, UserDisabled, None;

    /** Still at the state before recording was tried. */
    public boolean isInitial() {
        return this == RecordingNotStarted || this == Unknown;
    }

    /** The reason will not change while the session lasts. */
    public boolean isStable() {
        return this != RecordingNotStarted && this != Unknown && this != LowDiskMemory;
    }
}
