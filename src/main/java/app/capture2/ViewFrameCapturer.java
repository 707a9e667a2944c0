/*
 * Draws the app's visible windows into a shared bitmap for each recorded frame and hands that
 * bitmap to a frame receiver. requestCapture takes the capture lock, or reposts itself when the
 * lock is busy, and then runs captureFrame. captureFrame checks the session, animations and
 * throttles, gathers window roots with getVisibleViews, and draws them through updateFrames and
 * drawViewToFrame. For a video capture it then posts obtainNextFrameRunnable, which copies the
 * pixels and schedules the next retryCaptureRunnable, so the two runnables form the recording
 * loop. The timestamp field carries the outcome between them: null means no fresh frame was drawn.
 * Before API 28, ripple drawables are cleared through reflection before drawing and restored
 * afterwards.
 */
package app.capture2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.FrameOrientation;
import com.jalvibex.library.data.ActivityThemeInfo;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.gui.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.reflect.PopupAndListHelpers;

import app.logging.JalvibexLogger;
import app.logging.LibraryPresence;
import app.logging.MainThread;
import app.logging.ReflectionUtils;
import app.reflection.WindowGlobalsReflection;
import masking.CheckedStateGate;
import surface.CanvasSurface;
import surface.LegacyCanvasSurface;
import surface.ModernCanvasSurface;
import touchinput.TouchOverlayManager;
import app.threading.ThreadUtils;

public final class ViewFrameCapturer extends WindowFrameCapture {
    /**
     * animationCallbacks is looked up once from the hidden AnimationHandler singleton. This flag
     * is set even when that lookup fails, so the lookup is never repeated.
     */
    public boolean animationHandlerInitialized;
    public List<?> animationCallbacks;
    /**
     * Built with a 250 ms argument. needsCapture reads it under its own monitor.
     */
    public final CheckedStateGate holdTimer;

    /**
     * rippleDrawables and rippleStates are parallel lists: entry i of one pairs with entry i of
     * the other. The drawable list is cleared after each restore. The state list only grows, so
     * its RippleState objects are reused across frames.
     */
    public final ArrayList<RippleDrawable> rippleDrawables;
    public final ArrayList<RippleState> rippleStates;
    /**
     * Views that had exiting ripples when they were scanned. restoreViews invalidates them so they
     * redraw with their restored ripple state.
     */
    public final ArrayList<View> invalidateViews;

    /**
     * Set when a ripple is still animating. It stops the tree scan, and updateFrames then drops
     * the whole frame.
     */
    public boolean captureBlocked;
    /**
     * Keyed weakly by window root. A window root that is dropped elsewhere does not stay alive
     * because of its cached child list.
     */
    public final WeakHashMap<View, List<View>> appBarChildren;
    /**
     * Scratch list reused on each call to getVisibleViews, so that sortWindowViews always starts
     * from an empty list.
     */
    public final ArrayList<View> windowViews;
    public final Rect tempRect;

    /**
     * Once a reflective lookup of the CoordinatorLayout child order fails, this flag switches to
     * plain child order for the rest of this instance's life.
     */
    public boolean coordinatorLookupFailed = false;

    /**
     * Set only on a reflection exception. After that, drawViewContent always falls back to
     * view.draw.
     */
    public boolean dispatchDrawFailed = false;
    /**
     * When true, drawViewContent draws the background once before a full draw and then clears the
     * flag.
     */
    public volatile boolean backgroundRedrawPending;
    public boolean backgroundDrawFailed;

    /**
     * Set when scanViewTree or restoreViews reports failure. While it is true, updateFrames skips
     * any further scanning and restoring.
     */
    public boolean restorePending;

    public ViewFrameCapturer(VideoRecorder.FrameCallback recorder, Handler handler, VideoRecorder controller) {
        super(recorder, handler, controller);

        this.holdTimer = new CheckedStateGate(250L, CheckedStateGate.Mode.OnFalse);

        this.rippleDrawables = new ArrayList<>();
        this.rippleStates = new ArrayList<>();
        this.invalidateViews = new ArrayList<>();

        this.captureBlocked = false;
        this.appBarChildren = new WeakHashMap<>();
        this.windowViews = new ArrayList<>();
        this.tempRect = new Rect();
    }

    /**
     * Non-blocking, so a busy capture lock makes requestCapture post this runnable again after a
     * frame delay instead of waiting.
     */
    public final Runnable retryCaptureRunnable = () -> requestCapture(CaptureType.Video, false);

    /**
     * Runs on the handler after each video capture. It holds the capture lock so the bitmap is not
     * redrawn while its pixels are being copied.
     */
    public final Runnable obtainNextFrameRunnable = () -> {
        JalvibexCore.getInstance().getCaptureLock().lock();
        try {
            // Returning here stops the loop, because no retry is posted once recording has ended.
            if (!controller.isRecording) return;

            // Schedule the next capture attempt
            MainThread.postToMainDelayed(retryCaptureRunnable, ThreadUtils.getFrameDelay(timestamp));

            final JalvibexCore core = JalvibexCore.getInstance();
            final int physicalOrientation = core.getDeviceInfoProvider().getRotation(core.getApplication());
            DeviceInfoProvider.ScreenSize logicalOrientation = core.getDeviceInfoProvider().getRealScreenSize(core.getApplication());

            // A non-null timestamp means captureFrame produced a frame. A null timestamp still
            // sends a callback, but stamped with the current time and with true as the fifth
            // argument. In that case the buffer is left as it was.
            if (timestamp != null) {
                if (sessionState.isDiskOk()) {
                    ((Buffer) buffer).rewind();
                    bitmap.copyPixelsToBuffer(buffer);
                }

                ((VideoRecorder.FrameCallback) receiver).onFrame(
                        buffer, rowLayout, sessionState,
                        timestamp, false,
                        physicalOrientation,
                        logicalOrientation);
            } else {
                ((VideoRecorder.FrameCallback) receiver).onFrame(
                        buffer, rowLayout, sessionState,
                        System.currentTimeMillis(), true,
                        physicalOrientation,
                        logicalOrientation);
            }
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught as well, so one failed frame is only logged. The finally
            // block always releases the lock.
            JalvibexLogger.logError("l", "mObtainNextFrameRunnable failed", e);
        } finally {
            JalvibexCore.getInstance().getCaptureLock().unlock();
        }
    };

    /**
     * Any scroll activates fastThrottle. needsCapture reads that throttle under the same monitor,
     * and while it is active frames are skipped.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            () -> {
                synchronized (fastThrottle) {
                    fastThrottle.setActive(true);
                }
            };

    public final TouchOverlayManager.OverlayCallback placeholderListener = new TouchOverlayManager.OverlayCallback() {
        @Override
        public void setTouchActive(boolean active) {
            // A touch keeps frames coming while it lasts, as a scroll does.
            synchronized (fastThrottle) {
                fastThrottle.setActive(active);
            }
        }
    };

    /**
     * Returns the index of the first TYPE_BASE_APPLICATION window whose activity is the given one,
     * or -1 when there is none. Every element must carry WindowManager.LayoutParams, because the
     * cast is unchecked.
     */
    public static int indexOfActivityWindow(ArrayList<View> views, Activity activity) {
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && ViewUtils.findActivity(v) == activity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recurses depth-first through nested sets. It returns true at the first ValueAnimator whose
     * repeat count is not -1, which is ValueAnimator.INFINITE. A null set or an empty set gives
     * false. Example: a set holding a set that holds an animator with repeat count 0 returns true.
     */
    public static boolean hasInfiniteAnimation(AnimatorSet set) {
        if (set == null) {
            return false;
        }
        ArrayList<Animator> childAnims = set.getChildAnimations();
        boolean hasInfinite = false;
        for (int i = 0; i < childAnims.size(); i++) {
            Animator childAnim = childAnims.get(i);
            if (childAnim instanceof AnimatorSet) {
                hasInfinite |= hasInfiniteAnimation((AnimatorSet) childAnim);
            } else if (childAnim instanceof ValueAnimator) {
                hasInfinite = hasInfinite | (((ValueAnimator) childAnim).getRepeatCount() != -1);
            }
            if (hasInfinite) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first walk that hands each view's background to collectRippleViews. It returns false
     * only when reflection throws; in that case both collected lists are cleared. It stops
     * descending as soon as captureBlocked is set, and the caller checks that flag separately.
     */
    public final boolean scanViewTree(View v, boolean ignoreExiting) {
        // Only scan if API level < 28
        if (Build.VERSION.SDK_INT >= 28) return true;

        if (v == null) return true;
        try {
            collectRippleViews(v, v.getBackground(), ignoreExiting);
        } catch (Exception e) {
            JalvibexLogger.logError("l", "Failed to find views with animations", e);
            invalidateViews.clear();
            rippleDrawables.clear();
            return false;
        }
        // A blocked frame still returns true here, because updateFrames reads captureBlocked on
        // its own to decide whether to drop the frame.
        if (captureBlocked) return true;
        if (!(v instanceof ViewGroup)) return true;

        boolean result = true;
        ViewGroup vg = (ViewGroup) v;
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            boolean cont = scanViewTree(vg.getChildAt(i), ignoreExiting);
            if (!cont) {
                result = false;
                break;
            }
            if (captureBlocked)
                break;
        }
        return result;
    }

    public final void captureFrame(CaptureType captureType) {
        // A SingleFrame request still goes ahead when recording is off. Only video captures stop
        // here.
        if (!controller.isRecording && captureType == CaptureType.Video) return;

        try {
            // Starting with null means any early return or exception reports that no new frame was
            // drawn.
            timestamp = null;
            sessionState.load(JalvibexCore.getInstance());
            configureBitmap(captureType);
            // When the disk check fails, nothing is drawn, but the timestamp is set.
            // obtainNextFrameRunnable then sends the frame with that time and without copying
            // pixels.
            if (!sessionState.isDiskOk()) {
                if (bitmap == null) {
                    configureBitmap(captureType);
                }
                timestamp = System.currentTimeMillis();
                return;
            }
            // While an animation counted by hasRunningAnimations is running, the frame is skipped.
            // The loop goes on through the finally block.
            if (hasRunningAnimations()) {
                timestamp = null;
                return;
            }

            final Activity activity = JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
            if (activity == null) {
                timestamp = null;
                return;
            }

            List<View> views = getVisibleViews(activity);
            // No window roots leaves timestamp null, so no frame is reported.
            if (PopupAndListHelpers.isNullOrEmpty(views)) return;

            // lastOrientation holds the window count from the previous frame, and -1 skips the
            // comparison. A change in count activates mediumThrottle. updateFrames reads that
            // throttle as ignoreExiting, so any exiting ripple then blocks the frame.
            if (lastOrientation != -1 && lastOrientation != views.size()) {
                mediumThrottle.setActive(true);
            }

            lastOrientation = views.size();

            // Set before drawing; later steps put it back to null to drop the frame.
            timestamp = System.currentTimeMillis();

            final FrameOrientation frameOrientation = FrameOrientation.of(JalvibexCore.getInstance().getApplication());
            // List.hashCode combines the element hashes in order. A different set or order of
            // window roots therefore usually yields a different value, which is what triggers the
            // clear and the listener re-registration below.
            int currentHash = views.hashCode();

            boolean orientationChanged = null != session && frameOrientation != session;
            // The canvas is painted black for a single frame, an orientation change or a changed
            // window set. This keeps pixels from the previous layout from showing around the new
            // windows.
            if (captureType == CaptureType.SingleFrame || orientationChanged) {
                canvas.drawRGB(0, 0, 0);
            } else if (null != cachedValue && cachedValue != currentHash) {
                canvas.drawRGB(0, 0, 0);
            }

            // Runs on the first frame and whenever the window set changes, so that newly seen
            // roots get the scroll listener.
            if (null == cachedValue || cachedValue != currentHash) {
                registerScrollListeners(views);
            }

            session = frameOrientation;
            cachedValue = currentHash;

            // An orientation change activates slowThrottle, which makes needsCapture report true
            // for the following frames.
            if (orientationChanged) {
                slowThrottle.setActive(true);
            }

            // needsCapture returning true means a scroll, touch or hold is active, so the frame is
            // dropped rather than drawn mid-motion. When recording is not requested and no views
            // are tracked, needsCapture is false and the frame is drawn.
            if (!needsCapture()) {
                updateFrames(views, frameOrientation);
            } else {
                timestamp = null;
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("l", "mObtainNextFrameRunnable failed", e);
            timestamp = null;
        } finally {
            // Posted for every video capture, including early returns and failures, so the loop
            // keeps running. obtainNextFrameRunnable ends it by checking isRecording.
            if (captureType == CaptureType.Video) {
                handler.post(obtainNextFrameRunnable);
            }
        }
    }

    public final boolean hasRunningAnimations() {
        // From API 28 on, animations are never checked and this always returns false.
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        } else if (!animationHandlerInitialized) {

            try {
                // Reads the hidden AnimationHandler singleton's mAnimationCallbacks field through
                // reflection. The list is kept in a field and iterated on later calls.
                Class animationHandlerClass = Class.forName("android.animation.AnimationHandler");
                Method getInstanceMethod = animationHandlerClass.getMethod("getInstance");
                Object handler = getInstanceMethod.invoke(animationHandlerClass);

                Field field = animationHandlerClass.getDeclaredField("mAnimationCallbacks");
                field.setAccessible(true);
                Object obj = field.get(handler);

                if (obj instanceof List) {
                    animationCallbacks = (List) obj;
                }
            } catch (Exception e) {
                JalvibexLogger.logError("l", "Failed to initialize AnimationHandler.", e);
            }
            animationHandlerInitialized = true;
        }

        if (animationCallbacks != null) {
            try {
                for (Object animator : animationCallbacks) {
                    if (animator instanceof ValueAnimator) {
                        ValueAnimator valueAnimator = (ValueAnimator) animator;

                        // A ValueAnimator counts as running when all of these hold: its repeat
                        // count is not -1, its current play time is below its total duration, and
                        // it has at least one listener whose first class name is not the excluded
                        // one.
                        if (valueAnimator.getRepeatCount() != -1
                                && valueAnimator.getCurrentPlayTime() < valueAnimator.getTotalDuration()
                                && valueAnimator.getListeners() != null
                                && valueAnimator.getListeners().size() > 0
                                // skip animations for CircularProgressBar
                                && !valueAnimator.getListeners().get(0).getClass().getName().contains("com.mikhaellopez.circularprogressbar.CircularProgressBar")
                        ) {
                            return true;
                        }
                    } else if (animator instanceof AnimatorSet
                            && hasInfiniteAnimation((AnimatorSet) animator)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                JalvibexLogger.logError("l", "Failed to invoke getAnimationCountMethod()", e);
                // After an error while iterating, the list is dropped. Every later call then
                // returns false, because the lookup is not retried.
                animationCallbacks = null;
            }
        }
        return false;
    }

    /**
     * Restore drawables states
     * and clear internal lists
     *
     * @return false if restore failed
     */
    public final boolean restoreViews() {
        // Only restore if API level < 28
        if (Build.VERSION.SDK_INT >= 28) return true;

        try {
            // Relies on collectRippleViews having appended to rippleDrawables and rippleStates in
            // step. Index i of each refers to the same ripple.
            for (int i = 0; i < rippleDrawables.size(); i++) {
                rippleStates.get(i).restoreState(rippleDrawables.get(i));
            }

            for (int i = 0; i < invalidateViews.size(); i++) {
                View v = invalidateViews.get(i);
                v.invalidate();
            }
        } catch (Exception e) {
            JalvibexLogger.logError("l", "Failed to restore views state", e);
            return false;
        } finally {
            // The lists are cleared even after a failure, so the next frame starts a fresh scan.
            // rippleStates is kept so its objects can be reused.
            rippleDrawables.clear();
            invalidateViews.clear();
        }
        return true;
    }

    /**
     * This returns false outright unless one of the two JalvibexCore checks passes. fastThrottle and
     * holdTimer are read under their own monitors, matching the scroll listener's write.
     */
    public final boolean needsCapture() {
        if (!JalvibexCore.getInstance().isRecordingRequested() && !JalvibexCore.getInstance().getViewMaskTracker().hasTrackedViews())
            return false;

        boolean touched;
        boolean hold;

        synchronized (fastThrottle) {
            touched = fastThrottle.isActive();
        }

        synchronized (holdTimer) {
            hold = holdTimer.isActive();
        }

        // Any one of the three active states is enough. captureFrame then drops the frame.
        return touched || slowThrottle.isActive() || hold;
    }

    /**
     * Returns the save count that the caller passes to restoreToCount. The translation comes after
     * the scale, so it is multiplied back by scale. Example: with scale 2 and clipRect.left 10,
     * the canvas scales by 0.5, then translates by 20, which lands at device x 10.
     */
    public final int saveCanvasForView(Canvas canvas, View view) {
        int saved = canvas.save();
        canvas.scale(1 / this.scale, 1 / this.scale);
        canvas.translate(clipRect.left * this.scale, clipRect.top * this.scale);

        double fps = JalvibexCore.getInstance().getRecordingConfig().getFrameRate();

        // Turn off anti-aliasing, dithering and text smoothing when the value is below 1
        if (fps < 1) {
            // The filter is built once and reused for later frames.
            if (drawFilter == null) {
                drawFilter = new PaintFlagsDrawFilter(
                        Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG,
                        0);
            }

            canvas.setDrawFilter(drawFilter);
        }

        // A nonzero drawing-cache background colour fills the view's area first. The paint's
        // colour is put back afterwards, so later draws are unaffected.
        int color = view.getDrawingCacheBackgroundColor();
        boolean hasBgColor = color != 0;
        if (hasBgColor) {
            int oldColor = paint.getColor();
            paint.setColor(color);
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
            paint.setColor(oldColor);
        }
        return saved;
    }

    /**
     * Calls View.drawBackground through reflection, with the Method cached in ReflectionCache.
     * Only a reflection exception sets backgroundDrawFailed, and drawViewContent then stops
     * calling this. Other errors are just logged and tried again on the next call.
     */
    public final void drawViewBackground(Canvas canvas, View view) {
        try {
            if (ReflectionCache.backgroundActiveMethod == null) {
                ReflectionCache.backgroundActiveMethod = View.class.getDeclaredMethod("drawBackground", Canvas.class);
                ReflectionCache.backgroundActiveMethod.setAccessible(true);
            }
            ReflectionCache.backgroundActiveMethod.invoke(view, canvas);
        } catch (Exception e) {
            JalvibexLogger.logError("l", "Failed to draw view background.", e);
            if (ReflectionUtils.isReflectionException(e)) {
                backgroundDrawFailed = true;
            }
        }
    }

    /**
     * Unwraps wrapper, clip, rotate, scale and layer drawables until it reaches RippleDrawables. A
     * ripple that blocks the frame sets captureBlocked. Any other ripple with activity gets four
     * fields saved into a RippleState and cleared, so the frame is drawn without it; restoreViews
     * writes them back.
     */
    public final void collectRippleViews(View view, Drawable background, boolean ignoreExiting)
            throws NoSuchFieldException, IllegalAccessException {
        if (background == null) {
            return;
        }

        if (background instanceof RippleDrawable) {
            RippleDrawable rd = (RippleDrawable) background;

            Field rippleField = ReflectionCache.getRippleActiveField();
            Field backgroundField = ReflectionCache.getBackgroundActiveField();

            // get exiting ripples count
            if (ReflectionCache.maskField == null) {
                ReflectionCache.maskField = RippleDrawable.class.getDeclaredField("mExitingRipplesCount");
                ReflectionCache.maskField.setAccessible(true);
            }

            // Hidden field read through reflection, and cached like the other fields in
            // ReflectionCache.
            int exitingRippleCount = ReflectionCache.maskField.getInt(rd);

            boolean rippleActive = rippleField.getBoolean(rd)
                    || backgroundField.getBoolean(rd);

            // Cases: an active ripple blocks. An exiting-only ripple blocks when ignoreExiting is
            // set. Otherwise each exiting ripple is inspected, and any one not yet finished
            // blocks. A ripple with no active and no exiting parts saves nothing.
            if (rippleActive || exitingRippleCount > 0) {
                if (rippleActive || ignoreExiting) {
                    captureBlocked = true;
                    return;
                } else if (exitingRippleCount > 0) {
                    if (ReflectionCache.stateField == null) {
                        try {
                            ReflectionCache.stateField = RippleDrawable.class.getDeclaredField("mExitingRipples");
                            ReflectionCache.stateField.setAccessible(true);
                        } catch (Exception ignored) {
                        }
                    }

                    if (ReflectionCache.stateField != null) {
                        try {
                            Object[] exitingRipples = (Object[]) ReflectionCache.stateField.get(rd);
                            if (exitingRipples != null) {
                                for (int i = 0; i < exitingRipples.length; i++) {
                                    Object ripple = exitingRipples[i];
                                    if (ripple != null) {
                                        if (ReflectionCache.layerField == null) {
                                            try {
                                                // Resolved from the class of the first non-null
                                                // exiting ripple, then cached statically for all
                                                // later ripples.
                                                ReflectionCache.layerField = ripple.getClass().getDeclaredField("mHasFinishedExit");
                                                ReflectionCache.layerField.setAccessible(true);
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        if (ReflectionCache.layerField != null
                                                && !ReflectionCache.layerField.getBoolean(ripple)) {
                                            captureBlocked = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If reading the exiting ripples fails, the failure is logged and the
                            // code goes on to save and clear the state as though every exit had
                            // finished.
                            JalvibexLogger.logError("l", e.getMessage(), e);
                        }
                    }
                }

                // Save the ripple state and clear it for drawing
                rippleDrawables.add(rd);

                // Grows rippleStates until the new index exists. Example: three drawables and two
                // states means dIndex is 2, so one RippleState is added.
                int dIndex = rippleDrawables.size() - 1;
                while (dIndex >= rippleStates.size()) {
                    rippleStates.add(new RippleState());
                }

                RippleState state = rippleStates.get(dIndex);
                // Each field is saved before it is cleared, so restoreState can put back exactly
                // what was there.
                state.savedFlag = ReflectionCache.getRippleActiveField().getBoolean(rd);
                ReflectionCache.getRippleActiveField().setBoolean(rd, false);

                state.savedSecondFlag = ReflectionCache.getBackgroundActiveField().getBoolean(rd);
                ReflectionCache.getBackgroundActiveField().setBoolean(rd, false);

                state.savedValueA = ReflectionCache.getRippleField().get(rd);
                ReflectionCache.getRippleField().set(rd, null);

                state.savedValueB = ReflectionCache.getBackgroundField().get(rd);
                ReflectionCache.getBackgroundField().set(rd, null);

                if (exitingRippleCount > 0) {
                    // Only views with exiting ripples are queued for invalidate on restore.
                    invalidateViews.add(view);
                }
            }
            return;
        }

        if (background instanceof DrawableWrapper) {
            collectRippleViews(view, ((DrawableWrapper) background).getDrawable(), ignoreExiting);
            return;
        }
        if (background instanceof InsetDrawable) {
            collectRippleViews(view, ((InsetDrawable) background).getDrawable(), ignoreExiting);
            return;
        }
        // ClipDrawable has no public getter here, so the wrapped drawable is read from its
        // constant state's mDrawable field. The lookup is tried once, because cacheFlag is set
        // either way. After a failure, clip drawables are never unwrapped again.
        if (background instanceof ClipDrawable && background.getConstantState() != null) {
            Class<?> clazz = background.getConstantState().getClass();

            if (!ReflectionCache.cacheFlag) {
                try {
                    if (ReflectionCache.surfaceFieldCache == null) {
                        ReflectionCache.surfaceFieldCache = ReflectionUtils.findField(clazz, "mDrawable");
                        ReflectionCache.surfaceFieldCache.setAccessible(true);
                    }
                } catch (NoSuchFieldException e) {
                    JalvibexLogger.logError("j", "Failed to initialize sClipDrawableWrappedDrawableField", e);
                }
                ReflectionCache.cacheFlag = true;
            }

            if (ReflectionCache.surfaceFieldCache != null) {
                Object wrappedDrawable = ReflectionCache.surfaceFieldCache.get(background.getConstantState());
                if (wrappedDrawable instanceof Drawable) {
                    collectRippleViews(view, (Drawable) wrappedDrawable, ignoreExiting);
                }
            }
            return;
        }
        if (background instanceof RotateDrawable) {
            collectRippleViews(view, ((RotateDrawable) background).getDrawable(), ignoreExiting);
            return;
        }
        if (background instanceof ScaleDrawable) {
            collectRippleViews(view, ((ScaleDrawable) background).getDrawable(), ignoreExiting);
            return;
        }
        // Every layer is visited, so a ripple in any layer is found.
        if (background instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) background;
            for (int i2 = 0; i2 < layerDrawable.getNumberOfLayers(); i2++) {
                collectRippleViews(view, layerDrawable.getDrawable(i2), ignoreExiting);
            }
        }
    }

    /**
     * With drawBackground set, only the background is drawn. Otherwise, on API 28 and below, when
     * bit 0x80 of mPrivateFlags is set, the children and the non-empty overlay are drawn through
     * dispatchDraw, without the view's own draw. Everything else uses view.draw.
     */
    public final void drawViewContent(View view, boolean drawBackground, Canvas canvas) {
        boolean dispatched = false;

        if (drawBackground) {
            drawViewBackground(canvas, view);
            return;
        }

        if (Build.VERSION.SDK_INT <= 28 && !dispatchDrawFailed) {
            try {
                if (ReflectionCache.viewRootSurfaceField == null) {
                    ReflectionCache.viewRootSurfaceField = View.class.getDeclaredField("mPrivateFlags");
                    ReflectionCache.viewRootSurfaceField.setAccessible(true);
                }

                int value = (Integer) ReflectionCache.viewRootSurfaceField.get(view);
                // 0x80 does not overlap 0x00600000, so the expression reduces to value & 0x80. It
                // equals 128 only when that bit is set. Example: 0x00600080 gives 0x80, so the
                // dispatch path is taken.
                value = value & ~0x00600000 & 0x00000080;
                if (value == 128) {
                    // 1) draw the children without the view's own background
                    if (ReflectionCache.rippleActiveMethod == null) {
                        ReflectionCache.rippleActiveMethod = View.class.getDeclaredMethod("dispatchDraw", Canvas.class);
                        ReflectionCache.rippleActiveMethod.setAccessible(true);
                    }

                    ReflectionCache.rippleActiveMethod.invoke(view, canvas);
                    // 2) draw overlay view
                    if (ReflectionCache.rippleMethod == null) {
                        ReflectionCache.rippleMethod = ViewOverlay.class.getDeclaredMethod("isEmpty");
                        ReflectionCache.rippleMethod.setAccessible(true);
                    }

                    Method isEmptyMethod = ReflectionCache.rippleMethod;
                    // The overlay view is drawn only when the overlay reports that it is not
                    // empty.
                    if (view.getOverlay() != null && !(Boolean) isEmptyMethod.invoke(view.getOverlay())) {
                        if (ReflectionCache.lookupMethod == null) {
                            ReflectionCache.lookupMethod = ViewOverlay.class.getDeclaredMethod("getOverlayView");
                            ReflectionCache.lookupMethod.setAccessible(true);
                        }

                        View overlay = (View) ReflectionCache.lookupMethod.invoke(view.getOverlay());
                        overlay.draw(canvas);
                    }
                    dispatched = true;
                }
            } catch (Exception e) {
                JalvibexLogger.logError("l", "Failed to draw view without background.", e);
                if (ReflectionUtils.isReflectionException(e)) {
                    // Only reflection failures disable this path for good. Other exceptions fall
                    // through to view.draw for this call and retry the path on the next one.
                    dispatchDrawFailed = true;
                }
            }
        }

        if (!dispatched) {
            // Draws the background a single time before the full draw. The pending flag is then
            // cleared, and it is left untouched when background drawing has been disabled.
            if (backgroundRedrawPending && !backgroundDrawFailed) {
                drawViewBackground(canvas, view);
                backgroundRedrawPending = false;
            }
            view.draw(canvas);
        }
    }

    /**
     * Removing before adding keeps a root seen in an earlier frame from getting the listener
     * twice.
     */
    public final void registerScrollListeners(List<View> views) {
        for (View v : views) {
            v.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            v.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Holds the four RippleDrawable values that collectRippleViews cleared. restoreState writes
     * each one back to the same field it came from.
     */
    public static final class RippleState {
        public boolean savedFlag;
        public boolean savedSecondFlag;
        public Object savedValueA;
        public Object savedValueB;

        public final void restoreState(RippleDrawable rd) throws NoSuchFieldException, IllegalAccessException {
            ReflectionCache.getRippleActiveField().setBoolean(rd, savedFlag);
            ReflectionCache.getBackgroundActiveField().setBoolean(rd, savedSecondFlag);
            ReflectionCache.getRippleField().set(rd, savedValueA);
            ReflectionCache.getBackgroundField().set(rd, savedValueB);
        }
    }

    /**
     * Builds outWindowViews, which must start empty, with timestamps as a parallel list of the
     * same length. Base application windows are inserted in order of their activity's start time.
     * Other windows are appended with time 0. Base windows whose activity has no start time are
     * left out. Then the current activity's window and each dialog are moved up.
     */
    public final void sortWindowViews(List<?> views, Activity activity, ArrayList<View> outWindowViews) {
        if (views.size() == 0)
            return;

        timestamps.clear();
        entries.clear();

        JalvibexCore.getInstance().getActivityTracker().collectStartTimestamps(entries);

        for (int i = 0; i < views.size(); i++) {
            View v = (View) views.get(i);
            if (v == null || !(v.getLayoutParams() instanceof WindowManager.LayoutParams))
                continue;

            WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
            if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                Activity viewContext = ViewUtils.findActivity(v);
                if (viewContext != null) {
                    Long timeStamp = getEntryValue(ObjectUtils.getInstanceKey(viewContext), entries);
                    if (timeStamp != null) {
                        int targetIndex = 0;
                        // Finds the first slot with a time not lower than the new one. Example:
                        // times [0, 100] and a new time of 50 give slot 1, which yields [0, 50,
                        // 100].
                        while (targetIndex < outWindowViews.size() && timestamps.get(targetIndex) < timeStamp.longValue()) {
                            targetIndex++;
                        }
                        outWindowViews.add(targetIndex, v);
                        timestamps.add(targetIndex, timeStamp.longValue());
                    }
                }
            } else {
                outWindowViews.add(v);
                timestamps.add(0L);
            }
        }

        // Swaps the current activity's window with the topmost base window above it, so the
        // current activity sits highest among them. Example: [A current, dialog, B] becomes [B,
        // dialog, A].
        int activityViewIndex = indexOfActivityWindow(outWindowViews, activity);
        if (activityViewIndex >= 0 && activityViewIndex < outWindowViews.size() - 1) {
            int foundAbove = -1;
            for (int i = outWindowViews.size() - 1; i >= activityViewIndex; i--) {
                int type = ((WindowManager.LayoutParams) outWindowViews.get(i).getLayoutParams()).type;
                if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    foundAbove = i;
                    break;
                }
            }
            if (foundAbove > activityViewIndex) {
                View tmp = outWindowViews.get(activityViewIndex);
                outWindowViews.set(activityViewIndex, outWindowViews.get(foundAbove));
                outWindowViews.set(foundAbove, tmp);
            }
        }

        // A TYPE_APPLICATION window whose context wraps an activity is swapped with that
        // activity's window when the activity's window lies later in the list, so the window ends
        // up above its activity.
        for (int i = 0; i < outWindowViews.size(); i++) {
            View v = outWindowViews.get(i);
            int type = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
            if (type == WindowManager.LayoutParams.TYPE_APPLICATION && (v.getContext() instanceof ContextThemeWrapper)) {
                ContextThemeWrapper ctx = (ContextThemeWrapper) v.getContext();
                if (ctx.getBaseContext() instanceof Activity) {
                    int activityIdx = indexOfActivityWindow(outWindowViews, (Activity) ctx.getBaseContext());
                    if (activityIdx > i) {
                        View tmp = outWindowViews.get(i);
                        outWindowViews.set(i, outWindowViews.get(activityIdx));
                        outWindowViews.set(activityIdx, tmp);
                    }
                }
            }
        }
    }

    /**
     * For each window root: hide the ripples, check for a block or a rotation, find the window's
     * rect, and draw. Windows containing a scrolling app bar are drawn as a background plus
     * separately placed children. Ripple state is restored after each window.
     */
    public final void updateFrames(List<View> views, FrameOrientation frameOrientation) {
        this.captureBlocked = false;
        // While the window count has recently changed, any exiting ripple blocks the frame.
        boolean ignoreExiting = this.mediumThrottle.isActive();

        int i = 0;
        while (i < views.size()) {
            if (!this.restorePending) {
                this.restorePending = !scanViewTree(views.get(i), ignoreExiting);
            }

            if (captureBlocked) {
                timestamp = null;
                if (!this.restorePending) {
                    this.restorePending = !restoreViews();
                }
                break;
            }

            // A rotation during the capture drops the frame and stops at once, after restoring any
            // ripples.
            if (FrameOrientation.of(JalvibexCore.getInstance().getApplication()) != frameOrientation) {
                timestamp = null;

                if (!this.restorePending) {
                    this.restorePending = !restoreViews();
                }
                return;
            }
            View win = views.get(i);

            collectAppBarChildren(win, win);

            Rect rect;
            // Before API 28 the frame comes from the decor view. On API 28 and later, or when that
            // frame is null, getViewBounds is used.
            if (Build.VERSION.SDK_INT < 28) {
                rect = ViewUtils.getDecorViewWinFrame(win);
            } else {
                rect = null;
            }

            if (rect == null) {
                try {
                    rect = getViewBounds(win);
                } catch (Exception e) {
                    JalvibexLogger.logError("l", "Failed to get decor view rect via getDecorViewRect()", e);
                }
            }

            List<View> appBarChildViews = appBarChildren.get(win);
            boolean innerChangesExist = !PopupAndListHelpers.isNullOrEmpty(appBarChildViews);
            // When the window has app bar children, only its background is drawn here. Each child
            // is then drawn in its own rect below.
            boolean drawn = drawViewToFrame(win, rect, frameOrientation, innerChangesExist);

            if (innerChangesExist) {
                // Reset so the result reflects whether any child was drawn, not the background.
                drawn = false;
                for (int j = 0; j < appBarChildViews.size(); j++) {
                    View appBarChild = appBarChildViews.get(j);
                    // tempRect starts as the window rect, then adds the top and left of each
                    // ancestor up to the window. Example: window top 100, child top 50 inside a
                    // parent at top 30 gives a tempRect top of 180. The climb stops early at a
                    // parent that is not a View.
                    this.tempRect.set(rect);

                    if (appBarChild != win) {
                        View current = appBarChild;
                        do {
                            Rect r = this.tempRect;
                            r.top += current.getTop();
                            Rect r2 = this.tempRect;
                            r2.left += current.getLeft();
                            if (!(current.getParent() instanceof View)) {
                                break;
                            }
                            current = (View) current.getParent();
                        } while (current != win);
                    }

                    Rect r3 = this.tempRect;
                    r3.right = r3.left + appBarChild.getWidth();
                    Rect r4 = this.tempRect;
                    r4.bottom = r4.top + appBarChild.getHeight();

                    drawn |= drawViewToFrame(appBarChild, this.tempRect, frameOrientation, false);
                }
                // Cleared after use, so each frame has to collect the children again.
                appBarChildViews.clear();
            }

            // Drop the timestamp when the last window was not drawn
            if (!drawn && i == views.size() - 1) {
                timestamp = null;
            }

            // Restoring after every window means that a block on a later window leaves no ripple
            // state cleared.
            if (!this.restorePending) {
                this.restorePending = !restoreViews();
            }
            i++;
        }
    }

    /**
     * Blocking callers wait for the capture lock. Others try it once and, on failure, post
     * retryCaptureRunnable after a frame delay. The lock is released in finally even when
     * captureFrame throws.
     */
    public final void requestCapture(CaptureType captureType, boolean block) {
        if (block) {
            JalvibexCore.getInstance().getCaptureLock().lock();
        } else {
            boolean shouldPost = !JalvibexCore.getInstance().getCaptureLock().tryLock();
            if (shouldPost) {
                MainThread.postToMainDelayed(retryCaptureRunnable, ThreadUtils.getFrameDelay(null));
                return;
            }
        }
        try {
            captureFrame(captureType);
        } finally {
            JalvibexCore.getInstance().getCaptureLock().unlock();
        }
    }

    public final boolean drawViewToFrame(View view, Rect rect, FrameOrientation frameOrientation, boolean drawBackground) {
        // A zero-sized view counts as drawn even though nothing is drawn. A view that is not laid
        // out, not attached or not shown returns false.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return true;
        }
        if (!ViewUtils.isLaidOutSafe(view, true) || !ViewUtils.isAttachedToWindowSafe(view) || !view.isShown()) {
            return false;
        }

        // clipRect is set from srcRect in landscape and from dstRect otherwise, before the window
        // offset is added.
        Rect target = frameOrientation == FrameOrientation.Landscape ? srcRect : dstRect;
        com.jalvibex.library.util.RectLists.clip(target, this.clipRect);

        // Fit clipping rect
        boolean clipped = true;
        // A missing rect is accepted only when the view already matches the viewport in either
        // orientation. Otherwise nothing is drawn and false is returned.
        if (rect == null && !(
                (view.getWidth() == viewportSize.width && view.getHeight() == viewportSize.height)
                        || (view.getWidth() == viewportSize.height && view.getHeight() == viewportSize.width)
        )) {
            JalvibexLogger.logWarning("l", "viewRect is null in updateFrameBitmap() method");
            clipped = false;
        }
        // A window smaller than the viewport has clipRect shifted and sized by its rect divided by
        // scale. Example: scale 2, clipRect at 0,0 and rect (0,200,1080,1200) give top 100 and
        // bottom 600. Full-viewport windows keep clipRect unchanged.
        if (clipped && rect != null && !(rect.width() == viewportSize.width && rect.height() == viewportSize.height)
                && !(rect.width() == viewportSize.height && rect.height() == viewportSize.width)) {
            this.clipRect.left = (int) (((float) rect.left / this.scale) + this.clipRect.left);
            this.clipRect.top = (int) (((float) rect.top / this.scale) + this.clipRect.top);
            this.clipRect.right = this.clipRect.left + Math.round(((float) rect.width()) / this.scale);
            this.clipRect.bottom = this.clipRect.top + Math.round(((float) rect.height()) / this.scale);
        }

        if (!clipped) {
            return false;
        }

        int saved = saveCanvasForView(canvas, view);
        try {
            drawViewContent(view, drawBackground, canvas);
        } catch (Exception e) {
            // Only this specific message triggers the fallback. The bitmap is erased and the view
            // is drawn on an offscreen surface, ModernCanvasSurface from API 29 on. That result is
            // composited at 0,0 and the surface bitmap is recycled. The surface is released on
            // success and on failure, and the throwable is rethrown.
            if ("Software rendering doesn't support hardware bitmaps".equals(e.getMessage())) {
                CanvasSurface surface = null;
                try {
                    this.bitmap.eraseColor(0);
                    Canvas old = new Canvas(this.bitmap);
                    int width = this.bitmap.getWidth();
                    int height = this.bitmap.getHeight();
                    if (Build.VERSION.SDK_INT >= 29) {
                        surface = new ModernCanvasSurface(width, height);
                    } else {
                        surface = new LegacyCanvasSurface(width, height);
                    }

                    Canvas surfaceCanvas = surface.getCanvas();
                    saveCanvasForView(surfaceCanvas, view);
                    drawViewContent(view, drawBackground, surfaceCanvas);

                    Bitmap bitmap = surface.getBitmap();
                    if (bitmap != null) {
                        old.drawBitmap(bitmap, 0f, 0f, null);
                        bitmap.recycle();
                    }

                    surface.release();
                } catch (Throwable th) {
                    if (surface != null)
                        surface.release();

                    throw th;
                }
            } else {
                // Any other drawing error is logged and rethrown. captureFrame catches it and
                // drops the frame.
                JalvibexLogger.logError("l", "view draw failed", e);
                throw e;
            }
        } finally {
            // Runs in every case, so a failed draw cannot leave the scale, translation or filter
            // state on the shared canvas.
            canvas.restoreToCount(saved);
        }

        return true;
    }

    /**
     * Before API 28, and only when the library is present, this searches view2 depth-first for an
     * AppBarLayout and caches, under the window root view, the children to draw separately. The
     * first AppBarLayout found ends the search with true, even if its list ends up empty.
     */
    public final boolean collectAppBarChildren(View view, View view2) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        if (!LibraryPresence.hasAppBarLayout || view2 == null) {
            return false;
        }
        if ((view2 instanceof ViewGroup) && "com.google.android.material.appbar.AppBarLayout".equals(view2.getClass().getName())) {
            ViewGroup viewGroup = (ViewGroup) view2;
            List<View> list = this.appBarChildren.get(view);
            if (list == null) {
                list = new ArrayList<>();
                this.appBarChildren.put(view, list);
            } else {
                list.clear();
            }
            boolean containsAppBar = false;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Every direct child of the app bar is recorded. The list is kept only if at least
                // one child reports nonzero scroll flags.
                list.add(childAt);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams != null
                        && "com.google.android.material.appbar.AppBarLayout$d".equals(layoutParams.getClass().getName())) {
                    int scrollFlags;
                    // After one failed reflective call, cachedFlag makes every later child report
                    // scroll flags of 0, so no app bar list is kept again.
                    if (!LibraryPresence.cachedFlag) {
                        String name = layoutParams.getClass().getName();
                        try {
                            if (LibraryPresence.cachedClass == null) {
                                LibraryPresence.cachedClass = Class.forName(name);
                            }
                            Class paramsClass = LibraryPresence.cachedClass;
                            if (LibraryPresence.cachedMethod == null) {
                                LibraryPresence.cachedMethod = paramsClass.getMethod("getScrollFlags");
                            }
                            scrollFlags = (Integer) LibraryPresence.cachedMethod.invoke(layoutParams);
                        } catch (Exception e) {
                            JalvibexLogger.logError("q", "Failed to invoke getScrollFlags() method", e);
                            LibraryPresence.cachedFlag = true;
                            scrollFlags = 0;
                        }
                    } else {
                        scrollFlags = 0;
                    }
                    containsAppBar |= scrollFlags != 0;
                }
            }

            // With no scrolling child, the empty list makes updateFrames draw the window normally.
            if (!containsAppBar) {
                list.clear();
            } else {
                ViewParent parent = viewGroup.getParent();
                while (parent instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    boolean processed = false;
                    // For a CoordinatorLayout, its dependency-sorted child list is used for
                    // ordering. When that read fails, coordinatorLookupFailed switches this and
                    // all later calls to plain child order.
                    if ("androidx.coordinatorlayout.widget.CoordinatorLayout".equals(parentGroup.getClass().getName()) && !coordinatorLookupFailed) {
                        try {
                            if (ReflectionCache.nodeField == null) {
                                ReflectionCache.nodeField = parentGroup.getClass().getDeclaredField("mDependencySortedChildren");
                                ReflectionCache.nodeField.setAccessible(true);
                            }
                            Object obj = ReflectionCache.nodeField.get(parentGroup);
                            if (obj instanceof List) {
                                List<?> children = (List<?>) obj;
                                for (Object item : children) {
                                    if (item != viewGroup) {
                                        list.add((View) item);
                                    }
                                }
                                processed = true;
                            }
                        } catch (Exception e) {
                            JalvibexLogger.logError("l", "Failed to process CoordinatorLayout.mDependencySortedChildren", e);
                            coordinatorLookupFailed = true;
                        }
                    }

                    if (!processed) {
                        for (int j = 0; j < parentGroup.getChildCount(); j++) {
                            View child = parentGroup.getChildAt(j);
                            if (child != viewGroup) {
                                list.add(child);
                            }
                        }
                    }

                    // Climbing one level makes the current group the one that is skipped among the
                    // next level's children. As a result, siblings at every ancestor level are
                    // added, but never the path back to the app bar itself.
                    parent = parent.getParent();
                    viewGroup = parentGroup;
                }
            }
            return true;
        } else if (!(view2 instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup viewGroup2 = (ViewGroup) view2;
            for (int k = 0; k < viewGroup2.getChildCount(); k++) {
                if (collectAppBarChildren(view, viewGroup2.getChildAt(k))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Unless dirty is set, this reads the window roots through reflection, orders them with
     * sortWindowViews, and keeps them from the top down to the first opaque, non-floating activity
     * or dialog window. When that gives nothing, it falls back to the activity's attached decor
     * view, or returns null.
     */
    public final List<View> getVisibleViews(Activity task) {
        List<View> views = null;

        if (!this.dirty) {
            views = new LinkedList<>();
            try {
                // From API 30 on, the window manager is taken from the window context instead of
                // the application.
                Context context = Build.VERSION.SDK_INT >= 30 ? JalvibexCore.getInstance().getWindowContext() : JalvibexCore.getInstance().getApplication();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                Object globals;
                try {
                    globals = WindowGlobalsReflection.getGlobalField().get(wm);
                } catch (NoSuchFieldException e) {
                    // A missing field sets dirty, so every later call goes straight to the decor
                    // fallback.
                    this.dirty = true;
                    globals = null;
                }

                List<?> windowManagerGlobal = globals != null ? WindowGlobalsReflection.getRootViews(globals) : null;

                if (windowManagerGlobal == null) {
                    views = null;
                } else {
                    this.windowViews.clear();

                    sortWindowViews(windowManagerGlobal, task, this.windowViews);
                    boolean excluded = false;
                    // Walks from the top window down, prepending each one, so the result stays in
                    // bottom-to-top order. Example: [A opaque base, B translucent dialog, C] adds
                    // C, then B, then A, and stops at A, giving [A, B, C].
                    for (int i = this.windowViews.size() - 1; i >= 0; i--) {
                        View view = this.windowViews.get(i);
                        Context viewContext = view.getContext();
                        if (viewContext == null) {
                            continue;
                        }

                        views.add(0, view);

                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                        // 1 is TYPE_BASE_APPLICATION and 2 is TYPE_APPLICATION. Windows below an
                        // opaque, non-floating one of either type are never added.
                        if (params.type == 1) {
                            Activity context2 = ViewUtils.findActivity(view);
                            // A window of a class in JalvibexCore.ignoredActivityClasses discards the whole list. The decor
                            // fallback below then also yields null.
                            if (JalvibexCore.ignoredActivityClasses.contains(context2.getClass())) {
                                excluded = true;
                                break;
                            }

                            ActivityThemeInfo busyThemeInfo = getThemeInfo(context2.getTheme());
                            boolean hasSolidBackground = ViewUtils.hasSolidBackground(view, false);

                            if ((!busyThemeInfo.IsWindowTranslucent || hasSolidBackground)
                                    && !busyThemeInfo.IsWindowFloating) {
                                break;
                            }
                        } else if (params.type == 2 && (viewContext instanceof ContextThemeWrapper)) {
                            ActivityThemeInfo dialogThemeInfo = getThemeInfo(viewContext.getTheme());
                            boolean hasSolidBackground = ViewUtils.hasSolidBackground(view, false);

                            if ((!dialogThemeInfo.IsWindowTranslucent || hasSolidBackground)
                                    && !dialogThemeInfo.IsWindowFloating) {
                                break;
                            }
                        }
                    }

                    if (excluded) {
                        views = null;
                    } else {
                        this.windowViews.clear();
                    }
                }
            } catch (Exception e) {
                JalvibexLogger.logError("l", "getViewsToDrawFromWindowManager failed", e);
            }
        }

        // Reached on an empty or null list, including after an exception. The decor view is used
        // only when the activity passes the usability check, has a window, is not an ignored
        // class, and has its decor attached. The decor's drawing cache is turned off before use.
        if (PopupAndListHelpers.isNullOrEmpty(views)) {
            View decor = null;

            if (ViewUtils.canBeUsed(task) && task.getWindow() != null
                && !JalvibexCore.ignoredActivityClasses.contains(task.getClass())) {
                decor = task.getWindow().getDecorView();
                if (decor != null && ViewUtils.isAttachedToWindowSafe(decor)) {
                    if (decor.isDrawingCacheEnabled()) {
                        decor.setDrawingCacheEnabled(false);
                    }
                } else {
                    decor = null;
                }
            }

            return decor != null ? Collections.singletonList(decor) : null;
        }

        return views;
    }
}
