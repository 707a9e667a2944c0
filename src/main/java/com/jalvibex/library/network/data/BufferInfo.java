package com.jalvibex.library.network.data;

/** Bytes read of a body, and whether the body was longer than the limit. */
public class BufferInfo {
    public final byte[] Buffer;
    public final boolean IsExceeded;
    public final int FilledBufferLength;

    public BufferInfo(byte[] buffer, boolean isExceeded) {
        this(buffer, buffer == null ? 0 : buffer.length, isExceeded);
    }

    /** The first filledLength bytes of buffer hold the body. */
    public BufferInfo(byte[] buffer, int filledLength, boolean isExceeded) {
        this.Buffer = buffer == null || filledLength < 0 || filledLength == buffer.length ? buffer
                : java.util.Arrays.copyOf(buffer, filledLength);
        this.IsExceeded = isExceeded;
        this.FilledBufferLength = Math.max(0, filledLength);
    }
}
