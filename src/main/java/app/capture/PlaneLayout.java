/*
 * Captures an image plane's row and pixel strides, read from an Image.Plane or given directly, so
 * PlaneBuffer can copy them.
 */
package app.capture;

import android.media.Image;

public final class PlaneLayout {

    public final int rowStride;

    public final int pixelStride;

    public PlaneLayout(Image.Plane plane) {
        this.rowStride = plane.getRowStride();
        this.pixelStride = plane.getPixelStride();
    }

    public PlaneLayout(int rowStride, int pixelStride) {
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
    }

}
