/*
 * Turns captured screen frames into fixed-length video fragments. Capture engines deliver frames
 * to FrameCallback.onFrame, which, under the shared capture lock, rolls fragments over through
 * startNewFragment, writes black frames during rotations or disk caching, applies privacy masks
 * and queues frames to the VideoEncoder. FrameSkipper evaluates trigger conditions per frame;
 * while one holds, or frames come faster than the frame rate, it keeps the latest frame and a
 * delayed skipFrameRunnable on the background handler encodes it. Each fragment path gets a
 * VideoInfoItem, and the last queued frame is kept for getLastFrame2. handleActivityResult2 starts
 * the engine chosen by projection result and video mode.
 */
package app.capture2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.FrameOrientation;
import com.jalvibex.library.RecordingConfig;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.FrameRate;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.PersistentCompositeVideoInfo;
import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.encode.mediacodec.VideoUtilities;
import com.jalvibex.library.screencapture.service.MediaProjectionService;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.capture.DiskState;
import app.capture.PlaneBuffer;
import app.capture.PlaneLayout;
import app.logging.JalvibexLogger;
import app.logging.MainThread;
import app.logging.Size2;
import app.trigger.ForegroundCondition;
import app.trigger.InternalActivityTracker;
import app.trigger.CloseDialogCondition;
import app.trigger.DialogCondition;
import app.trigger.TouchGestureCondition;
import app.trigger.TriggerCondition;
import app.trigger.ViewActivityCondition;
import app.trigger.WindowFocusCondition;
import eventcache.EventStoreManager;
import encode.video.VideoEncoder;
import kotlin.reflect.PopupAndListHelpers;
import masking.MaskResult;
import masking.TouchFrame;
import masking.ViewMaskTracker;
import touchinput.TouchOverlayManager;
import files.FileHelper;
import model.MaskInfo;

/**
 * A single instance is reached through getInstance; its fields are shared by the capture engines,
 * the main thread and the background handler thread, and frame handling serialises on lock.
 */
public final class VideoRecorder {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * recorder.
     */
    public static volatile VideoRecorder instance;

    /**
     * Bound to the HandlerThread started in the constructor; the fragment watchdog, held-frame
     * encoding, strategy checks and lifecycle checks are all posted here, so they run one at a
     * time.
     */
    public final Handler handler;

    /**
     * Capture engines are created lazily by the start path for their video mode and then reused.
     */
    public volatile SurfaceFrameCapture unityRecorder;
    public volatile ViewCapturer pixelCopyRecorder;
    public volatile OpenGlRecorder openGlRecorder;
    public ViewFrameCapturer primaryRecorder;
    /**
     * Replaced with a new capturer on every captureSingleFrame.
     */
    public ViewFrameCapturer singleFrameRecorder;

    /**
     * Set only on the projection-success path of handleActivityResult2; it switches
     * isVideoUnavailable to its projection rule and is passed negated to the mask tracker in
     * applyPrivacyRects.
     */
    public boolean mediaProjectionReady;
    /**
     * Read under lock by onFrame, skipFrameRunnable and the fragment watchdog; while it is false
     * they return without touching the encoder.
     */
    public boolean isRecording;

    /**
     * Scratch list reused by applyPrivacyRects and cleared at the start of each masked pass, so it
     * holds rects of the current frame only.
     */
    public final ArrayList<Rect> blockRects = new ArrayList<>();

    /**
     * Matched against Build.MODEL after toLowerCase, so entries have to be written in lower case.
     */
    public static final ArrayList<String> unsupportedDevices = new ArrayList<>(Arrays.asList(
            "moto g play"
    ));

    /**
     * On a listed device onFrame drops the frame that opens the first fragment.
     */
    public final boolean isDeviceBlacklisted;
    /**
     * Package-visible so LifecycleCheckTask logs under the same tag.
     */
    static final String LOG_TAG = "h";

    /**
     * Frame timestamp of the latest rotation change; onFrame replaces frames within 700 ms of it
     * with black frames.
     */
    public long lastOrientationChangeMs;

    public final FrameSkipper frameSkipper = new FrameSkipper();

    public final VideoSegmenter segmenter;

    /**
     * When non-zero, setPendingFlush(true) opens a fragment path at this value minus one and
     * resets it to 0.
     */
    public volatile long pendingTimestampMs;
    /**
     * -1 means no fragment has started; onFrame and skipFrameRunnable read that as the first
     * fragment, and startNewFragment overwrites it with each fragment's start.
     */
    public volatile long lastVideoStartMs = -1;

    /**
     * Holds the fragment path only while video is unavailable and no muxer is started, so
     * updateDurationMs can still find its VideoInfoItem; null while the muxer writes the file.
     */
    public volatile String currentFilePath;

    /**
     * -1 until the first frame, so the first rotation reading is never treated as a change.
     */
    public int lastOrientation = -1;

    /**
     * Written under skipLock from the resetBuffer flag of writeBlackFrame and cleared by
     * startFragmentWithFrame.
     */
    public boolean frameSkipPending;
    public final Object skipLock = new Object();

    public final MediaProjectionCapture captureSession;

    /**
     * Taken from the first non-null frame and passed to the encoder's configure on the first
     * fragment; 0 means not yet known.
     */
    public int bufferCapacity;
    /**
     * Layout of the latest frame; startNewFragment, writeBlackFrame and skipFrameRunnable read its
     * strides.
     */
    public PlaneLayout currentFrameInfo;
    /**
     * Zero-filled black frame, allocated on the first writeBlackFrame from the row stride at that
     * moment and reused afterwards without resizing.
     */
    public ByteBuffer frameBuffer;
    /**
     * Direct int buffer and array for the packed mask rects, enlarged only when a frame has more
     * rects than they hold.
     */
    public IntBuffer maskBuffer;
    public int[] maskRects;

    /**
     * Cache returned by getLastFrame2 when its size matches the size it computes.
     */
    public Bitmap lastFrameBitmap;
    /**
     * Data and layout of the last queued frame, read and replaced under bufferLock; null before
     * any frame and after a black frame.
     */
    public PlaneBuffer lastFrameBufferInfo;
    public final Object bufferLock = new Object();
    /**
     * Maps each fragment path to its VideoInfoItem; handleActivityResult2 returns early while it
     * is null, and startNewFragment, checkOrientationChange and updateDurationMs dereference it.
     */
    public volatile PersistentCompositeVideoInfo videoInfoItems;
    /**
     * Asks the next checkOrientationChange for a new fragment path even when orientation and video
     * type match.
     */
    public volatile boolean pendingFlush;

    /**
     * Capture lock obtained from the core instance, so frame handling serialises with anything
     * else holding it; being reentrant lets processFrame run skipFrameRunnable while onFrame holds
     * it.
     */
    public final ReentrantLock lock;

    public final FrameCallback frameListener = new FrameCallback();

    public interface ProjectionCallback {
        void onProjectionReady(boolean success);
    }

    /**
     * Told the outcome at the end of handleActivityResult2, except on the permission-granted path
     * and when video info is missing.
     */
    public ProjectionCallback resultListener;

    /**
     * Null until the first startNewFragment; that nullness is how a rollover tells a fresh start
     * from a continuation.
     */
    public VideoEncoder muxer;

    /**
     * Watchdog posted by startNewFragment; when it fires it closes the current fragment at the
     * current time.
     */
    public final Runnable startNewFragmentRunnable = new Runnable() {
        @Override
        public void run() {
            lock.lock();
            try {
                // A pending skipFrameRunnable rolls the fragment over itself when it is due, so
                // the watchdog stands down.
                if (frameSkipper.checkScheduled) {
                    return;
                }
                if (!isRecording) {
                    return;
                }

                final long now = System.currentTimeMillis();
                // The returned start can differ from now, since a continuing fragment starts at
                // the encoder's presentation time.
                final long fragmentTimeMillis = startNewFragment(VideoRecorder.this, now);

                // Repeats the last encoded frame as the first frame of the new fragment, only at
                // normal disk level; the ms start is turned into microseconds.
                if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Normal) {
                    muxer.queueFrame(muxer.lastFrame, fragmentTimeMillis * 1000);
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError(LOG_TAG, "mStartNewFragmentRunnable failed", e);
            } finally {
                lock.unlock();
            }
        }
    };

    /**
     * The core instance must already exist, because the lock and, through the FrameSkipper field,
     * the Application come from it.
     */
    public VideoRecorder() {
        // The handler is built first, since captureSession receives it and the segmenter receives
        // this recorder.
        final HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.segmenter = new VideoSegmenter(this);
        this.lock = JalvibexCore.getInstance().getCaptureLock();

        String device = Build.MODEL;
        isDeviceBlacklisted = device != null && unsupportedDevices.contains(device.toLowerCase());
        this.captureSession = new MediaProjectionCapture(frameListener, handler);
    }

    /**
     * Double-checked locking: the outer read skips the monitor once created, and the inner check
     * stops two threads from both constructing.
     */
    public static VideoRecorder getInstance() {
        if (instance == null) {
            synchronized (VideoRecorder.class) {
                if (instance == null) {
                    instance = new VideoRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Request code 1000 stores the projection grant and starts the projection service, returning
     * without notifying the listener. 1001 and 1003 set a no-video reason, stop the service and
     * fall back to the engine for the current video mode, as does any unknown code; 1002 marks
     * projection ready and starts the virtual display. With isOrientationChange true all of this
     * is skipped and the listener gets false.
     */
    public final void handleActivityResult2(final int requestCode, final Intent data, boolean isOrientationChange) {

        if (videoInfoItems == null) {
            JalvibexLogger.logInfo(LOG_TAG, "handleActivityResult: (mVideoInfo == null)");
            return;
        }

        final Context c = JalvibexCore.getInstance().getApplication();
        boolean success = false;

        if (!isOrientationChange) {
            if (requestCode == 1000) {
                JalvibexLogger.logInfo(LOG_TAG, "handleActivityResult(): MEDIA_PROJECTION_USER_GRANTED");
                // Publishes the static result under the session's monitor; a null data leaves any
                // earlier grant in place.
                synchronized (captureSession) {
                    if (data != null) {
                        MediaProjectionCapture.resultData = data;
                        MediaProjectionCapture.resultCode = Activity.RESULT_OK;
                    }
                }
                c.startService(MediaProjectionService.getStartIntent(c));
                return;
            } else {
                if (requestCode == 1001) {
                    JalvibexLogger.logInfo(LOG_TAG, "handleActivityResult(): MEDIA_PROJECTION_USER_DENIED");
                    JalvibexCore.getInstance().setNoVideoReason(NoVideoReason.UserDisabled);
                    c.stopService(MediaProjectionService.getStopIntent(c));
                } else if (requestCode == 1003) {
                    JalvibexLogger.logInfo(LOG_TAG, "handleActivityResult(): MEDIA_PROJECTION_UNSUPPORTED_DEVICE");
                    JalvibexCore.getInstance().setNoVideoReason(NoVideoReason.MediaProjectionUnsupported);
                    c.stopService(MediaProjectionService.getStopIntent(c));
                } else if (requestCode == 1002) {
                    JalvibexLogger.logInfo(LOG_TAG, "handleActivityResult(): MEDIA_PROJECTION_INIT_SUCCESS");
                    success = true;
                }
            }

            final InternalVideoMode mode = JalvibexCore.getInstance().getVideoMode();
            // Runs before any engine starts, so a changed orientation or video type opens a new
            // fragment path first.
            checkOrientationChange(mode.hasVideo());

            // Held so onFrame cannot run between isRecording becoming true and the engine being
            // set up.
            lock.lock();
            try {
                if (success) {
                    isRecording = true;
                    mediaProjectionReady = true;

                    captureSession.active = true;
                    captureSession.startVirtualDisplay();
                } else {
                    if (mode == InternalVideoMode.V1) {
                        startPrimaryRecorder();
                    } else if (mode == InternalVideoMode.UnityOpenGl) {
                        if (unityRecorder == null) {
                            unityRecorder = new SurfaceFrameCapture(frameListener, handler, this);
                        }
                        isRecording = true;
                    } else if (mode == InternalVideoMode.V3) {
                        startPixelCopyEngine2();
                    } else if (mode == InternalVideoMode.V4) {
                        if (openGlRecorder == null) {
                            openGlRecorder = new OpenGlRecorder(frameListener, handler, this);
                        }
                        isRecording = true;
                        final OpenGlRecorder recorder = openGlRecorder;
                        recorder.renderHandler.post(recorder.renderRunnable);
                    } else {
                        // Modes without a dedicated engine hand over to the segmenter; isRecording
                        // is not set on this branch.
                        segmenter.startScheduling();
                    }
                }
            } finally {
                lock.unlock();
            }
        }

        final ProjectionCallback listener = resultListener;
        if (listener != null) {
            listener.onProjectionReady(success);
        }
    }

    /**
     * Compares the first stored fragment's orientation and video flag with the current config;
     * null and Mixed count as equal, so a stored Mixed against a null config is no change. On a
     * change, or with pendingFlush set, empty fragments are dropped and a new fragment path is
     * opened one ms before now. pendingFlush is cleared afterwards in every case, even with no
     * stored fragments.
     */
    public final void checkOrientationChange(boolean hasVideo) {
        final FrameOrientation orientation = JalvibexCore.getInstance().getRecordingConfig().getOrientation();
        final Set<Map.Entry<String, VideoInfoItem>> videoInfoCopy = videoInfoItems.getEntries();
        final int videoFilesCount = videoInfoCopy.size();

        if (videoFilesCount > 0) {
            // Which entry comes first depends on the iteration order of the set returned by
            // getEntries.
            final VideoInfoItem videoInfo = (VideoInfoItem) videoInfoCopy.toArray(new Map.Entry[videoFilesCount])[0].getValue();
            final FrameOrientation videoOrientation = videoInfo.Orientation;

            boolean sameOrientation = (videoOrientation == null && orientation == FrameOrientation.Mixed)
                    || (videoOrientation == FrameOrientation.Mixed && orientation == null)
                    || videoOrientation == orientation;

            boolean sameVideoFilesType = videoInfo.HasVideo == hasVideo;
            boolean flushNeeded = !sameOrientation || !sameVideoFilesType;

            if (flushNeeded || pendingFlush) {
                final com.jalvibex.library.resourcestore.SessionFileStore mediaStore = JalvibexCore.getInstance().getFileStore();
                mediaStore.dropEmptyFragments();
                mediaStore.fragmentPath(JalvibexCore.getInstance().getRecordingConfig().fragmentSuffix(), System.currentTimeMillis() - 1, true);
            }
        }
        pendingFlush = false;
    }

    /**
     * With a pending timestamp the flush happens at once, at that timestamp minus one, and both
     * fields are reset; otherwise the flag waits for the next checkOrientationChange.
     */
    public final void setPendingFlush(boolean pending) {
        pendingFlush = pending;
        if (pendingFlush && pendingTimestampMs != 0L) {
            final com.jalvibex.library.resourcestore.SessionFileStore mediaStore = JalvibexCore.getInstance().getFileStore();
            mediaStore.dropEmptyFragments();
            mediaStore.fragmentPath(JalvibexCore.getInstance().getRecordingConfig().fragmentSuffix(), pendingTimestampMs - 1, true);
            pendingTimestampMs = 0L;
            pendingFlush = false;
        }
    }

    @SuppressLint("NewApi")
    public final void startPixelCopyEngine2() {
        final int androidSDKVersionCode = Build.VERSION.SDK_INT;
        // Below Android 8 (PixelCopy) this only logs, and isRecording stays unchanged.
        if (androidSDKVersionCode >= Build.VERSION_CODES.O) {
            if (pixelCopyRecorder == null) {
                pixelCopyRecorder = new ViewCapturer(frameListener, handler, this);
            }

            isRecording = true;
            final ViewCapturer recorder = pixelCopyRecorder;
            // The surface count is reset before the first capture, which is posted to the main
            // thread 50 ms later.
            recorder.surfaceCount = 0;
            recorder.configureBitmap(CaptureType.Video);
            MainThread.postToMainDelayed(recorder.frameRunnable, 50);
        } else {
            JalvibexLogger.logWarning(LOG_TAG, "startPixelCopyEngine() method called on the device with Android API " + androidSDKVersionCode);
        }
    }

    /**
     * The capturer is made once, asked for a background redraw, configured for video and first run
     * 50 ms later on the main thread; the touch overlay manager, when present, gets its
     * placeholder listener.
     */
    public final void startPrimaryRecorder() {
        if (primaryRecorder == null) {
            primaryRecorder = new ViewFrameCapturer(frameListener, handler, this);
        }

        isRecording = true;
        primaryRecorder.backgroundRedrawPending = true;
        primaryRecorder.configureBitmap(CaptureType.Video);
        MainThread.postToMainDelayed(primaryRecorder.retryCaptureRunnable, 50);

        TouchOverlayManager overlayManager = JalvibexCore.getInstance().getTouchOverlayManager();
        if (overlayManager != null) {
            overlayManager.overlayCallback = primaryRecorder.placeholderListener;
        }
    }

    /**
     * The first call, with no muxer yet, creates and configures the encoder from currentFrameInfo
     * and bufferCapacity; later calls store the finished fragment's duration and close it at the
     * encoder's presentation time. Either way the new path gets a VideoInfoItem, the muxer or its
     * folders are prepared, event stores are opened and the watchdog is reposted. Returns the new
     * fragment's start in ms. currentFrameInfo must already be set, since every call dereferences
     * it.
     */
    public static long startNewFragment(final VideoRecorder videoRecorder, long ms) throws IOException {
        final RecordingConfig config = JalvibexCore.getInstance().getRecordingConfig();
        final EventStoreManager eventStoreManager = JalvibexCore.getInstance().getEventStore();
        final boolean restarted = videoRecorder.muxer == null;

        if (!restarted) {
            // Duration of the fragment being closed: started at 10,000 and rolled at 70,500 gives
            // 60,500 ms.
            videoRecorder.updateDurationMs(ms - videoRecorder.lastVideoStartMs);
            JalvibexCore.getInstance().setRecordingRequested(false);
        }

        if (videoRecorder.muxer == null) {
            videoRecorder.muxer = new VideoEncoder();
            // A failed configure only records EncoderFailure; the muxer object stays, so later
            // calls take the continuation path.
            if (!videoRecorder.isVideoUnavailable() && !videoRecorder.muxer.configure(config, videoRecorder.currentFrameInfo.rowStride,
                    videoRecorder.bufferCapacity, videoRecorder.currentFrameInfo.pixelStride)) {
                JalvibexCore.getInstance().setNoVideoReason(NoVideoReason.EncoderFailure);
                JalvibexLogger.logInfo(LOG_TAG, "initializeEncoder(): NoVideoReason.EncoderFailure");
            }
        } else if (!videoRecorder.isVideoUnavailable()) {
            // Flush point in microseconds: ms = 5000 with config.frameInterval = 1000 gives 4,000,000 µs. The
            // returned presentation time, in ms, becomes the new fragment's start and is returned
            // to the caller.
            final long flushTimeUs = (ms - config.frameInterval(TimeUnit.MILLISECONDS)) * 1000L;

            long ptsUs = videoRecorder.muxer.finishFragment(flushTimeUs);
            ms = ptsUs / 1000;
        }

        // The path is derived from the fragment start in ms.
        final String path = JalvibexCore.getInstance().getFileStore().fragmentPath(ms, config.fragmentSuffix(), true);
        final VideoInfoItem videoInfoItem = new VideoInfoItem(ms, true, config.getOrientation(), JalvibexCore.getInstance().getDiskMemoryLevel());

        videoRecorder.videoInfoItems.put(path, videoInfoItem);   // Store information about current video file
        // Keeps the stored pixel stride in step with the frames being written.
        if (videoRecorder.videoInfoItems.getPixelStride() != videoRecorder.currentFrameInfo.pixelStride) {
            videoRecorder.videoInfoItems.setPixelStride(videoRecorder.currentFrameInfo.pixelStride);
        }

        // With video unavailable no muxer is started; the path is kept in currentFilePath so the
        // duration can still be recorded, and only its folders are created.
        if (videoRecorder.isVideoUnavailable()) {
            videoRecorder.currentFilePath = path;

            if (!FileHelper.createFolders(new File(path))) {
                JalvibexLogger.logError(LOG_TAG, "Failed to create folders for Media muxer: [" + path + "]", null);
            }
        } else {
            videoRecorder.currentFilePath = null;

            videoRecorder.muxer.startMuxer(path);
        }

        // restarted tells the event stores whether this fragment follows a fresh encoder.
        eventStoreManager.openAll(path, ms, restarted);

        // Set last, so an exception earlier leaves the previous start and the next frame still
        // finds the rollover due.
        videoRecorder.lastVideoStartMs = ms;

        // schedule the next fragment a bit after the configured fragment length
        videoRecorder.handler.removeCallbacks(videoRecorder.startNewFragmentRunnable);

        // config.getFragmentSeconds() is in seconds, since onFrame compares getFragmentSeconds() × 1000 with milliseconds. getFragmentSeconds() = 60
        // gives a 66,000 ms delay. Every rollover removes and re-posts this task, so it only fires
        // when frames stop arriving.
        long maxDuration = config.getFragmentSeconds();

        videoRecorder.handler.postDelayed(videoRecorder.startNewFragmentRunnable, Math.round((maxDuration * 1000L) * 1.1));
        return ms;
    }

    /**
     * Gets masks for the 150 ms up to the frame from the view mask tracker. A whole-screen result,
     * or no masks, returns the tracker's mode unchanged. Otherwise each mask is clipped, shifted
     * and scaled into frame pixels, rects inside others are dropped, and the rest are packed into
     * maskBuffer and passed with the frame to VideoUtilities.a; a null result from that call is
     * reported as WholeScreen.
     */
    public final MaskResult applyPrivacyRects(
            ByteBuffer frame, int rowStride, int pixelStride, long frameTimestampMs, int frameOrientation,
            CaptureType captureType, DeviceInfoProvider.ScreenSize screenSize) {
        final ViewMaskTracker maskTracker = JalvibexCore.getInstance().getViewMaskTracker();

        final MaskInfo maskFrames = maskTracker.getMaskInfo(frameTimestampMs - 150, frameTimestampMs, frameOrientation,
                !mediaProjectionReady, screenSize);

        final boolean fullScreenMasked = maskFrames.mode == MaskResult.WholeScreen;

        // Each pass rebuilds blockRects from this frame's masks only.
        if (!fullScreenMasked && !PopupAndListHelpers.isNullOrEmpty((List<TouchFrame>) maskFrames.frames)) {
            blockRects.clear();
            for (TouchFrame maskFrame : (List<TouchFrame>) maskFrames.frames) {
                final Rect blackRect = new Rect();

                final Application application = JalvibexCore.getInstance().getApplication();
                final DeviceInfoProvider deviceProvider = JalvibexCore.getInstance().getDeviceInfoProvider();
                final Rect bounds = maskFrame.bounds;

                // A mask that starts beyond the screen becomes an empty rect. Only rects for which
                // RectLists.isNullOrEmpty is false are kept.
                if (bounds.left <= screenSize.a && bounds.top <= screenSize.b) {
                    // View coordinates are divided by the frame scale: a left edge of 301 with
                    // scale 2.0 becomes Math.round(150.5) = 151, before the status bar offset is
                    // added.
                    final float scale = deviceProvider.getFrameScale(application, captureType);

                    // Bottom and right are clamped to the screenSize fields, then to the optional
                    // maxBottom and maxRight limits.
                    int frameBottom = Math.min(screenSize.b, maskFrame.bounds.bottom);
                    if (maskFrame.maxBottom != null) {
                        frameBottom = Math.min(frameBottom, maskFrame.maxBottom);
                    }

                    int frameRight = Math.min(screenSize.a, maskFrame.bounds.right);
                    if (maskFrame.maxRight != null) {
                        frameRight = Math.min(frameRight, maskFrame.maxRight);
                    }

                    int topOffset = 0;
                    if (maskFrame.topOffset != null) {
                        topOffset = maskFrame.topOffset;
                    }

                    // topOffset shifts both the edge and its minTop floor: top 200, topOffset 50,
                    // minTop 180 gives max(130, 150) = 150.
                    int frameTop = maskFrame.bounds.top - topOffset;
                    if (maskFrame.minTop != null) {
                        frameTop = Math.max(maskFrame.minTop - topOffset, frameTop);
                    }

                    // ignoreMinLeft switches off the minLeft floor.
                    final int frameLeft = (maskFrame.minLeft != null && !maskFrame.ignoreMinLeft)
                            ? Math.max(maskFrame.minLeft, maskFrame.bounds.left) : maskFrame.bounds.left;

                    final int deviceOffset = deviceProvider.getStatusBarOffset(application, captureType);

                    // For frameOrientation 2 the status bar offset moves top and bottom; for any
                    // other value it moves left and right.
                    if (frameOrientation == 2) {
                        blackRect.left = Math.round(frameLeft / scale);
                        blackRect.right = Math.round(frameRight / scale);
                        blackRect.top = Math.round(frameTop / scale) + deviceOffset;
                        blackRect.bottom = Math.round(frameBottom / scale) + deviceOffset;
                    } else {
                        blackRect.left = Math.round(frameLeft / scale) + deviceOffset;
                        blackRect.right = Math.round(frameRight / scale) + deviceOffset;
                        blackRect.top = Math.round(frameTop / scale);
                        blackRect.bottom = Math.round(frameBottom / scale);
                    }
                } else {
                    blackRect.set(0, 0, 0, 0);
                }

                if (!com.jalvibex.library.util.RectLists.isNullOrEmpty(blackRect)) {
                    blockRects.add(blackRect);
                }
            }
            if (blockRects.size() > 0) {
                // Rects lying inside another rect are dropped before packing.
                final List<Rect> rects = com.jalvibex.library.util.RectLists.withoutContained(blockRects);
                final int maskPointsCount = 4;
                // Bytes for the rects: 4 ints of 32 bits, 16 bytes per rect, so 3 rects give 48.
                // The buffer is allocated at twice that, 24 ints, and the array at 8 ints per
                // rect, so up to twice as many rects fit before reallocation.
                final int bufferSize = (maskPointsCount * rects.size()) * 32 / Byte.SIZE;

                if (maskBuffer == null || maskBuffer.capacity() < rects.size() * 4) {
                    maskBuffer = ByteBuffer.allocateDirect(bufferSize * 2).order(ByteOrder.nativeOrder()).asIntBuffer();
                    maskRects = new int[rects.size() * 4 * 2];
                }

                int i = 0;
                for (Rect rect : rects) {
                    int top = rect.top;
                    int bottom = rect.bottom;
                    int left = rect.left;
                    int right = rect.right;

                    // Packed per rect as left, right, top, bottom, not in Rect's left, top, right,
                    // bottom order.
                    maskRects[i++] = left;
                    maskRects[i++] = right;
                    maskRects[i++] = top;
                    maskRects[i++] = bottom;
                }

                // Rewound so the array is written from index 0 over earlier contents.
                maskBuffer.rewind();
                maskBuffer.put(maskRects);

                if (VideoUtilities.a(frame, frame.capacity(), maskBuffer, rects.size(), rowStride, pixelStride) == null) {
                    return MaskResult.WholeScreen;
                }
            }
        } else {
            return (MaskResult) maskFrames.mode;
        }
        // After masking the tracker's mode is still returned, unless the call above reported
        // WholeScreen.
        return (MaskResult) maskFrames.mode;
    }

    /**
     * Queues a black frame at ms. resetBuffer is stored in frameSkipPending, and with writeToFile,
     * ms (otherwise null) is passed to core.markFragmentStart. lastFrameBufferInfo is cleared, so getLastFrame2
     * returns null afterwards.
     */
    public static void writeBlackFrame(VideoRecorder recorder, long ms, boolean resetBuffer, boolean writeToFile) {
        final Long fragmentStart = writeToFile ? ms : null;

        synchronized (recorder.skipLock) {
            recorder.frameSkipPending = resetBuffer;
        }

        final JalvibexCore core = JalvibexCore.getInstance();
        core.markFragmentStart(fragmentStart);

        int rowStride = recorder.currentFrameInfo.rowStride;
        // Allocated once from the current row stride times the configured frame height, e.g. 4,320
        // × 1,920 = 8,294,400 bytes, and filled with zeros.
        if (recorder.frameBuffer == null) {
            final int size = rowStride * core.getRecordingConfig().getFrameSize().height;
            recorder.frameBuffer = ByteBuffer.allocateDirect(size);
            byte[] bytes = new byte[size];
            recorder.frameBuffer.put(bytes);
        }

        // Rewound before each queue; the first fill leaves the position at the end.
        recorder.frameBuffer.rewind();
        recorder.muxer.queueFrame(recorder.frameBuffer, ms * 1000L);  // write black buffer

        com.jalvibex.library.resourcestore.ResourceStore s = core.getResourceStore();
        s.b(false);

        synchronized (recorder.bufferLock) {
            recorder.lastFrameBufferInfo = null;
        }
    }

    /**
     * Queues a captured frame at ms, clears frameSkipPending and stores the queued frame as the
     * last frame for getLastFrame2.
     */
    public static void startFragmentWithFrame(VideoRecorder recorder, long ms, ByteBuffer buffer, PlaneLayout frameInfo, int frameOrientation) {
        synchronized (recorder.skipLock) {
            recorder.frameSkipPending = false;
        }

        final JalvibexCore core = JalvibexCore.getInstance();
        core.markFragmentStart((Long) null);

        recorder.muxer.queueFrame(buffer, ms * 1000L);
        // Wraps muxer.lastFrame, not the caller's buffer.
        PlaneBuffer planeBuffer = new PlaneBuffer(recorder.muxer.lastFrame, frameInfo);

        synchronized (recorder.bufferLock) {
            recorder.lastFrameBufferInfo = planeBuffer;
        }

        com.jalvibex.library.resourcestore.ResourceStore resourceStore = core.getResourceStore();

        resourceStore.b(true);
        resourceStore.d(frameOrientation);
        resourceStore.g(false);
    }

    /**
     * Rebuilds a Bitmap from the last queued frame. Rows are rowStride bytes, so the bitmap is
     * made wide enough to take the padding and then cropped: by the status bar offset on two sides
     * when one is reported, otherwise back to the screen width when rows are padded. Returns null
     * when no frame is stored or on any exception.
     */
    public final Bitmap getLastFrame2() {
        JalvibexCore core = JalvibexCore.getInstance();
        // The capture type follows resourceStore.z() and decides which screen size and offset are
        // used.
        CaptureType captureType = core.getResourceStore().z() ? CaptureType.SingleFrame : CaptureType.Video;

        final DeviceInfoProvider deviceProvider = core.getDeviceInfoProvider();
        final Size2 sideSize = deviceProvider.getFrameScreenSize(core.getApplication(), captureType);

        try {
            int orientation = core.getResourceStore().A();
            int offset = deviceProvider.getStatusBarOffset(core.getApplication(), captureType);

            int bitmapWidth;
            int borderAndPadding;
            int border;
            int bitmapHeight;
            Size2 resultSize;

            synchronized (bufferLock) {
                if (lastFrameBufferInfo == null) {
                    return null;
                }
                // Row padding in bytes, then in whole pixels: width 1080, pixelStride 4 and
                // rowStride 4352 give 32 bytes, border 8 and bitmap width 1088, so each bitmap row
                // takes exactly one buffer row.
                borderAndPadding = lastFrameBufferInfo.rowStride - lastFrameBufferInfo.pixelStride * sideSize.width;
                border = borderAndPadding / lastFrameBufferInfo.pixelStride;
                bitmapWidth = sideSize.width + border;
                bitmapHeight = sideSize.height;

                if (offset > 0) {
                    if (orientation == 2) {
                        resultSize = new Size2(sideSize.width, bitmapHeight - offset * 2);
                    } else {
                        // Crops offset columns on both sides and the border on the right: with
                        // offset 60 the width 1088 becomes 1088 − 120 − 8 = 960.
                        resultSize = new Size2(bitmapWidth - (offset * 2) - border, bitmapHeight);
                    }
                } else if (borderAndPadding > 0) {
                    resultSize = new Size2(sideSize.width, bitmapHeight);
                } else {
                    resultSize = new Size2(bitmapWidth, bitmapHeight);
                }

                // The cached bitmap is returned whenever its size equals the computed result size.
                if (lastFrameBitmap != null && lastFrameBitmap.getWidth() == resultSize.width && lastFrameBitmap.getHeight() == resultSize.height) {
                    return lastFrameBitmap;
                }
            }

            Bitmap bitmap;
            synchronized (bufferLock) {
                lastFrameBufferInfo.buffer.rewind();
                // Four bytes per pixel maps to ARGB_8888; any other stride is read as RGB_565.
                Bitmap.Config bitmapConfig = lastFrameBufferInfo.pixelStride == 4 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig);
                bitmap.copyPixelsFromBuffer(lastFrameBufferInfo.buffer);
            }

            if (offset > 0) {
                if (orientation == 2) {
                    lastFrameBitmap = Bitmap.createBitmap(bitmap, 0, offset, sideSize.width, bitmap.getHeight() - offset * 2);
                } else {
                    lastFrameBitmap = Bitmap.createBitmap(bitmap, offset, 0, bitmap.getWidth() - (offset * 2) - border, bitmap.getHeight());
                }
                // free source Bitmap memory to prevent OOM errors
                bitmap.recycle();
                return lastFrameBitmap;
            } else if (borderAndPadding > 0) {
                lastFrameBitmap = Bitmap.createBitmap(bitmap, 0, 0, sideSize.width, sideSize.height);
                // free source Bitmap memory to prevent OOM errors
                bitmap.recycle();
                return lastFrameBitmap;
            }
            lastFrameBitmap = bitmap;
            return bitmap;
        } catch (Exception e) {
            final PlaneBuffer bufferInfo = lastFrameBufferInfo;
            JalvibexLogger.logError(LOG_TAG, StringUtils.formatWithDefaultLocale(
                    "getLastFrame() failed for frame side {0}; mLastFrameBufferInfo.RowStride {1}",
                    sideSize.width, bufferInfo == null ? -1 : bufferInfo.rowStride), e);
            return null;
        }
    }

    /**
     * With projection ready any no-video reason other than the initial one turns video off;
     * without it only UnsupportedDevice does, so an EncoderFailure set in startNewFragment leaves
     * video on there.
     */
    public final boolean isVideoUnavailable() {
        return this.mediaProjectionReady ? (!JalvibexCore.getInstance().getNoVideoReason().isInitial()) : (JalvibexCore.getInstance().getNoVideoReason() == NoVideoReason.UnsupportedDevice);
    }

    /**
     * Writes the duration onto the item for the file being written: the muxer's output path when
     * it has one, else currentFilePath. The item is put back after the change; a path without an
     * item only logs a warning.
     */
    public final void updateDurationMs(long lastVideoDurationMs) {
        String outputPathCopy = muxer == null ? null : muxer.outputPath;
        final String filePath = outputPathCopy != null ? outputPathCopy : currentFilePath;

        if (filePath != null) {
            final VideoInfoItem videoFile = videoInfoItems.get(filePath);
            if (videoFile == null) {
                JalvibexLogger.logWarning(LOG_TAG, "Didn't find VideoInfoItem for path [" + filePath + "] in updateVideoInfoItem() method. durationMs = " + lastVideoDurationMs);
            } else {
                videoFile.DurationMs = lastVideoDurationMs;
                videoInfoItems.put(filePath, videoFile);
            }
        }
    }

    /**
     * Captures one frame through a new view capturer, only on SDK 27 and below. The frame is
     * dropped when disk level isn't normal, when any trigger condition holds, or when the mask
     * covers the whole screen; otherwise its buffer becomes the last frame for getLastFrame2.
     */
    public final void captureSingleFrame() {
        boolean success = false;

        singleFrameRecorder = new ViewFrameCapturer(frameListener, handler, this);
        if (Build.VERSION.SDK_INT <= 27) {
            singleFrameRecorder.configureBitmap(CaptureType.SingleFrame);
            singleFrameRecorder.requestCapture(CaptureType.SingleFrame, true);
            if (singleFrameRecorder.bitmap != null) {
                // Pixels are copied only when the disk state allows it; success is set either way.
                if (singleFrameRecorder.sessionState.isDiskOk()) {
                    singleFrameRecorder.buffer.rewind();
                    singleFrameRecorder.bitmap.copyPixelsToBuffer(singleFrameRecorder.buffer);
                }
                success = true;
            }
        }

        if (success) {

            ViewFrameCapturer recorder = singleFrameRecorder;

            if (recorder.sessionState.diskLevel != DiskMemoryLevel.Normal) {
                return;
            }
            final long frameTimestampMs = System.currentTimeMillis();

            final JalvibexCore core = JalvibexCore.getInstance();
            int frameOrientation = core.getDeviceInfoProvider().getRotation(core.getApplication());

            PlaneLayout planeLayout = recorder.rowLayout;
            ByteBuffer buffer = recorder.buffer;

            DeviceInfoProvider.ScreenSize screenSize = core.getDeviceInfoProvider().getRealScreenSize(core.getApplication());

            // For a single frame processFrame only updates the active conditions and reports
            // whether any holds, with no buffering, scheduling or skip events.
            boolean processed = frameSkipper.processFrame(planeLayout, buffer, false, frameTimestampMs, frameOrientation, false, CaptureType.SingleFrame, screenSize);
            if (processed) {
                return;
            }

            MaskResult masked = applyPrivacyRects(buffer, planeLayout.rowStride, planeLayout.pixelStride, frameTimestampMs, frameOrientation, CaptureType.SingleFrame, screenSize);
            if (masked == MaskResult.WholeScreen) {
                return;
            }

            final JalvibexCore jalvibex = JalvibexCore.getInstance();
            final int orientation = jalvibex.getDeviceInfoProvider().getRotation(jalvibex.getApplication());

            PlaneBuffer planeBuffer = new PlaneBuffer(recorder.buffer, planeLayout.rowStride, planeLayout.pixelStride);

            synchronized (bufferLock) {
                lastFrameBufferInfo = planeBuffer;
            }

            com.jalvibex.library.resourcestore.ResourceStore resourceStore = jalvibex.getResourceStore();

            resourceStore.b(true);
            resourceStore.d(orientation);
            resourceStore.g(true);
        }
    }

    public final class FrameCallback implements FrameReceiver {

        /**
         * Decides each frame under lock: drop it, write black, hold it for later or queue it. A
         * due rollover comes first and replaces frameTimestampMs with the new fragment's start, so
         * everything queued afterwards uses the encoder's time.
         */
        @Override
        public void onFrame(ByteBuffer frame, PlaneLayout planeLayout, DiskState diskState, long frameTimestampMs,
                            boolean forceBlack, int frameOrientation, DeviceInfoProvider.ScreenSize screenSize) throws IOException {
            final JalvibexCore core = JalvibexCore.getInstance();
            final RecordingConfig config = core.getRecordingConfig();

            lock.lock();
            try {
                if (!isRecording) {
                    return;
                }

                if (VideoRecorder.this.bufferCapacity == 0 && frame != null) {
                    VideoRecorder.this.bufferCapacity = frame.capacity();
                }

                // Set before the rollover check because startNewFragment reads its strides.
                VideoRecorder.this.currentFrameInfo = planeLayout;
                // True only while no fragment has started, i.e. for the frame that opens the first
                // fragment.
                final boolean firstFragment = (VideoRecorder.this.lastVideoStartMs == -1);
                // With 60-second fragments and a start at 10,000, a frame at 70,000 rolls over and
                // one at 69,999 does not.
                final boolean timeToStartNewFragment = firstFragment || (frameTimestampMs - lastVideoStartMs >= config.getFragmentSeconds() * 1000L);
                if (timeToStartNewFragment) {
                    frameTimestampMs = VideoRecorder.startNewFragment(VideoRecorder.this, frameTimestampMs);
                }

                if (isVideoUnavailable()) {
                    return;
                }

                if (diskState.diskLevel != DiskMemoryLevel.Normal) {
                    return;
                }

                if (firstFragment && isDeviceBlacklisted) {
                    return;
                }

                final int currentOrientation = core.getDeviceInfoProvider().getRotation(core.getApplication());
                final boolean orientationChanged = lastOrientation != -1 && lastOrientation != currentOrientation;
                lastOrientation = currentOrientation;
                if (orientationChanged) {
                    lastOrientationChangeMs = frameTimestampMs;
                }
                // A rotation seen at 10,000 makes frames up to 10,699 black; the one at 10,700
                // goes through.
                final boolean orientationChangePending = (frameTimestampMs - lastOrientationChangeMs) < 700L;

                // Cached disk state or a fresh rotation cancels any held frame and writes black;
                // resetBuffer is set only for the rotation case.
                if (diskState.cached || orientationChangePending) {
                    frameSkipper.reset();
                    writeBlackFrame(VideoRecorder.this, frameTimestampMs, orientationChangePending, firstFragment);
                    return;
                }

                // forceBlack bypasses the skipper and masking and falls through to the tail below.
                if (!forceBlack) {
                    boolean processed = frameSkipper.processFrame(planeLayout, frame, orientationChanged, frameTimestampMs, frameOrientation,
                            firstFragment, CaptureType.Video, screenSize);
                    // No trigger holds, so processFrame has already copied this frame into the
                    // skipper's pending buffer and set its time.
                    if (!processed) {
                        MaskResult masked = applyPrivacyRects(frame, planeLayout.rowStride, planeLayout.pixelStride, frameTimestampMs, frameOrientation, CaptureType.Video, screenSize);
                        if (masked == MaskResult.WholeScreen) {
                            frameSkipper.reset();
                            writeBlackFrame(VideoRecorder.this, frameTimestampMs, true, firstFragment);
                            return;
                        }

                        // frames arriving faster than the configured frame rate are held back and encoded later
                        final long frameDurationMs = FrameRate.getFrameDurationMs(JalvibexCore.getInstance().getRecordingConfig().getFps(), 100L);
                        boolean skipped = false;
                        // Early frames within a fragment are held. Only the first switches to
                        // FramesFrequency and schedules skipFrameRunnable frameDurationMs later;
                        // later early frames just refresh the pending copy through processFrame.
                        // With 100 ms frames and the last encode at 1,000, a frame at 1,040 is
                        // held and one at 1,100 is queued.
                        if (!timeToStartNewFragment && frameTimestampMs - frameSkipper.lastEncodedMs < frameDurationMs) {
                            if (frameSkipper.skipMode != SkipMode.FramesFrequency) {
                                frameSkipper.frameTimeMs = frameTimestampMs;
                                frameSkipper.bufferFrame(frameOrientation, frame);
                                frameSkipper.scheduleCheck(frameDurationMs);
                                frameSkipper.skipMode = SkipMode.FramesFrequency;
                            }
                            skipped = true;
                        } else {
                            frameSkipper.lastEncodedMs = frameTimestampMs;
                        }

                        if (!skipped) {
                            // Queuing directly cancels any held frame first, so a pending
                            // skipFrameRunnable does not later queue the held copy.
                            frameSkipper.reset();
                            startFragmentWithFrame(VideoRecorder.this, frameTimestampMs, frame, planeLayout, frameOrientation);
                        }
                        return;
                    }
                }

                // Reached when a trigger holds or forceBlack is set. Mid-fragment nothing is
                // queued here; on a rollover with frameDirty set the encoder's last frame is
                // repeated at the new start. The first fragment, or a rollover without frameDirty,
                // gets a black frame.
                if (!firstFragment && (!timeToStartNewFragment || muxer.frameDirty)) {
                    if (timeToStartNewFragment) {
                        muxer.queueFrame(muxer.lastFrame, frameTimestampMs * 1000);
                    }
                } else {
                    writeBlackFrame(VideoRecorder.this, frameTimestampMs, true, firstFragment);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Why the skipper holds a frame: FramesFrequency for rate limiting, Privacy while a trigger
     * condition holds; null when nothing is held.
     */
    public enum SkipMode {
        FramesFrequency,
        Privacy
    }

    /**
     * Holds frames back while trigger conditions hold or frames come too fast, keeping one pending
     * copy that is encoded later on the background handler.
     */
    public final class FrameSkipper {
        /**
         * Timestamp of the last frame queued after passing the rate check.
         */
        public long lastEncodedMs;

        /**
         * Time of the held frame; skipFrameRunnable replaces it with the fragment start when it
         * rolls over.
         */
        public long frameTimeMs;
        /**
         * Latest time a held-frame check is due; scheduleCheck only raises it.
         */
        public long nextCheckTimeMs;

        public int lastRotation = 0;
        /**
         * Direct copy of the held frame, sized on first use.
         */
        public ByteBuffer pendingBuffer;

        /**
         * Guards pendingBuffer; it is separate from the recorder's bufferLock, which it hides
         * inside this class.
         */
        public final Object bufferLock = new Object();

        /**
         * While this condition is active, a triggered frame is not copied into the pending buffer.
         */
        public final TouchGestureCondition defaultStrategy = new TouchGestureCondition();
        public final ArrayList<TriggerCondition> strategies = new ArrayList<>();
        /**
         * Conditions that triggered on the last frame; checkStrategies prunes those that stop
         * triggering.
         */
        public final HashSet<TriggerCondition> activeStrategies = new HashSet<>();

        /**
         * Set when the held frame was fully masked, so skipFrameRunnable writes black instead of
         * pendingBuffer; bufferFrame clears it.
         */
        public boolean wholeScreenPending;
        /**
         * True while skipFrameRunnable is posted; the fragment watchdog stands down while it is
         * set.
         */
        public volatile boolean checkScheduled;
        /**
         * True between a logged Start skip event and its End.
         */
        public volatile boolean skipEventActive;

        public SkipMode skipMode;
        public final LifecycleListener activityListener = new LifecycleListener(this);

        /**
         * Posted 100 ms after each triggered frame to prune conditions that no longer hold,
         * without the enabled recheck.
         */
        public final Runnable strategyCheckRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    checkStrategies(false);
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError(LOG_TAG, "Failed to check strategies.", e);
                }
            }
        };

        public final LifecycleCheckTask lifecycleRunnable = new LifecycleCheckTask(this);

        /**
         * Encodes the held frame under lock: rolls the fragment over if due, then at normal disk
         * level writes black when the held frame was fully masked, else queues pendingBuffer with
         * its rotation. Afterwards it clears checkScheduled and skipMode, and a Privacy hold is
         * ended with an End event and by cancelling the strategy check.
         */
        public final Runnable skipFrameRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    lock.lock();
                    try {
                        if (!isRecording) {
                            return;
                        }

                        final RecordingConfig config = JalvibexCore.getInstance().getRecordingConfig();
                        if (lastVideoStartMs == -1 || frameTimeMs - lastVideoStartMs >= config.getFragmentSeconds() * 1000L) {
                            frameTimeMs = VideoRecorder.startNewFragment(VideoRecorder.this, frameTimeMs);
                        }

                        if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Normal) {
                            if (wholeScreenPending) {
                                VideoRecorder.writeBlackFrame(VideoRecorder.this, frameTimeMs, true, lastVideoStartMs == -1);
                            } else {
                                synchronized (bufferLock) {
                                    // This is the skipper's own lock, so bufferFrame cannot
                                    // overwrite pendingBuffer while it is queued.
                                    VideoRecorder.startFragmentWithFrame(VideoRecorder.this, frameTimeMs, pendingBuffer, currentFrameInfo, lastRotation);
                                }

                                lastEncodedMs = frameTimeMs;
                            }
                        }
                    } finally {
                        lock.unlock();
                    }

                    checkScheduled = false;
                    if (skipMode == SkipMode.Privacy) {
                        JalvibexCore.getInstance().getEventStore().addSkippedFrame(new SkipFrameEvent(frameTimeMs, SkipFrameEvent.Type.End));
                        handler.removeCallbacks(strategyCheckRunnable);
                    }
                    skipMode = null;
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError(LOG_TAG, "mEncoderSkippedFrameRunnable failed", e);
                }
            }
        };

        /**
         * Registers the activity tracker with the Application, so JalvibexCore.getInstance().getApplication() must be available
         * when this is built.
         */
        public FrameSkipper() {
            // Evaluated in this order on each frame; CloseDialogCondition, ForegroundCondition and
            // DialogCondition each appear with argument 0 and with 1, and the touch gesture
            // condition sits between the two groups.
            strategies.add(new ViewActivityCondition());
            strategies.add(new WindowFocusCondition());
            strategies.add(new CloseDialogCondition(0));
            strategies.add(new ForegroundCondition(0));
            strategies.add(new DialogCondition(0));
            strategies.add(defaultStrategy);
            strategies.add(new CloseDialogCondition(1));
            strategies.add(new ForegroundCondition(1));
            strategies.add(new DialogCondition(1));

            // The activity tracker receives Application lifecycle callbacks and is also evaluated
            // as the last condition.
            InternalActivityTracker c = new InternalActivityTracker();
            final Application app = JalvibexCore.getInstance().getApplication();
            app.registerActivityLifecycleCallbacks(c);
            strategies.add(c);
        }

        /**
         * Drops active conditions that no longer trigger, evaluated with both flags false at the
         * current time. With recheckSubscriptions true a disabled condition is kept and not
         * evaluated. When the last one is dropped, skipFrameRunnable is scheduled 100 ms later to
         * write out the held frame; nothing happens if none was active.
         */
        public final void checkStrategies(boolean recheckSubscriptions) {
            if (!activeStrategies.isEmpty()) {
                JalvibexCore core = JalvibexCore.getInstance();

                Iterator<TriggerCondition> iterator = activeStrategies.iterator();
                while (iterator.hasNext()) {
                    TriggerCondition strategy = iterator.next();
                    if (!(recheckSubscriptions && !strategy.isEnabled()) &&
                            !strategy.shouldTrigger(core.getViewMaskTracker(), core.getActivityTracker(), false, false, System.currentTimeMillis())) {
                        iterator.remove();
                    }
                }

                if (activeStrategies.isEmpty()) {
                    scheduleCheck(100);
                }
            }
        }

        /**
         * Cancels the held frame's encoding and the strategy check when one is scheduled, empties
         * the active set, closes an open skip event with End at the current time and clears
         * skipMode. pendingBuffer and nextCheckTimeMs are left as they are.
         */
        public final void reset() {
            if (checkScheduled) {
                handler.removeCallbacks(skipFrameRunnable);
                handler.removeCallbacks(strategyCheckRunnable);
                checkScheduled = false;
            }

            activeStrategies.clear();

            if (skipEventActive) {
                skipEventActive = false;
                JalvibexCore.getInstance().getEventStore().addSkippedFrame(new SkipFrameEvent(System.currentTimeMillis(), SkipFrameEvent.Type.End));
            }

            skipMode = null;
        }

        /**
         * Copies the whole frame from position 0 into pendingBuffer, which is sized to the first
         * frame buffered; a larger frame later would make put throw BufferOverflowException. The
         * caller's frame is left positioned at its limit.
         */
        public final void bufferFrame(int orientation, ByteBuffer frame) {
            synchronized (bufferLock) {
                wholeScreenPending = false;
                lastRotation = orientation;
                if (pendingBuffer == null) {
                    pendingBuffer = ByteBuffer.allocateDirect(frame.capacity());
                }
                frame.rewind();
                pendingBuffer.rewind();
                pendingBuffer.put(frame);
            }
        }

        /**
         * Only moves the check later: with nextCheckTimeMs at 5,100, a call at 5,000 for 50 ms
         * leaves the existing post, while one at 5,080 for 100 ms reposts it for 5,180.
         */
        public final void scheduleCheck(long millis) {
            final long checkTimeMs = System.currentTimeMillis() + millis;

            if (checkTimeMs > nextCheckTimeMs) {
                nextCheckTimeMs = checkTimeMs;

                handler.removeCallbacks(skipFrameRunnable);
                handler.postDelayed(skipFrameRunnable, millis);
                this.checkScheduled = true;
            }
        }

        /**
         * Records ts as the held frame's time and masks the frame; a whole-screen result marks a
         * black frame as pending instead of copying the pixels.
         */
        public final void encodeFrame(PlaneLayout planeLayout, ByteBuffer frame, long ts, int orientation, DeviceInfoProvider.ScreenSize screenSize) {
            frameTimeMs = ts;
            MaskResult masked = applyPrivacyRects(frame, planeLayout.rowStride, planeLayout.pixelStride,
                    ts, orientation, CaptureType.Video, screenSize);
            if (masked == MaskResult.WholeScreen) {
                wholeScreenPending = true;
                lastRotation = orientation;
            } else {
                bufferFrame(orientation, frame);
            }
        }

        /**
         * Evaluates every condition, skipping WindowFocusCondition for single frames, and keeps
         * activeStrategies to those that trigger. For video, a trigger switches to Privacy mode
         * and holds the frame unless the touch gesture condition is active; with no trigger the
         * frame is held as well. A skip event is logged when the triggered state flips, and while
         * triggered the strategy check is pushed 100 ms ahead. Returns whether any condition
         * triggered.
         */
        public final boolean processFrame(PlaneLayout planeLayout, ByteBuffer frame, boolean xPending, long ts, int orientation, boolean isFirstFragment, CaptureType captureType,
                             DeviceInfoProvider.ScreenSize screenSize) {
            final ViewMaskTracker maskTracker = JalvibexCore.getInstance().getViewMaskTracker();
            boolean m = false;

            for (TriggerCondition strategy : strategies) {
                if (captureType == CaptureType.SingleFrame && strategy instanceof WindowFocusCondition) {
                    continue;
                }
                if (strategy.shouldTrigger(maskTracker, JalvibexCore.getInstance().getActivityTracker(), isFirstFragment, xPending, ts)) {
                    activeStrategies.add(strategy);
                    m = true;
                } else {
                    activeStrategies.remove(strategy);
                }
            }

            if (captureType == CaptureType.SingleFrame) {
                return m;
            }

            if (m) {
                // A pending rate-limit hold is written out now, on this thread, before Privacy
                // mode takes over; the reentrant capture lock allows this from inside onFrame.
                if (skipMode == SkipMode.FramesFrequency && checkScheduled) {
                    handler.removeCallbacks(skipFrameRunnable);
                    skipFrameRunnable.run();
                }
                skipMode = SkipMode.Privacy;

                if (!activeStrategies.contains(defaultStrategy)) {
                    encodeFrame(planeLayout, frame, ts, orientation, screenSize);
                }
            } else {
                encodeFrame(planeLayout, frame, ts, orientation, screenSize);
            }

            if (skipEventActive != m) {
                final SkipFrameEvent.Type type = m ? SkipFrameEvent.Type.Start : SkipFrameEvent.Type.End;
                JalvibexCore.getInstance().getEventStore().addSkippedFrame(new SkipFrameEvent(ts, type));
            }

            if (m) {
                handler.removeCallbacks(strategyCheckRunnable);
                handler.postDelayed(strategyCheckRunnable, 100L);
            }

            skipEventActive = m;
            return m;
        }

        /**
         * Gives LifecycleListener access to the recorder's handler.
         */
        final VideoRecorder outerRecorder() {
            return VideoRecorder.this;
        }
    }
}
