/*
 * Records the app's screen as video frames using PixelCopy. On each tick it lists the app's
 * windows by reflection on the window manager's globals. It keeps the windows from the topmost one
 * down to the first opaque window and requests asynchronous copies of up to three of them, plus
 * any SurfaceView inside them. PixelCopyCallback objects count finished copies under the shared
 * capture lock, and the last one calls composeFrame. composeFrame paints the bitmaps onto the
 * shared canvas, hands the pixel buffer to the receiver and posts the next tick. Pooled entries,
 * cached bitmaps and per-view lookups are reused across frames, and entries are cleared after each
 * frame.
 */
package app.capture2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ContextThemeWrapper;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.jalvibex.library.CaptureException;
import com.jalvibex.library.FrameOrientation;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.RectUtils;
import com.jalvibex.library.util.gui.ViewUtils;

import app.logging.JalvibexLogger;
import app.logging.IntBox;
import app.logging.LibraryPresence;
import app.logging.MainThread;
import app.reflection.WindowGlobalsReflection;
import app.threading.ThreadUtils;

import kotlin.reflect.PopupAndListHelpers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

@TargetApi(Build.VERSION_CODES.N)
public final class ViewCapturer extends WindowFrameCapture {
    /**
     * Slots are reused every frame and are taken in order through copyCounter, so slot i belongs
     * to the i-th copy requested for the current frame.
     */
    public final PixelCopyCallback[] copyRequests = new PixelCopyCallback[6]; // 3 - max number of window surfaces + 3 for nested surfaces
    /**
     * Reuses bitmaps of the same size across frames instead of allocating one per copy.
     */
    public final BitmapLruCache bitmapCache = new BitmapLruCache();
    /**
     * Caches the SurfaceView found inside each window view, including a reference to null when
     * none was found. The view tree is not searched again while an entry exists.
     */
    public final WeakHashMap<View, WeakReference<SurfaceView>>  surfaceViewsByView = new WeakHashMap<>();
    /**
     * Screen offset of the scrolling ancestor for each SurfaceView copy; access is guarded by
     * locking the map itself.
     */
    public final WeakHashMap<View, Point> viewOffsets = new WeakHashMap<>();

    /**
     * Number of copies the in-flight frame waits for. A nonzero value makes captureFrame skip
     * video ticks, and it returns to zero once the last callback has composed the frame.
     */
    public int surfaceCount;
    /**
     * Callbacks finished so far for the current frame; compared with surfaceCount to find the last
     * one.
     */
    public int completedCopies;

    /**
     * Drops the cached offset for a view whose layout changed, so the next SurfaceView copy
     * recomputes it.
     */
    public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            synchronized (viewOffsets) {
                viewOffsets.remove(v);
            }
        }
    };

    /**
     * Video tick. It captures only while holding the capture lock, the same lock the PixelCopy
     * callbacks take, so requesting copies and composing a frame do not overlap.
     */
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // If the lock is busy, the tick is retried after the next frame delay instead of
            // blocking the main thread.
            if (!JalvibexCore.getInstance().getCaptureLock().tryLock()) {
                MainThread.postToMainDelayed(ViewCapturer.this.frameRunnable, ThreadUtils.nextFrameDelay(null));
            } else {
                try {
                    captureFrame(CaptureType.Video);
                } finally {
                    // Pooled entries are cleared even when capturing throws, so they do not keep
                    // windows and views reachable.
                    clearEntries();
                    JalvibexCore.getInstance().getCaptureLock().unlock();
                }
            }
        }
    };

    /**
     * Any scroll in a registered view tree marks the fast throttle as changed. The lock matches
     * the read in shouldSkipCapture.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            synchronized (fastThrottle) {
                fastThrottle.setChanged(true);
            }
        }
    };

    /**
     * Ordered window list built by collectWindowEntries. It is reused to avoid allocation and
     * cleared once its entries have been moved to the draw list.
     */
    public final ArrayList<ViewEntry> windowEntries = new ArrayList<>();
    /**
     * Source rectangle for partial bitmap draws in composeFrame.
     */
    public final Rect tmpRect = new Rect();
    /**
     * Grows on demand and is reused; entryPoolIndex marks the next free entry for the current
     * frame.
     */
    public final ArrayList<ViewEntry> entryPool = new ArrayList<>();
    /**
     * Next free slot in copyRequests during captureViews. When requesting ends, it equals the
     * number of copies requested.
     */
    public final IntBox copyCounter = new IntBox();
    /**
     * One-slot list returned when only the current activity's own Window can be captured.
     */
    public final ArrayList<ViewEntry> windowFallbackList = new ArrayList<>();
    public int entryPoolIndex;
    /**
     * When set, SurfaceViews are always copied together with their window, and copies that
     * produced nothing are not painted black.
     */
    public boolean forceDrawAllSurfaces;

    public ViewCapturer(VideoRecorder.FrameCallback frameCallback, Handler receiverHandler, VideoRecorder controller) {
        super(frameCallback, receiverHandler, controller);

        // Callbacks are created once, so capturing never allocates them.
        for (int i = 0; i < copyRequests.length; i++) {
            copyRequests[i] = new PixelCopyCallback();
        }

        // A null placeholder lets getWindowViewsToDraw fill slot 0 with set instead of add.
        windowFallbackList.add(null);
        forceDrawAllSurfaces  = JalvibexCore.getInstance().getBooleanOption("forceDrawAllSurfaces", false);
    }

    /**
     * Returns the index of the first base application window whose owning activity is the given
     * one, or -1. Callers pass lists built by collectWindowEntries, where every view has
     * WindowManager.LayoutParams, so the cast holds.
     */
    public static int findActivityWindowIndex(ArrayList<ViewEntry> entries, Activity activity) {
        for (int i = 0; i < entries.size(); i++) {
            View candidate = entries.get(i).view;
            if (((WindowManager.LayoutParams)candidate.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                if (ViewUtils.findActivity(candidate) == activity) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Runs from the callback that finishes the last copy, with the capture lock held. The next
     * tick is posted first, so recording continues even if drawing or delivery throws. Each copy
     * is drawn at its place in the frame rectangle, scaled down by scale. Copies no longer pending
     * become black boxes, and when nothing is drawn a blank frame is sent.
     */
    public static void composeFrame(ViewCapturer capturer) throws IOException, CaptureException {
        MainThread.postToMainDelayed(capturer.frameRunnable, ThreadUtils.nextFrameDelay(capturer.timestamp));

        final DeviceInfoProvider.DisplayArea activeInsets = JalvibexCore.getInstance().getDeviceInfoProvider().getDisplayArea(JalvibexCore.getInstance().getApplication());

        int surfaceCount = 0;
        // A null timestamp marks a failed copy or an abandoned capture, so a blank frame is sent
        // instead of the canvas.
        if (capturer.timestamp == null) {
            capturer.sendBlankFrame();
        } else {
            for (int i = 0; i < capturer.surfaceCount; i++) {
                PixelCopyCallback copyRequest = capturer.copyRequests[i];

                Rect copySourceRect = copyRequest.sourceRect;

                // Each copy starts from the full frame rectangle for the orientation it was
                // requested in.
                Rect theoreticalRect = copyRequest.orientation == FrameOrientation.Landscape ? capturer.srcRect : capturer.dstRect;
                RectUtils.copy(theoreticalRect, capturer.clipRect);

                if (copySourceRect != null) {
                    // A copy counts as fullscreen when its size matches the viewport in either
                    // orientation, for example 1080x2400 or 2400x1080 for a 1080x2400 viewport.
                    // Only smaller copies are moved and resized.
                    boolean isFullscreen = (copySourceRect.width() == capturer.viewportSize.width && copySourceRect.height() == capturer.viewportSize.height)
                            || (copySourceRect.width() == capturer.viewportSize.height && copySourceRect.height() == capturer.viewportSize.width);

                    if (!isFullscreen) {
                        // Example with scale 2 and a 400x300 source at (100,200): left and top
                        // move by 50 and 100, and the clip becomes 200x150, matching the scaled
                        // bitmap.
                        capturer.clipRect.left += copySourceRect.left / capturer.scale;
                        capturer.clipRect.top += copySourceRect.top / capturer.scale;
                        capturer.clipRect.right = capturer.clipRect.left + Math.round(copySourceRect.width() / capturer.scale);
                        capturer.clipRect.bottom = capturer.clipRect.top + Math.round(copySourceRect.height() / capturer.scale);
                    }
                }

                // A SurfaceView copy whose source had no data ends here. Unless
                // forceDrawAllSurfaces is set, its area is blacked out so pixels from an earlier
                // frame do not show.
                if (!copyRequest.pending) {
                    if (!capturer.forceDrawAllSurfaces) {
                        capturer.paint.setColor(Color.BLACK);
                        capturer.canvas.drawRect(capturer.clipRect, capturer.paint);
                    }
                    continue;
                }

                // Counts only the copies actually drawn; a count of zero leads to a blank frame.
                surfaceCount++;

                // The draw filter is built once and reused, and is applied only when frames are
                // scaled down.
                if (JalvibexCore.getInstance().getRecordingConfig().getScaleFactor() < 1) {
                    if (capturer.drawFilter == null) {
                        capturer.drawFilter = new PaintFlagsDrawFilter(197, 0);
                    }
                    capturer.canvas.setDrawFilter(capturer.drawFilter);
                }

                // A SurfaceView copy reaching below the display area loses the part below. With
                // scale 1, source bottom 2500 and display height 2400, the offset is 100, so the
                // bitmap's last 100 rows are skipped and the clip shrinks by 100.
                if (copyRequest.useOffset && copyRequest.sourceRect.bottom > activeInsets.height) {
                    int offset = Math.round((copyRequest.sourceRect.bottom - activeInsets.height) / capturer.scale);
                    capturer.tmpRect.top = 0;
                    capturer.tmpRect.right = copyRequest.bitmap.getWidth();
                    capturer.tmpRect.bottom = copyRequest.bitmap.getHeight() - offset;
                    capturer.clipRect.bottom -= offset;
                    capturer.canvas.drawBitmap(copyRequest.bitmap, capturer.tmpRect, capturer.clipRect, capturer.paint);
                } else if (copyRequest.offset != null && (copyRequest.offset.x != 0 || copyRequest.offset.y != 0) && copyRequest.offset.y > copyRequest.sourceRect.top) {
                    int offset = Math.round((copyRequest.offset.y - copyRequest.sourceRect.top) / capturer.scale);
                    capturer.tmpRect.top = offset;
                    capturer.tmpRect.bottom = copyRequest.bitmap.getHeight();
                    capturer.tmpRect.right = copyRequest.bitmap.getWidth();
                    capturer.clipRect.top += offset;
                    capturer.canvas.drawBitmap(copyRequest.bitmap, capturer.tmpRect, capturer.clipRect, capturer.paint);
                } else {
                    // Otherwise the bitmap, already copied at the scaled size, is drawn unscaled
                    // at the clip's top-left corner.
                    capturer.canvas.drawBitmap(copyRequest.bitmap, capturer.clipRect.left, capturer.clipRect.top, capturer.paint);
                }
            }

            if (surfaceCount == 0) {
                capturer.sendBlankFrame();
            } else if (capturer.sessionState.isDiskOk()) {
                ((Buffer) capturer.buffer).rewind();
                capturer.bitmap.copyPixelsToBuffer(capturer.buffer);
            }

            JalvibexCore core = JalvibexCore.getInstance();
            int rotation = core.getDeviceInfoProvider().getRotation(core.getApplication());
            // Delivers the buffer with the current rotation and display area, stamped with the
            // time the capture started.
            capturer.receiver.onFrame(
                    capturer.buffer,
                    capturer.rowLayout, capturer.sessionState,
                    capturer.timestamp, false,
                    rotation,
                    activeInsets);
        }
    }

    @Override
    public final void forgetView(View view) {
        super.forgetView(view);
        synchronized (surfaceViewsByView) {
            surfaceViewsByView.remove(view);
        }
    }

    /**
     * Adds the SurfaceView's position in its window to rect's left and top, then sets rect's size
     * to the SurfaceView's size. For a 1080x600 SurfaceView at (0,300), a rect starting at (0,0)
     * becomes (0,300,1080,900).
     */
    public final void offsetRectToView(SurfaceView surfaceView, Rect rect) {
        surfaceView.getLocationInWindow(location);
        rect.left += location[0];
        rect.top += location[1];
        rect.right = rect.left + surfaceView.getWidth();
        rect.bottom = rect.top + surfaceView.getHeight();
    }

    /**
     * Removing the listener before adding it keeps one registration per tree, however often this
     * runs for the same windows. For fallback entries, the window's decor view is used.
     */
    public final void registerScrollListeners(List<ViewEntry> entries) {
        for (ViewEntry entry : entries) {
            View v = entry.window != null ? entry.window.peekDecorView() : entry.view;
            if (v != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
        }
    }
    
    /*
       This function collects all views for drawing using obtained list of activity's windows
     */
    public final void collectWindowEntries(List<?> views, List<?> roots, Activity currentActivity, ArrayList<ViewEntry> resultEntries) {
        // views and roots are parallel lists from the window manager; the caller checks that their
        // sizes match.
        if (views.size() == 0) {
            return;
        }


        // timestamps runs parallel to resultEntries. It holds each activity window's activity
        // timestamp, or 0 for other windows. entries is refilled with the tracker's timestamps for
        // the lookup below.
        this.timestamps.clear();
        entries.clear();
        JalvibexCore.getInstance().getActivityTracker().fillActivityTimestamps(entries);

        for (int i = 0; i < views.size(); i++) {
            View windowView = (View)views.get(i);
            if (windowView == null) {
                continue;
            }

            // Only top-level windows carry WindowManager.LayoutParams, and later casts rely on
            // this filter.
            if (!(windowView.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }

            Object root = roots.get(i);
            Surface rootSurface;

            // The root's surface field is read by reflection. Roots without a Surface, or where
            // reflection fails, are skipped.
            try {
                Field surfaceField = ReflectionCache.getSurfaceField(root);
                Object rootRenderNode = surfaceField.get(root);

                if (rootRenderNode instanceof Surface) {
                    rootSurface = (Surface) rootRenderNode;
                } else {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }

            // Activity windows are kept sorted by activity timestamp, oldest first.
            if (((WindowManager.LayoutParams)windowView.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                Activity windowActivity = ViewUtils.findActivity(windowView);
                if (windowActivity == null) {
                    continue;
                }

                // Activities the tracker has no timestamp for are skipped.
                Long timestamp = getEntryValue(ObjectUtils.getInstanceKey(windowActivity), ViewCapturer.this.entries);
                if (timestamp == null) {
                    continue;
                }

                // The insertion point is the first position whose stored timestamp is not smaller.
                // For example, stored [0, 5, 9] and timestamp 7 give j = 2, so the timestamps
                // become [0, 5, 7, 9].
                int j = 0;
                while (j < resultEntries.size() && this.timestamps.get(j) < timestamp) j++;

                ViewEntry tmpEntry = obtainEntry();
                tmpEntry.view = windowView;
                tmpEntry.surface = rootSurface;
                tmpEntry.window = null;

                resultEntries.add(j, tmpEntry);
                this.timestamps.add(j, timestamp);
            } else {
                // Other window types keep the window manager's order and are appended with
                // timestamp 0.
                ViewEntry tmpEntry = obtainEntry();
                tmpEntry.view = windowView;
                tmpEntry.surface = rootSurface;
                tmpEntry.window = null;

                resultEntries.add(tmpEntry);
                this.timestamps.add(0L);
            }
        }

        // If other activity windows sit above the current activity's window, the current one is
        // swapped with the highest of them, so it ends up on top of the other activity windows.
        int currentActivityWindowIndex = findActivityWindowIndex(resultEntries, currentActivity);

        if (currentActivityWindowIndex >= 0 && currentActivityWindowIndex < resultEntries.size() - 1) {
            int lastAppWindowIndex = 0;
            for (int i = resultEntries.size() - 1; i >= currentActivityWindowIndex; i--) {
                if (((WindowManager.LayoutParams)resultEntries.get(i).view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    lastAppWindowIndex = i;
                    break;
                }
            }

            if (lastAppWindowIndex > currentActivityWindowIndex) {
                ViewEntry e = resultEntries.get(currentActivityWindowIndex);
                resultEntries.set(currentActivityWindowIndex, resultEntries.get(lastAppWindowIndex));
                resultEntries.set(lastAppWindowIndex, e);
            }
        }

        // A TYPE_APPLICATION window whose context wraps an activity is swapped with that
        // activity's window when it sits below it. This draws the attached window above its
        // activity.
        for (int i = 0; i < resultEntries.size(); i++) {
            ViewEntry entry = resultEntries.get(i);

            if (((WindowManager.LayoutParams)entry.view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION
                    && entry.view.getContext() instanceof ContextThemeWrapper) {
                ContextThemeWrapper contextWrapper = (ContextThemeWrapper) entry.view.getContext();
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    Activity activity = (Activity) contextWrapper.getBaseContext();
                    int activityWindowIndex = findActivityWindowIndex(resultEntries, activity);
                    if (activityWindowIndex > i) {
                        resultEntries.set(i, resultEntries.get(activityWindowIndex));
                        resultEntries.set(activityWindowIndex, entry);
                    }
                }
            }
        }
    }

    /**
     * Claims the next copyRequests slot, picks a bitmap of the copy's scaled size and starts an
     * asynchronous PixelCopy. With entry set, the window or its root surface is copied. With only
     * surfaceView set, the SurfaceView is copied and its scroll offset is recorded. Callbacks run
     * on this capturer's handler for video and on the main thread otherwise.
     */
    public final void requestPixelCopy(ViewEntry entry,
                                  SurfaceView surfaceView,
                                  Rect rect,
                                  FrameOrientation orientation,
                                  CaptureType type, IntBox counter) {

        if (entry == null && surfaceView == null) {
            return;
        }

        Bitmap bitmap;
        long key = 0;
        int patternIndex = 0;
        while (true) {
            // Up to six bitmaps of one size can coexist, told apart by patternIndex in the key.
            // For example, 1080x2400 with patternIndex 1 gives 1080 + 24000000 + 100000000 =
            // 124001080.
            if (patternIndex < 6) {
                key = rect.width() + rect.height() * 10000L + patternIndex * 100000000L;
                bitmap = bitmapCache.get(key);

                if (bitmap != null) {
                    boolean isUsed = false;
                    // A cached bitmap already targeted by an earlier copy of this frame is passed
                    // over, so two copies in one frame do not share it.
                    for (int i = 0; i < counter.value; i++) {
                        if (copyRequests[i].bitmap == bitmap) {
                            isUsed = true;
                            break;
                        }
                    }

                    if (!isUsed) {
                        break;
                    }

                    // Process next bitmap object
                    patternIndex++;
                    continue;
                }
            }

            // Reached when the key has no cached bitmap; the new bitmap is stored under that key.
            // Its size is the rect divided by scale, so 1080x2400 at scale 2 gives 540x1200.
            bitmap = Bitmap.createBitmap(Math.round(rect.width() / scale), Math.round(rect.height() / scale), Bitmap.Config.ARGB_8888);
            bitmapCache.put(key, bitmap);
            break;
        }

        // The post-increment claims the slot, so the counter ends as the number of copies
        // requested.
        PixelCopyCallback callback = copyRequests[counter.value++];

        Handler handler;
        if (type == CaptureType.Video) {
            handler = ViewCapturer.this.handler;
        } else {
            // The shared main-thread handler is created on first use.
            if (MainThread.mainHandler == null) {
                MainThread.mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = MainThread.mainHandler;
        }

        // Window copies carry no offset, so composeFrame draws them whole.
        if (entry != null) {
            callback.sourceRect = rect;
            callback.bitmap = bitmap;
            callback.orientation = orientation;
            callback.useOffset = false;
            callback.offset = null;
            callback.pending = true;

            // Fallback entries hold a Window; entries from the window list hold the root Surface
            // instead.
            if (entry.window != null) {
                PixelCopy.request(entry.window, bitmap, callback, handler);
            } else {
                PixelCopy.request(entry.surface, bitmap, callback, handler);
            }
        } else {
            // The offset comes from the nearest ScrollView or NestedScrollView ancestor. With no
            // such ancestor, the offset is (0,0) and is cached in viewOffsets.
            Point pt;
            synchronized (viewOffsets) {
                 pt = viewOffsets.get(surfaceView);
                 if (pt == null) {
                     View parent = surfaceView;
                     View scrollView = null;
                     while (true) {
                         ViewParent p = parent.getParent();
                         if (p instanceof View) {
                             parent = (View) p;
                             // NestedScrollView is matched by class name, and only when that
                             // library is present, so no compile-time reference to it is needed.
                             if (parent instanceof ScrollView || (LibraryPresence.hasNestedScrollView && "androidx.core.widget.NestedScrollView".equals(parent.getClass().getName()))) {
                                 scrollView = parent;
                                 break;
                             }
                         } else {
                             break;
                         }
                     }

                     if (scrollView == null) {
                         pt = new Point(0, 0);
                         viewOffsets.put(surfaceView, pt);
                     } else {
                         // With a scroll ancestor, its on-screen position becomes the offset. The
                         // layout listener is re-registered without duplicates so that layout
                         // changes drop cached offsets.
                         scrollView.getLocationOnScreen(location);
                         pt = new Point(location[0], location[1]);

                         scrollView.removeOnLayoutChangeListener(layoutChangeListener);
                         scrollView.addOnLayoutChangeListener(layoutChangeListener);
                     }
                 }
            }

            // useOffset marks SurfaceView copies, which lets the callback treat a source with no
            // data as an empty area rather than a failed frame.
            callback.sourceRect = rect;
            callback.bitmap = bitmap;
            callback.orientation = orientation;
            callback.useOffset = true;
            callback.offset = pt;
            callback.pending = true;

            PixelCopy.request(surfaceView, bitmap, callback, handler);
        }
    }

    /**
     * Requests copies for at most the three topmost entries and returns true when all were issued.
     * False means the frame was abandoned: timestamp is null, and callbacks for copies already
     * requested find surfaceCount zero and are ignored. A window mostly filled by a SurfaceView is
     * copied through the SurfaceView alone. Otherwise the window is copied, plus any SurfaceView
     * inside the display area.
     */
    public final boolean captureViews(AbstractList<?> viewsToDraw, FrameOrientation orientation, CaptureType type) throws InvocationTargetException, NoSuchMethodException, IllegalAccessException, NoSuchFieldException {
        boolean hasSurfaces = false;

        // Set before any request so that captureFrame and the callbacks see a capture in progress;
        // it is replaced by the real count at the end. For example, five entries give startIndex 2
        // and an initial count of 3.
        surfaceCount = Math.min(viewsToDraw.size(), 3);
        completedCopies = 0;

        int startIndex = Math.max(0, viewsToDraw.size() - 3);
        copyCounter.value = 0;

        for (int i = startIndex; i < viewsToDraw.size(); i++) {
            // Abort when the orientation changed since the capture started
            if (FrameOrientation.of(JalvibexCore.getInstance().getApplication()) != orientation) {
                timestamp = null;
                surfaceCount = 0;

                return false;
            }

            ViewEntry entry = (ViewEntry) viewsToDraw.get(i);

            IntBox copyCounter = this.copyCounter;
            DeviceInfoProvider.DisplayArea activeInsets = JalvibexCore.getInstance().getDeviceInfoProvider().getDisplayArea(JalvibexCore.getInstance().getApplication());
            View view = entry.window != null ? entry.window.peekDecorView() : entry.view;

            // Entries whose view is missing, empty, not laid out, detached or hidden are not
            // copied. If such an entry is the topmost, the frame is abandoned below.
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0
                    && ViewUtils.isLaidOutSafe(view, true)
                    && ViewUtils.isAttachedToWindowSafe(view) && view.isShown()) {
                // getViewRootImpl is looked up once and cached; the surface is read through the
                // same field that collectWindowEntries uses.
                if (ReflectionCache.backgroundMethod == null) {
                    ReflectionCache.backgroundMethod = View.class.getDeclaredMethod("getViewRootImpl");
                    ReflectionCache.backgroundMethod.setAccessible(true);
                }
                Object rootRenderNode = ReflectionCache.backgroundMethod.invoke(view);

                Field surfaceField = ReflectionCache.getSurfaceField(rootRenderNode);
                Object rootSurface = surfaceField.get(rootRenderNode);

                if (rootSurface instanceof Surface && ((Surface) rootSurface).isValid()) {
                    boolean canDrawSafely;

                    Rect viewRect = getViewBounds(view);
                    canDrawSafely = viewRect.width() > 0 && viewRect.height() > 0;

                    SurfaceView surfaceView;
                    WeakReference<SurfaceView> surfaceViewWeakReference;
                    // Lookup and insertion happen under the lock, because forgetView removes from
                    // the same map.
                    synchronized (surfaceViewsByView) {
                        surfaceViewWeakReference = surfaceViewsByView.get(view);
                        if (surfaceViewWeakReference == null) {
                            surfaceView = ViewUtils.getViewOfType(view, SurfaceView.class);
                            surfaceViewsByView.put(view, new WeakReference<>(surfaceView));
                        } else {
                            surfaceView = surfaceViewWeakReference.get();
                        }
                    }
                    // The layout listener is attached on the first lookup for a view, removed
                    // first so it is not added twice.
                    if (surfaceViewWeakReference == null) {
                        view.removeOnLayoutChangeListener(layoutListener);
                        view.addOnLayoutChangeListener(layoutListener);
                    }

                    if (surfaceView != null
                            && surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()
                            && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0
                    ) {
                        boolean isSurfaceViewInsideAppWindow = false;
                        if (canDrawSafely) {
                            // This is the average percentage of the window the SurfaceView covers
                            // in each dimension; below 85 it counts as inside the window. For
                            // example, 1080x1200 in a 1080x2400 window gives (100 + 50) / 2 = 75,
                            // so window and SurfaceView are both copied. A full-window SurfaceView
                            // gives 100 and is copied alone.
                            isSurfaceViewInsideAppWindow = (((float)surfaceView.getWidth() / viewRect.width() * 100)
                                    + ((float)surfaceView.getHeight() / viewRect.height() * 100))/ 2 < 85;
                        }

                        if (!isSurfaceViewInsideAppWindow && !forceDrawAllSurfaces) {
                            // viewRect becomes the SurfaceView's bounds, and only the SurfaceView
                            // is copied.
                            offsetRectToView(surfaceView, viewRect);
                            requestPixelCopy(null,
                                    surfaceView,
                                    viewRect, orientation,
                                    type, copyCounter);
                        } else {
                            requestPixelCopy(entry, null,
                                    viewRect,
                                    orientation,
                                    type,
                                    copyCounter);

                            // After the window request, copyCounter already points at the slot the
                            // SurfaceView request will take. That slot's scratchRect holds the
                            // SurfaceView bounds apart from viewRect, which the window copy keeps.
                            PixelCopyCallback req = copyRequests[copyCounter.value];
                            if (req.scratchRect == null) {
                                req.scratchRect = new Rect();
                            }

                            Rect tmpRect = req.scratchRect;
                            tmpRect.set(viewRect);

                            offsetRectToView(surfaceView, tmpRect);
                            if (RectUtils.intersect(activeInsets, tmpRect)) {
                                // The extra copy raises the expected count; the count is set from
                                // copyCounter at the end in any case.
                                surfaceCount++;

                                requestPixelCopy(null,
                                        surfaceView, tmpRect, orientation,
                                        type,
                                        copyCounter);
                            }
                        }

                        hasSurfaces = true;
                    } else if (canDrawSafely) {
                        hasSurfaces |= true;

                        // A window without a usable SurfaceView is copied alone when its bounds
                        // are not empty.
                        requestPixelCopy(entry,
                                null,
                                viewRect,
                                orientation,
                                type,
                                copyCounter);
                    }
                }
            }

            if (i == viewsToDraw.size() - 1 && !hasSurfaces) { // Cancel this attempt when the topmost entry could not be captured
                timestamp = null;
                surfaceCount = 0;

                return false;
            }

            // hasSurfaces is reset so that the check above judges each entry by itself, and only
            // the topmost entry can abandon the frame.
            hasSurfaces = false;
        }

        // The final count equals the copies actually requested, so the callback that finishes the
        // last of them composes the frame.
        surfaceCount = copyCounter.value;

        return true;
    }
    
    /**
     * Returns the windows to draw, bottom to top. When the window manager cannot be read or yields
     * nothing usable, it returns a one-entry list with the current activity's Window, and null
     * when that also fails. Entries come from the pool, whose index is reset here.
     */
    public final AbstractList<?> getWindowViewsToDraw(Activity currentActivity) {
        entryPoolIndex = 0;

        LinkedList<ViewEntry> list = null;
        // dirty stays set once the globals field is missing, so later calls go straight to the
        // fallback.
        if (!dirty) {
            list = new LinkedList<>();

            try {
                // From Android R on, the window manager comes from the window context instead of
                // the application.
                WindowManager wm = (WindowManager) (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R ? JalvibexCore.getInstance().getWindowContext() : JalvibexCore.getInstance().getApplication()).getSystemService(Context.WINDOW_SERVICE);
                Object globals = null;

                try {
                    globals = WindowGlobalsReflection.getGlobalField().get(wm);
                } catch (NoSuchFieldException e) {
                    dirty = true;
                }

                if (globals != null) {
                    if (WindowGlobalsReflection.rootsField == null) {
                        // The mRoots field is looked up once and cached.
                        WindowGlobalsReflection.rootsField = globals.getClass().getDeclaredField("mRoots");
                        WindowGlobalsReflection.rootsField.setAccessible(true);
                    }
                    List roots = (List) WindowGlobalsReflection.rootsField.get(globals);
                    List views = WindowGlobalsReflection.getViews(globals);

                    // Views and roots must line up index for index; otherwise the fallback is
                    // used.
                    if (views != null && roots != null && views.size() == roots.size()) {
                        ViewCapturer.this.windowEntries.clear();

                        collectWindowEntries(views, roots, currentActivity, ViewCapturer.this.windowEntries);

                        // Walk from the topmost window down, stopping at the first opaque one
                        for (int i = ViewCapturer.this.windowEntries.size() - 1; i >= 0; i--) {
                            ViewCapturer.ViewEntry entry = ViewCapturer.this.windowEntries.get(i);

                            Context context = entry.view.getContext();
                            if (context == null) {
                                continue;
                            }

                            // Each visited window is inserted at the front, so the list stays in
                            // bottom-to-top order.
                            list.add(0, entry);

                            final int type = ((WindowManager.LayoutParams)entry.view.getLayoutParams()).type;
                            // An activity window ends the walk unless its theme is floating; an
                            // ignored activity discards the whole list.
                            if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                                Activity activity = ViewUtils.findActivity(entry.view);
                                if (JalvibexCore.ignoredActivityClasses.contains(activity.getClass())) {
                                    list = null;
                                    break;
                                }

                                if (getThemeInfo(activity.getTheme()).IsWindowFloating) {
                                    continue;
                                }
                            } else if (type != WindowManager.LayoutParams.TYPE_APPLICATION || !(context instanceof ContextThemeWrapper)
                                    || getThemeInfo(context.getTheme()).IsWindowFloating) {
                                continue;
                            }

                            // Reached for a non-floating activity window, or for a non-floating
                            // TYPE_APPLICATION window with a themed context. Windows below it are
                            // covered and are not captured.
                            break;
                        }

                        // windowEntries is emptied after the walk, while the pooled entries stay
                        // in list.
                        if (list != null) {
                            ViewCapturer.this.windowEntries.clear();
                        }
                    } else {
                        list = null;
                    }
                } else {
                    list = null;
                }
            } catch (Exception e) {
                // Errors are logged and leave list as it stood, which may be null or empty and
                // then leads to the fallback.
                JalvibexLogger.logError("g", "getViewsToDrawFromWindowManager failed", e);
            }
        }

        // Fallback: the current activity's window, if usable and attached, is copied through
        // PixelCopy's Window request.
        if (PopupAndListHelpers.isNullOrEmpty(list)) {
            if (ViewUtils.canBeUsed(currentActivity)
                && currentActivity.getWindow() != null
                && !JalvibexCore.ignoredActivityClasses.contains(currentActivity.getClass())) {

                Window window = currentActivity.getWindow();
                View decor = window.peekDecorView();

                if (decor != null && ViewUtils.isAttachedToWindowSafe(decor)) {
                    ViewEntry windowEntry = obtainEntry();
                    windowEntry.window = window;
                    windowEntry.view = null;
                    windowEntry.surface = null;

                    windowFallbackList.set(0, windowEntry);

                    return windowFallbackList;
                }
            }

            return null;
        }

        return list;
    }

    /**
     * Starts one capture: it loads the session state, sizes the bitmap, picks the windows, clears
     * the canvas when the window set or orientation changes, and requests the copies. When copies
     * were requested, the last callback posts the next tick; on every other outcome the finally
     * block does.
     */
    public final void captureFrame(CaptureType type) {
        // Video ticks are skipped while not recording, or while an earlier frame's copies are
        // still outstanding.
        if ((!controller.isRecording || surfaceCount > 0) && type == CaptureType.Video) {
            return;
        }

        clearEntries();
        boolean result = false;
        try {
            timestamp = null;

            sessionState.load(JalvibexCore.getInstance());
            configureBitmap(type);

            // When the disk is not OK, no windows are copied. Only the timestamp is set, and the
            // next tick is posted from finally.
            if (!sessionState.isDiskOk()) {
                if (buffer == null) {
                    configureBitmap(type);
                }

                timestamp = System.currentTimeMillis();
                return;
            }

            Activity currentActivity = JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
            if (currentActivity == null) {
                timestamp = null;
                return;
            }

            AbstractList<?> viewsToDraw = ViewCapturer.this.getWindowViewsToDraw(currentActivity);
            if (!PopupAndListHelpers.isNullOrEmpty(viewsToDraw)) {
                // lastOrientation holds the previous window count here, -1 before the first frame;
                // a change marks the medium throttle.
                if (lastOrientation != -1 && lastOrientation != viewsToDraw.size()) {
                    mediumThrottle.setChanged(true);
                }
                lastOrientation = viewsToDraw.size();

                timestamp = System.currentTimeMillis();

                final FrameOrientation currentOrientation = FrameOrientation.of(JalvibexCore.getInstance().getApplication());
                // The list's hash identifies the window set. A change clears the canvas to black
                // and re-registers the scroll listeners.
                final int hash = viewsToDraw.hashCode();

                boolean isOrientationChanged = ViewCapturer.this.session != null && currentOrientation != ViewCapturer.this.session;
                // Single frames and orientation changes always start from a black canvas.
                if (type == CaptureType.SingleFrame || isOrientationChanged) {
                    canvas.drawRGB(0, 0, 0);
                } else if (cachedValue != null && cachedValue != hash) {
                    canvas.drawRGB(0, 0, 0);
                }

                if (cachedValue == null || cachedValue != hash) {
                    registerScrollListeners((List<ViewEntry>) viewsToDraw);
                }

                ViewCapturer.this.session = currentOrientation;
                cachedValue = hash;
                
                if (isOrientationChanged) {
                    slowThrottle.setChanged(true);
                }

                // While throttled, the timestamp is dropped and nothing is copied; the next tick
                // still follows from finally.
                if (shouldSkipCapture()) {
                    timestamp = null;
                } else {
                    result = captureViews(viewsToDraw, currentOrientation, type);
                }
            }
        } catch (Exception | OutOfMemoryError typeE) {
            // Errors, including running out of memory for bitmaps, drop the frame.
            JalvibexLogger.logError("g", "getDrawingCacheInternal failed", typeE);
            timestamp = null;
        } finally {
            // A successful capture schedules the next frame once the copies finish
            if (!result) {
                MainThread.postToMainDelayed(frameRunnable, ThreadUtils.nextFrameDelay(timestamp));
            }
        }
    }

    /**
     * Hands out pool entries in order and grows the pool when all are in use. Entries stay
     * assigned until entryPoolIndex is reset in getWindowViewsToDraw.
     */
    public final ViewEntry obtainEntry() {
        while (entryPool.size() <= entryPoolIndex) {
            entryPool.add(new ViewEntry());
        }

        final ViewEntry result = entryPool.get(entryPoolIndex);
        entryPoolIndex++;

        return result;
    }

    /**
     * Nulls the references in every pooled entry so windows and views can be collected between
     * frames; the entries themselves are kept.
     */
    public final void clearEntries() {
        for (ViewEntry entry : entryPool) {
            entry.window = null;
            entry.view = null;
            entry.surface = null;
        }
    }

    /**
     * Sends the current buffer flagged as blank, stamped with the current time.
     */
    public final void sendBlankFrame() throws IOException, CaptureException {
        JalvibexCore core = JalvibexCore.getInstance();
        int rotation = core.getDeviceInfoProvider().getRotation(core.getApplication());
        DeviceInfoProvider.DisplayArea activeInsets = core.getDeviceInfoProvider().getDisplayArea(core.getApplication());
        receiver.onFrame(buffer, rowLayout, sessionState, System.currentTimeMillis(), true, rotation, activeInsets);
    }

    /**
     * Captures are skipped only when throttling is enabled by the core or the recording config,
     * and the fast or slow throttle is active.
     */
    public final boolean shouldSkipCapture() {
        if (!JalvibexCore.getInstance().shouldThrottleCapture() && !JalvibexCore.getInstance().getRecordingConfig().isThrottlingEnabled()) {
            return false;
        }

        boolean throttled;
        // The fast throttle is read under its lock because the scroll listener writes to it.
        synchronized (fastThrottle) {
            throttled = fastThrottle.isThrottling();
        }
        return throttled || slowThrottle.isThrottling();
    }

    /**
     * One capture target: either a Window on the fallback path, or a top-level view with its root
     * Surface.
     */
    public static final class ViewEntry {
        public Window window;
        public View view;
        public Surface surface;
    }

    /**
     * A maximum size of 6 with LruCache's default size of one per entry holds at most six bitmaps.
     */
    public static final class BitmapLruCache extends LruCache<Long, Bitmap> {
        public BitmapLruCache() {
            super(6);
        }

        @Override
        public final void entryRemoved(boolean evicted, Long key, Bitmap oldValue, Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);

            // Evicted or replaced bitmaps are recycled, unless a key is put again with the same
            // bitmap.
            if (oldValue != newValue) {
                oldValue.recycle();
            }
        }
    }

    /**
     * Holds the result of one PixelCopy request and listens for its completion; requestPixelCopy
     * sets the fields before starting the copy.
     */
    public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
        public Bitmap bitmap;
        /**
         * Screen position of the SurfaceView's scroll ancestor, or null for window copies.
         */
        public Point offset;
        /**
         * Region that was copied, which composeFrame uses to place the bitmap.
         */
        public Rect sourceRect;
        /**
         * Spare rectangle owned by this slot for SurfaceView bounds.
         */
        public Rect scratchRect;
        public FrameOrientation orientation;
        /**
         * True for SurfaceView copies.
         */
        public boolean useOffset;
        /**
         * False when the copy produced nothing to draw; composeFrame then blacks out its area.
         */
        public boolean pending;

        @Override
        public final void onPixelCopyFinished(int copyResult) {
            boolean clearSurfaces = false;
            // Waits for the capture lock while a capture or compose holds it.
            JalvibexCore.getInstance().getCaptureLock().lock();

            try {
                if (!controller.isRecording) {
                    return;
                }

                // Callbacks arriving after the frame was composed or abandoned are ignored.
                if (completedCopies >= surfaceCount) {
                    return;
                }

                // A SurfaceView with no content is left out of the frame. Any other failure, or a
                // count reset to zero, drops the whole frame by nulling the timestamp.
                if (useOffset && (copyResult == PixelCopy.ERROR_SOURCE_INVALID || copyResult == PixelCopy.ERROR_SOURCE_NO_DATA)) {
                    pending = false;
                } else if (copyResult != PixelCopy.SUCCESS || surfaceCount == 0) {
                    timestamp = null;
                }

                completedCopies++;
                // The callback that brings the count to surfaceCount composes the frame, even when
                // earlier copies failed.
                clearSurfaces = completedCopies == surfaceCount;

                if (clearSurfaces) {
                    composeFrame(ViewCapturer.this);
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("g", "onPixelCopyFinished failed", e);
            } finally {
                // surfaceCount is reset only after composing, which ends the in-progress state
                // that blocks new video ticks.
                if (clearSurfaces) {
                    surfaceCount = 0;
                }
                JalvibexCore.getInstance().getCaptureLock().unlock();
            }
        }
    }
}
