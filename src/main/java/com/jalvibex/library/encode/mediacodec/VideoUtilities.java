// Stands in for the frame routines of the native library libjalvibex-native (absent here):
// the same work done in Java.
package com.jalvibex.library.encode.mediacodec;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/** Frame helpers of the recorder. */
public final class VideoUtilities {
    private VideoUtilities() {
    }

    /** Clock ticks per second of /proc/stat times (Linux USER_HZ). */
    public static Long a() {
        return 100L;
    }

    /**
     * Blacks out rectCount rectangles (packed left, right, top, bottom) of a frame in place.
     * Returns the frame, or null when a rectangle lies outside it.
     */
    public static ByteBuffer a(ByteBuffer frame, int capacity, IntBuffer rects, int rectCount, int rowStride, int pixelStride) {
        for (int r = 0; r < rectCount; r++) {
            int left = rects.get(r * 4);
            int right = rects.get(r * 4 + 1);
            int top = rects.get(r * 4 + 2);
            int bottom = rects.get(r * 4 + 3);
            for (int y = Math.max(0, top); y < bottom; y++) {
                for (int x = Math.max(0, left) * pixelStride; x < right * pixelStride && x < rowStride; x++) {
                    int index = y * rowStride + x;
                    if (index >= capacity) {
                        return null;
                    }
                    frame.put(index, (byte) 0);
                }
            }
        }
        return frame;
    }

    /**
     * Copies a surface frame (width x height, bytesPerPixel) into an output frame of outWidth x
     * outHeight, skipping the status bar rows and scaling by nearest pixel.
     */
    public static void a(int width, int height, ByteBuffer input, int displayWidth, int displayHeight, int statusBarOffset,
            ByteBuffer output, int outWidth, int outHeight, boolean flip, int bytesPerPixel) {
        int usableHeight = Math.max(1, height - statusBarOffset);
        for (int y = 0; y < outHeight; y++) {
            int srcY = statusBarOffset + (int) ((long) y * usableHeight / outHeight);
            int srcRow = flip ? height - 1 - srcY : srcY;
            for (int x = 0; x < outWidth; x++) {
                int srcX = (int) ((long) x * width / outWidth);
                int src = (srcRow * width + srcX) * bytesPerPixel;
                int dst = (y * outWidth + x) * bytesPerPixel;
                for (int b = 0; b < bytesPerPixel; b++) {
                    if (src + b < input.capacity() && dst + b < output.capacity()) {
                        output.put(dst + b, input.get(src + b));
                    }
                }
            }
        }
    }
}
