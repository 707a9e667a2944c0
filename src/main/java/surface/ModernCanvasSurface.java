/*
 * Draws off screen on the GPU. getCanvas starts one recording on the RenderNode and hands out its
 * canvas. getBitmap ends that recording, renders the node into the ImageReader's surface and
 * returns a software copy of the frame. release frees the renderer, the reader and the display
 * list. getCanvas must be called before getBitmap, because getBitmap ends the recording that
 * getCanvas starts.
 */
package surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.HardwareRenderer;
import android.graphics.PixelFormat;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;

/** Android 10 and up: records into a RenderNode and renders it with a HardwareRenderer. */
public final class ModernCanvasSurface extends CanvasSurface {
    private final RenderNode node = new RenderNode("jalvibex");
    private final ImageReader reader;
    private final HardwareRenderer renderer = new HardwareRenderer();
    private Canvas canvas;

    public ModernCanvasSurface(int width, int height) {
        super(width, height);
        // Holds one image at a time; the usage flags let the renderer draw into the buffers and
        // let them be wrapped as a hardware bitmap.
        reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
        node.setPosition(0, 0, width, height);
    }

    @Override
    public Canvas getCanvas() {
        if (canvas == null) {
            canvas = node.beginRecording(width, height);
        }
        return canvas;
    }

    @Override
    public Bitmap getBitmap() {
        node.endRecording();
        renderer.setSurface(reader.getSurface());
        renderer.setContentRoot(node);
        // Waiting for present means the frame has reached the reader before acquireNextImage asks
        // for it.
        renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw();
        try (Image image = reader.acquireNextImage()) {
            if (image == null || image.getHardwareBuffer() == null) {
                return null;
            }
            Bitmap hardware = Bitmap.wrapHardwareBuffer(image.getHardwareBuffer(), null);
            // Copying to ARGB_8888 gives a software bitmap whose pixels do not depend on the Image
            // closed at the end of this block.
            return hardware == null ? null : hardware.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    @Override
    public void release() {
        renderer.destroy();
        reader.close();
        node.discardDisplayList();
    }
}
