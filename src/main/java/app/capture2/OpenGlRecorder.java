/*
 * Drives a capture loop on a dedicated handler thread. While the controller reports recording,
 * renderRunnable grabs one frame, notes the time and reschedules itself with the delay the base
 * class derives from that time. Each capture finds the current activity's SurfaceView and copies
 * it into a reused bitmap via PixelCopy. The copy callback runs on the same thread, moves the
 * pixels into a direct buffer and passes them to the inherited receiver.
 */
package app.capture2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.gui.ViewUtils;

import java.nio.ByteBuffer;

import app.capture.DiskState;
import app.capture.PlaneLayout;
import app.logging.JalvibexLogger;
import app.threading.ThreadUtils;

/**
 * Mode V4: copies the pixels of the activity's SurfaceView (OpenGL content) with PixelCopy on its
 * own thread at the frame rate, and hands each frame to the recorder.
 */
public final class OpenGlRecorder extends ThreadUtils {
    private static final String TAG = "OpenGlRecorder";

    public final Handler handler;
    public final Handler renderHandler;
    public final VideoRecorder controller;
    private final DiskState frameState = new DiskState();
    private Bitmap bitmap;
    private ByteBuffer buffer;
    private Long lastFrameTime;

    public final Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking the flag before each frame is what ends the loop: once recording stops,
            // nothing is posted again.
            if (!controller.isRecording) {
                return;
            }
            captureFrame();
            lastFrameTime = System.currentTimeMillis();
            renderHandler.postDelayed(this, nextFrameDelay(lastFrameTime));
        }
    };

    public OpenGlRecorder(VideoRecorder.FrameCallback callback, Handler handler, VideoRecorder controller) {
        super(callback, 4);
        this.handler = handler;
        this.controller = controller;
        // A thread of its own keeps the pixel copies and buffer work off the caller's thread.
        HandlerThread thread = new HandlerThread("jalvibex-gl");
        thread.start();
        this.renderHandler = new Handler(thread.getLooper());
    }

    private void captureFrame() {
        // PixelCopy for views exists only from API 24, so older devices produce no frames in this
        // mode.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        Activity activity = JalvibexCore.getInstance().getActivityTracker() == null ? null : JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
        if (!ViewUtils.canBeUsed(activity) || activity.getWindow() == null) {
            return;
        }
        SurfaceView surfaceView = ViewUtils.getViewOfType(activity.getWindow().getDecorView(), SurfaceView.class);
        if (surfaceView == null || surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0
                || !surfaceView.getHolder().getSurface().isValid()) {
            return;
        }
        // Bitmap and buffer are reallocated only when the surface size changes. Otherwise the same
        // ones are rewritten every frame, so a receiver that keeps the buffer sees later frames
        // overwrite it.
        if (bitmap == null || bitmap.getWidth() != surfaceView.getWidth() || bitmap.getHeight() != surfaceView.getHeight()) {
            bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
            buffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
        }
        final Bitmap target = bitmap;
        PixelCopy.request(surfaceView, target, result -> {
            if (result != PixelCopy.SUCCESS) {
                return;
            }
            try {
                JalvibexCore core = JalvibexCore.getInstance();
                frameState.load(core);
                // Rewinding before the copy makes it start at position 0; rewinding after lets the
                // receiver read from the start.
                buffer.rewind();
                target.copyPixelsToBuffer(buffer);
                buffer.rewind();
                DeviceInfoProvider.ScreenSize displaySize = core.getDeviceInfoProvider().getRealScreenSize(core.getApplication());
                receiver.onFrame(buffer, new PlaneLayout(target.getRowBytes(), 4), frameState, System.currentTimeMillis(),
                        false, core.getDeviceInfoProvider().getRotation(core.getApplication()), displaySize);
            } catch (Exception | OutOfMemoryError e) {
                // Any failure, including running out of memory, drops just this frame; the loop
                // keeps running.
                JalvibexLogger.logError(TAG, "Failed to hand over a frame", e);
            }
        }, renderHandler);
    }
}
