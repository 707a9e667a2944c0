/*
 * Captures screen frames through a MediaProjection and passes each one to the receiver.
 * startProjection turns a result code and intent into a projection, and it must succeed before
 * startVirtualDisplay, which mirrors the screen into an ImageReader whose listener runs on the
 * given handler. For each new image, the listener posts a view-mask refresh to the main thread and
 * waits up to the configured frame time for it to finish. It then hands the first plane's buffer
 * and layout, the disk state, the rotation and the real screen size to the receiver cast to
 * VideoRecorder.FrameCallback. The volatile flags started, surfaceReady and active must all be
 * true, or pending images are only drained.
 */
package app.capture2;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;

import app.capture.DiskState;
import app.capture.PlaneLayout;
import app.logging.JalvibexLogger;
import app.logging.MainThread;
import app.logging.Size2;
import app.threading.ThreadUtils;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.IoUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class MediaProjectionCapture extends ThreadUtils {
    public static volatile Intent resultData;
    public static volatile int resultCode;
    /**
     * One instance is reloaded for each frame that carries image data and passed by reference with
     * every frame, so the receiver always sees this same object.
     */
    public final DiskState frameState = new DiskState();
    public final ProjectionCallback projectionCallback = new ProjectionCallback();
    public final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        // The semaphore starts with zero permits, so tryAcquire blocks until releaseTask has run
        // on the main thread or the wait times out.
        public final Semaphore frameSemaphore = new Semaphore(0);
        public final Runnable releaseTask = new Runnable() {
            @Override
            public void run() {
                // The masks are refreshed on the main thread before the image is read, so the
                // frame is taken after the refresh whenever it finishes within the wait.
                JalvibexCore.getInstance().getViewMaskTracker().refreshAll();
                frameSemaphore.release();
            }
        };

        @Override
        public void onImageAvailable(ImageReader reader) {
            int frameHandlingTime = JalvibexCore.getInstance().getRecordingConfig().maxFrameTimeMillis();
            MainThread.runOnMain(releaseTask);

            try {
                // The result is ignored: on timeout or interrupt the frame is still consumed, so a
                // busy main thread delays each frame by at most maxFrameTimeMillis.
                frameSemaphore.tryAcquire(frameHandlingTime, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }

            consumeImage2(reader);
        }

        public final void consumeImage2(ImageReader reader) {
            // The timestamp is taken before any lookup, so it reflects the moment the frame was
            // handled rather than the time the receiver is reached.
            long capturedTime = System.currentTimeMillis();
            JalvibexCore core = JalvibexCore.getInstance();
            if (!active || !surfaceReady || !started) {
                // Not capturing: the pending image is only drained and closed
                Image skippedImage = null;
                try {
                    // The latest image is still acquired and closed so the reader's queue of three
                    // images does not fill and stall further callbacks.
                    skippedImage = reader.acquireLatestImage();
                } catch (Exception | NoSuchMethodError | OutOfMemoryError ignored) {
                } finally {
                    IoUtils.closeSilently(skippedImage);
                }
                return;
            }

            Image existingImage = null;
            try {
                DeviceInfoProvider deviceInfo = core.getDeviceInfoProvider();
                DeviceInfoProvider.ScreenSize display = deviceInfo.getRealScreenSize(core.getApplication());
                // The rotation and the real screen size are read for both paths below, the one
                // without data and the one with image data.
                int displayId = deviceInfo.getRotation(core.getApplication());

                if (!JalvibexCore.getInstance().getNoVideoReason().isInitial()) {
                    // Outside the initial state the frame is reported without image data
                    FrameReceiver callback = (FrameReceiver) receiver;
                    DiskState state = frameState;
                    long timestamp = System.currentTimeMillis();
                    ((VideoRecorder.FrameCallback) callback).onFrame(null, null, state, timestamp, false, displayId, display);
                    return;
                }

                // acquireLatestImage can return null when no new image is queued, and then no
                // frame is reported.
                existingImage = reader.acquireLatestImage();

                if (existingImage != null) {
                    Image.Plane[] planes = existingImage.getPlanes();
                    frameState.load(JalvibexCore.getInstance());

                    ByteBuffer buffer = planes[0].getBuffer();
                    FrameReceiver callback = (FrameReceiver) receiver;
                    // Only planes[0] is read; its row and pixel stride travel with the buffer so
                    // the receiver can walk rows that may be padded.
                    PlaneLayout rowStride = new PlaneLayout(planes[0]);
                    DiskState state = frameState;
                    ((VideoRecorder.FrameCallback) callback).onFrame(buffer, rowStride, state, capturedTime, false, displayId, display);
                }
            } catch (Exception | NoSuchMethodError | OutOfMemoryError error) {
                JalvibexLogger.logError("e", "onImageAvailable() failed", error);
                // Only a NoSuchMethodError or a buffer-format mismatch marks MediaProjection as
                // unsupported and handles the same reader again under the new reason; any other
                // failure is logged and that frame is dropped.
                if (error instanceof NoSuchMethodError ||
                        error.getMessage() != null && error.getMessage().contains("doesn't match the ImageReader's configured buffer format")) {
                    JalvibexCore.getInstance().setNoVideoReason(NoVideoReason.MediaProjectionUnsupported);
                    JalvibexLogger.logInfo("e", "consumeImage(): NoVideoReason.MediaProjectionUnsupported");
                    consumeImage2(reader);
                }
            } finally {
                // The image is closed after onFrame returns, so the buffer handed to the receiver
                // is only valid during that call.
                if (existingImage != null) {
                    try {
                        existingImage.close();
                    } catch (Exception closeError) {
                        JalvibexLogger.logError("e", "Failed to close image", closeError);
                    }
                }
            }
        }
    };
    public MediaProjection projection;
    public ImageReader imageReader;
    public Handler handler;
    public MediaProjectionManager projectionManager;
    public volatile boolean started;
    public volatile boolean surfaceReady;
    public volatile boolean active;
    public VirtualDisplay virtualDisplay;

    public MediaProjectionCapture(VideoRecorder.FrameCallback callback, Handler handler) {
        super(callback, 2);
        this.handler = handler;
    }

    /**
     * This is idempotent once started. A null intent gives a null projection and returns false,
     * and the manager is fetched only on the first call.
     */
    public final boolean startProjection(int code, Intent data) {
        if (this.started) {
            return true;
        }
        if (this.projectionManager == null) {
            this.projectionManager = (MediaProjectionManager) JalvibexCore.getInstance().getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        this.projection = data == null ? null : this.projectionManager.getMediaProjection(code, data);
        this.started = this.projection != null;
        return this.started;
    }

    /**
     * Requires a non-null projection, so startProjection must have returned true first; repeat
     * calls do nothing once surfaceReady is set.
     */
    public final void startVirtualDisplay() {
        if (!this.surfaceReady) {
            int dpi = JalvibexCore.getInstance().getDeviceInfoProvider().getDensityDpi(JalvibexCore.getInstance().getApplication());
            Size2 size = JalvibexCore.getInstance().getDeviceInfoProvider().getScreenSize(JalvibexCore.getInstance().getApplication());

            // The reader matches the logical screen size and holds up to three images, which is
            // why each callback must close what it acquires.
            this.imageReader = ImageReader.newInstance(size.width, size.height, 1, 3);
            // The callback is registered before the virtual display is created, an order that
            // newer Android releases enforce.
            this.projection.registerCallback(this.projectionCallback, this.handler);

            this.virtualDisplay = this.projection.createVirtualDisplay("screencap", size.width, size.height, dpi, 9, this.imageReader.getSurface(), null, this.handler);

            // Frames that arrive before surfaceReady becomes true are drained by the guard in
            // consumeImage2.
            this.imageReader.setOnImageAvailableListener(this.imageListener, this.handler);

            this.surfaceReady = true;
        }
    }
}
