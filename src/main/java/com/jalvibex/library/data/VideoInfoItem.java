/*
 * Holds one video fragment's start, optional length, orientation and disk level. The end time is
 * kept as a duration from the start, and setEndTimestamp and getEndTimestamp convert between the
 * two.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.FrameOrientation;

/** One recorded video fragment: when it starts, how long it runs, its orientation. */
public class VideoInfoItem {
    public long TimestampMs;
    /**
     * Null until setEndTimestamp runs.
     */
    public Long DurationMs;
    public boolean HasVideo;
    public FrameOrientation Orientation;
    public DiskMemoryLevel DiskMemoryLevel;

    public VideoInfoItem() {
    }

    public VideoInfoItem(long timestampMs, boolean hasVideo, FrameOrientation orientation, DiskMemoryLevel diskMemoryLevel) {
        this.TimestampMs = timestampMs;
        this.HasVideo = hasVideo;
        this.Orientation = orientation;
        this.DiskMemoryLevel = diskMemoryLevel;
    }

    public void setEndTimestamp(long endTimestamp) {
        // For example, a start of 1000 and an end set to 4500 give a DurationMs of 3500.
        DurationMs = endTimestamp - TimestampMs;
    }

    public long getEndTimestamp() {
        // While DurationMs is still null, the end equals the start.
        return TimestampMs + (DurationMs == null ? 0L : DurationMs);
    }
}
