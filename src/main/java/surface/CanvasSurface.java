package surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A hardware-accelerated canvas to draw views that hold hardware bitmaps (a software canvas cannot),
 * read back as a software bitmap.
 */
public abstract class CanvasSurface {
    protected final int width;
    protected final int height;

    protected CanvasSurface(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract Canvas getCanvas();

    /** Ends drawing and returns what was drawn, or null when it could not be read back. */
    public abstract Bitmap getBitmap();

    public abstract void release();
}
