/*
 * The caller draws on getCanvas, then calls getBitmap, which posts the frame to the ImageReader
 * and copies it into a bitmap; release frees the surface and the reader.
 */
package surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import java.nio.ByteBuffer;

/** Below Android 10: draws on a Surface's hardware canvas and reads the frame from an ImageReader. */
public final class LegacyCanvasSurface extends CanvasSurface {
    private final ImageReader reader;
    private final Surface surface;
    private Canvas canvas;

    public LegacyCanvasSurface(int width, int height) {
        super(width, height);
        // With maxImages 1 the reader holds a single frame, so each image must be closed before
        // another can be acquired.
        reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        surface = reader.getSurface();
    }

    @Override
    public Canvas getCanvas() {
        if (canvas == null) {
            // The canvas is locked lazily once; later calls return the same canvas until getBitmap
            // posts it.
            canvas = surface.lockHardwareCanvas();
        }
        return canvas;
    }

    @Override
    public Bitmap getBitmap() {
        surface.unlockCanvasAndPost(getCanvas());
        // try-with-resources closes the Image and frees the reader's only slot.
        try (Image image = reader.acquireNextImage()) {
            if (image == null) {
                return null;
            }
            Image.Plane plane = image.getPlanes()[0];
            // Rows can be wider than the bitmap; for example, width 100, pixelStride 4 and
            // rowStride 448 give 48 bytes of padding, which is 12 pixels, so the padded bitmap is
            // 112 wide.
            int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
            ByteBuffer pixels = plane.getBuffer();
            padded.copyPixelsFromBuffer(pixels);
            // Crops the padding back off; createBitmap may return padded itself, hence the
            // identity check before recycling.
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
            if (bitmap != padded) {
                padded.recycle();
            }
            return bitmap;
        }
    }

    @Override
    public void release() {
        surface.release();
        reader.close();
    }
}
