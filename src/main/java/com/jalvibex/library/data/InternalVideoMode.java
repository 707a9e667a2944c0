package com.jalvibex.library.data;

/** Screen capture engines: V1/V3 draw views, V2 uses MediaProjection, V4 reads surfaces. */
public enum InternalVideoMode {
    V1, V2, V3, V4, UnityOpenGl, NoVideo;

    public boolean hasVideo() {
        return this != NoVideo;
    }

    /** The engine records the screen itself (MediaProjection), soft keyboard included. */
    public boolean capturesVideoWithKeyboard() {
        return this == V2;
    }
}
