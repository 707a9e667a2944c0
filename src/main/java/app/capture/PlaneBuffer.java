/*
 * Pairs a byte buffer with the row and pixel strides that describe its plane. The strides are
 * copied from a PlaneLayout or given directly.
 */
package app.capture;

import java.nio.ByteBuffer;

public final class PlaneBuffer {

    public final ByteBuffer buffer;

    public final int rowStride;

    public final int pixelStride;

    public PlaneBuffer(ByteBuffer buffer, PlaneLayout layout) {
        this.buffer = buffer;
        this.rowStride = layout.rowStride;
        this.pixelStride = layout.pixelStride;
    }

    public PlaneBuffer(ByteBuffer buffer, int rowStride, int pixelStride) {
        this.buffer = buffer;
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
    }

}
