/*
 * Turns a filled input buffer into screen-sized output frames and passes each one to the receiver.
 * processTask holds the core's capture lock, returns unless the controller is recording, and
 * reloads disk state. It then calls prepareBuffers, which allocates the output buffer and
 * refreshes display metrics and the surface's screen offset when the rotation changes. When disk
 * state allows, it calls VideoUtilities.a, and it always reports outputBuffer through onFrame.
 * inputBuffer, bytesPerPixel, frameWidth and frameHeight must be set before processTask first
 * runs, because the buffer size and row layout depend on them.
 */
package app.capture2;

import android.app.Activity;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.capture.DiskState;
import app.capture.PlaneLayout;
import app.logging.JalvibexLogger;
import app.logging.Size2;
import app.threading.ThreadUtils;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.encode.mediacodec.VideoUtilities;
import com.jalvibex.library.util.DeviceInfoProvider;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public final class SurfaceFrameCapture extends ThreadUtils {

        public final Handler handler;
        public final VideoRecorder controller;
        public final DiskState frameState = new DiskState();
        public PlaneLayout rowLayout;
        public volatile ByteBuffer inputBuffer;
        public volatile ByteBuffer outputBuffer;
        /**
         * Starting at -1 makes the first prepareBuffers call treat the display as changed, unless
         * getRotation itself returns -1.
         */
        public int displayId = -1;
        public int displayWidth;
        public int displayHeight;
        public volatile int bytesPerPixel;
        public volatile int frameWidth;
        public volatile int frameHeight;
        /**
         * Holds the on-screen y coordinate of the SurfaceView, or of the decor view when none is
         * found, and is 0 when there is no current activity window.
         */
        public int statusBarOffset;
        public final int[] locationBuffer = new int[2];
        /**
         * Held weakly so a detached surface view can be collected; once it is cleared the view
         * tree is searched again.
         */
        public WeakReference<View> surfaceRef;
        public volatile long lastFrameTime;
        /**
         * True while buffers are prepared and copied; it is reset on both the normal path and the
         * exception path.
         */
        public volatile boolean processing;

        public final Runnable processTask = new Runnable() {
            @Override
            public void run() {
                JalvibexCore core = JalvibexCore.getInstance();
                // The lock is taken before the try, so the finally unlocks exactly once, including
                // on the early return when not recording.
                core.getCaptureLock().lock();
                try {
                    if (!controller.isRecording) {
                        return;
                    }

                    processing = true;
                    long timestamp = System.currentTimeMillis();
                    Size2 size = JalvibexCore.getInstance().getDeviceInfoProvider().getScreenSize(JalvibexCore.getInstance().getApplication());

                    frameState.load(JalvibexCore.getInstance());
                    prepareBuffers(SurfaceFrameCapture.this, size);

                    if (frameState.isDiskOk()) {
                        // Skipped when disk state is not OK, but outputBuffer is still sent below
                        // with whatever it held before.
                        VideoUtilities.a(frameWidth, frameHeight, inputBuffer, displayWidth, displayHeight, statusBarOffset, outputBuffer, size.width, size.height, true, bytesPerPixel);
                    }

                    processing = false;
                    core = JalvibexCore.getInstance();
                    int displayIndex = core.getDeviceInfoProvider().getRotation(core.getApplication());
                    DeviceInfoProvider.ScreenSize displaySize = core.getDeviceInfoProvider().getRealScreenSize(core.getApplication());

                    FrameReceiver callback = (FrameReceiver) receiver;
                    ByteBuffer buffer = outputBuffer;
                    PlaneLayout layout = rowLayout;
                    DiskState state = frameState;
                    ((VideoRecorder.FrameCallback) callback).onFrame(buffer, layout, state, timestamp, false, displayIndex, displaySize);
                } catch (Exception error) {
                    JalvibexLogger.logError("f", "mProcessFrameRunnable failed", error);
                    processing = false;
                } finally {
                    JalvibexCore.getInstance().getCaptureLock().unlock();
                }
            }
        };

        public SurfaceFrameCapture(VideoRecorder.FrameCallback callback, Handler handler, VideoRecorder g) {
            super(callback, 2);
            this.handler = handler;
            this.controller = g;
        }

        public static void prepareBuffers(SurfaceFrameCapture capture, Size2 size) {
            DeviceInfoProvider deviceInfo = JalvibexCore.getInstance().getDeviceInfoProvider();
            if (capture.outputBuffer == null) {
                // Allocated on first use only; for example 1080 x 2400 at 4 bytes per pixel gives
                // 10,368,000 bytes, and a bytesPerPixel of 0 gives an empty buffer.
                capture.outputBuffer = ByteBuffer.allocateDirect(size.width * size.height * capture.bytesPerPixel);
            }

            // Display metrics and the surface offset are refreshed only when the display changes
            int displayIndex = deviceInfo.getRotation(JalvibexCore.getInstance().getApplication());
            if (displayIndex != capture.displayId) {
                DeviceInfoProvider.ScreenSize displaySize = deviceInfo.getRealScreenSize(JalvibexCore.getInstance().getApplication());
                capture.displayWidth = displaySize.a;
                capture.displayHeight = displaySize.b;
                capture.displayId = displayIndex;
                // Rows are packed with no padding: for 1080 pixels at 4 bytes each the row stride
                // is 4320.
                capture.rowLayout = new PlaneLayout(size.width * capture.bytesPerPixel, capture.bytesPerPixel);

                Activity activity = JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
                if (activity != null && activity.getWindow() != null) {
                    View windowView = activity.getWindow().getDecorView();
                    // A cached surface view is preferred over a new search, and the decor view's
                    // location is used when the window holds no SurfaceView.
                    View surfaceView = capture.surfaceRef == null ? null : capture.surfaceRef.get();
                    if (surfaceView == null) {
                        surfaceView = findSurfaceView(windowView);
                    }
                    if (surfaceView == null) {
                        windowView.getLocationOnScreen(capture.locationBuffer);
                    } else {
                        surfaceView.getLocationOnScreen(capture.locationBuffer);
                        capture.surfaceRef = new WeakReference<>(surfaceView);
                    }
                    capture.statusBarOffset = capture.locationBuffer[1];
                } else {
                    capture.statusBarOffset = 0;
                }
            }
        }

        /**
         * Depth-first, pre-order search that returns the first SurfaceView in child order, the
         * view itself if it is one, or null for a null view or no match.
         */
        public static View findSurfaceView(View view) {
            if (view == null) {
                return null;
            }
            if (view instanceof SurfaceView) {
                return view;
            }

            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = findSurfaceView(group.getChildAt(i));
                    if (child != null) {
                        return child;
                    }
                }
            }

            return null;
        }
    }
