package com.jalvibex.library.data;

import com.jalvibex.library.serverapi.data.event.Event;

/** Start or end of a stretch of frames that were not recorded. */
public class SkipFrameEvent extends Event {
    /** Start or end of the skipped stretch. */
    public enum Type {
        Start, End
    }

    public Type type;
    /** Made by the SDK to close a stretch, not seen in a frame. */
    public boolean isSynthetic;

    public SkipFrameEvent(long timestamp, Type type) {
        super(timestamp);
        this.type = type;
    }

    public SkipFrameEvent withIsSynthetic(boolean synthetic) {
        this.isSynthetic = synthetic;
        return this;
    }
}
