package com.jalvibex.library.data;

/** Free disk space level; below Normal the SDK stops writing video. */
public enum DiskMemoryLevel {
    Normal, Low, Critical;

    public static boolean isNormal(DiskMemoryLevel level) {
        return level == null || level == Normal;
    }
}
