/*
 * Records touches in the app's windows as begin, move and end TouchEvents and adds them to the
 * event store. When an activity starts, a full-size overlay view is installed in its decor view;
 * excluded activities get a plain view that records nothing. While overlay updates are enabled, a
 * task runs every 100 ms on the main thread. It reads the window manager's root views by
 * reflection, updates window-focus and dialog-close state, and hooks the newest window when the
 * window count grows. Each hook feeds a TouchRecorder, which converts coordinates to screen space
 * divided by the display scale and takes ids from a static counter kept in the resource store.
 * start and stop switch recording and the periodic task on and off.
 */
package touchinput;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.R;
import com.jalvibex.library.RequestPermissionsActivity;
import com.jalvibex.library.activity.EditScreenshotActivity;
import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.serverapi.data.event.TouchEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import eventcache.EventStoreManager;
import app.logging.MainThread;
import app.logging.ReflectionUtils;
import app.logging.JalvibexLogger;
import app.monitor.ActivityStateProvider;
import monitor.BaseActivityMonitor;
import windows.DragHistory;
import app.reflection.WindowGlobalsReflection;

/**
 * Collects pointer events and creates touch event metadata.
 *
 * @see TouchEvent
 */
public final class TouchOverlayManager extends BaseActivityMonitor implements ActivityStateProvider {

    /**
     * Interface this class uses to notify listeners.
     */
    public interface OverlayCallback {
        /** A touch began (true) or the last one ended (false). */
        void setTouchActive(boolean active);
    }

    /**
     * Also used as the log tag by LayoutChangeListener.
     */
    public static final String TAG = TouchOverlayManager.class.getSimpleName();

    /**
     * onActivityStarted matches by fully qualified class name, and activities listed here get a
     * plain View instead of a recording overlay.
     */
    public static final ArrayList<String> excludedActivities = new ArrayList<>(Arrays.asList(RequestPermissionsActivity.class.getName(),
                                                                                             SendBundleActivity.class.getName(),
                                                                                             EditScreenshotActivity.class.getName(),
                                                                                             FeedbackActivity.class.getName()));

    /**
     * Callback notified about the touch state, or null.
     */
    public volatile OverlayCallback overlayCallback;

    /**
     * Replaced on each resume and held weakly, so a destroyed activity can be collected. The
     * update task reads it, and so does TouchOverlayView when it forwards unconsumed touches.
     */
    public WeakReference<Activity> resumedActivity;

    /**
     * Count of TYPE_APPLICATION root windows from the previous scan; updateWindowFocus counts
     * these as dialogs, and a drop marks a dialog close.
     */
    public int lastDialogCount;

    /**
     * Once a reflection error sets this, the update task does no further work; nothing here resets
     * it.
     */
    public boolean overlayFailed;

    /**
     * Null until the first scan, so the windows that exist at that point are only counted, not
     * hooked.
     */
    public Integer lastWindowCount;

    /**
     * A single shared instance, so installOverlay can remove it before adding it and it is never
     * registered twice on one view.
     */
    public final LayoutChangeListener layoutListener = new LayoutChangeListener();

    /**
     * Gates recording: handleTouch and the overlay's dispatch methods stop recording while this is
     * false.
     */
    public boolean active;

    /**
     * Non-null means the scan is already scheduled, so start does not schedule it a second time.
     */
    public ScheduledFuture updateTask;

    /**
     * The last issued touch id, shared by all instances and recorders; 0 means it has not yet been
     * loaded from the resource store.
     */
    public static int touchIdCounter = 0;

    /**
     * Creates new instance.
     */
    public TouchOverlayManager() {
        // Loads the stored last id only while the counter is 0, so new ids continue from the value
        // that beginTouch writes back through setLastTouchId.
        if (touchIdCounter == 0) {
            touchIdCounter = JalvibexCore.getInstance().getResourceStore().getLastTouchId();
        }
    }

    /**
     * Starts periodic attaching of touch interceptors to newly added windows.
     */
    @Override
    public void start() {
        // Set before the early return, so calling start on a manager that is already running still
        // re-enables recording.
        active = true;

        if (updateTask != null) {
            return;
        }

        // When overlay updates are disabled, no task runs: only activity decor views get overlays,
        // and focus and dialog state are never updated.
        if (!JalvibexCore.getInstance().isOverlayUpdateDisabled()) {
            updateTask = JalvibexCore.getInstance().getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The executor thread only posts this work; views and the window list are read
                    // on the main thread.
                    MainThread.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Activity resumedAct = resumedActivity == null ? null : resumedActivity.get();
                                // The scan is skipped when the resumed activity is not usable or
                                // after a reflection failure.
                                if (ViewUtils.canBeUsed(resumedAct) && !overlayFailed) {
                                    Context overlay;
                                    // From API 30 the WindowManager is taken from a window
                                    // context; earlier releases take it from the application.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        overlay = JalvibexCore.getInstance().getWindowContext();
                                    } else {
                                        // Use stored application context to provide WindowManager.
                                        overlay = JalvibexCore.getInstance().getApplication();
                                    }

                                    WindowManager wm = (WindowManager) overlay.getSystemService(
                                            Context.WINDOW_SERVICE);

                                    // Reflection reaches the window manager's global object, whose
                                    // root view list holds the top-level view of each window in
                                    // the order the windows were added.
                                    Object globals = WindowGlobalsReflection.getGlobalField().get(wm);
                                    if (globals != null) {
                                        List<?> rootViews = WindowGlobalsReflection.getRootViews(globals);
                                        if (rootViews != null) {
                                            updateWindowFocus(rootViews);

                                            // Only growth hooks a window. For example, with
                                            // lastWindowCount 2 and 3 root views, index 2 is
                                            // hooked. If two windows appear within one tick, only
                                            // the last one is hooked, and a shrink hooks nothing.
                                            if (lastWindowCount != null && rootViews.size() > lastWindowCount) {
                                                // Attach TouchInterceptor to the latest added root view,
                                                // which is at the end of rootViews.
                                                final View windowView = (View) rootViews.get(rootViews.size() - 1);

                                                attachTouchInterceptor(windowView);
                                            }
                                            // Stored after the comparison, so the next tick
                                            // compares against this scan.
                                            lastWindowCount = rootViews.size();
                                        }
                                    }
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                JalvibexLogger.logError(TAG, "Failed to update touches overlay.", e);
                                // Only reflection failures turn the overlay off; other errors are
                                // logged and the next tick tries again.
                                if (ReflectionUtils.isReflectionException(e)) {
                                    overlayFailed = true;
                                }
                            }
                        }
                    });
                }
            }, 0, 100L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Makes one pass over the root views: it ORs window focus across them and counts
     * TYPE_APPLICATION windows as dialog views. Entries that are not Views, or that lack
     * WindowManager layout params, are ignored.
     */
    public void updateWindowFocus(final List<?> rootViews) {
        boolean hasFocus = false;
        int dialogViews = 0;
        for (Object viewObj : rootViews) {
            if (!(viewObj instanceof View)) {
                continue;
            }

            final View view = (View) viewObj;
            if (!(view.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }

            hasFocus |= view.hasWindowFocus();

            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                dialogViews++;
            }
        }

        // Compares against the previous scan. For example, 2 to 1 fires both timestamps below, 1
        // to 0 fires only this one, and any growth fires neither.
        if (lastDialogCount > dialogViews) {
            // Now some dialog view was removed from root views.
            JalvibexCore.getInstance().state.updateCloseDialogTimestamp();
        }

        if (dialogViews > 0 && lastDialogCount > dialogViews) {
            // Now, some dialog views were removed from root views and there exists at least 1 another
            // dialog view.
            JalvibexCore.getInstance().state.updateCloseNotOnlyDialogTimestamp();
        }

        // Focus is true if any window has it, so a focused dialog keeps the app marked as focused.
        JalvibexCore.getInstance().state.setAppWindowHasFocus(hasFocus);
        // Stored last, so the comparisons above use the previous scan's count.
        lastDialogCount = dialogViews;
    }

    /**
     * Stops periodic overlay updates.
     */
    @Override
    public void stop() {
        active = false;
        if (updateTask != null) {
            // cancel(false) does not interrupt a tick that is running; nulling the handle lets a
            // later start schedule a new task.
            updateTask.cancel(false);
            updateTask = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // This runs on every start, but installOverlay finds the existing overlay by id and does
        // not add a second one.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        String className = activity.getClass().getName();
        // With touchInterceptor false, the overlay records by itself and receives the shared
        // layout listener.
        installOverlay(rootView, excludedActivities.contains(className), false);
    }

    /**
     * Hooks a newly added window. On API 28 and below, a nested-class root view whose enclosing
     * instance is a PopupWindow gets a TouchInterceptor through the popup. Otherwise, an
     * application-type window whose root is a ViewGroup gets an overlay and a
     * DelayedReleaseTouchListener.
     */
    public void attachTouchInterceptor(View windowView) {
        if (!(windowView.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }

        boolean touchInterceptorSet = false;
        final WindowManager.LayoutParams windowViewLp =
                (WindowManager.LayoutParams) windowView.getLayoutParams();

        // A '$' in the class name marks a nested class, whose enclosing instance is read through
        // its synthetic outer-this field.
        if (Build.VERSION.SDK_INT <= 28/* Android9 (Pie)*/ && windowView.getClass().getName().contains("$")) {
            try {
                Field outerClassThisField = ReflectionUtils.getOuterThisField(windowView);
                Object outerClass = outerClassThisField.get(windowView);
                if (outerClass instanceof PopupWindow) {
                    PopupWindow popupWindow = (PopupWindow) outerClass;

                    // The reflected popup field is looked up once and then cached in
                    // WindowGlobalsReflection.
                    if (WindowGlobalsReflection.touchInterceptorField == null) {
                        WindowGlobalsReflection.touchInterceptorField = PopupWindow.class.getDeclaredField(
                                "mTouchInterceptor");
                        WindowGlobalsReflection.touchInterceptorField.setAccessible(true);
                    }

                    Object touchInterceptor = WindowGlobalsReflection.touchInterceptorField.get(popupWindow);
                    // This check stops an already hooked popup from being wrapped again;
                    // touchInterceptorSet is true either way, so the popup never also gets an
                    // overlay.
                    if (!(touchInterceptor instanceof TouchInterceptor)) {
                        popupWindow.setTouchInterceptor(new TouchInterceptor(windowView));
                    }
                    touchInterceptorSet = true;
                }
            } catch (Exception e) {
                // After a reflection failure here, control falls through to the overlay path
                // below.
                JalvibexLogger.logError(TAG,
                                   "Failed to get this$0 field for " + windowView.getClass()
                                           .getSimpleName(), e);
            }
        }

        if (!touchInterceptorSet) {
            // Other window types, and roots that are not ViewGroups, are left unhooked.
            if (windowViewLp.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                // Attach the overlay to the application window's view tree.
                if (windowView instanceof ViewGroup) {
                    installOverlay((ViewGroup) windowView, false, true);
                }
            }
        }
    }

    /**
     * Adds a transparent, full-size child view unless a view with the library's id already exists,
     * so repeated calls add nothing. hasInvisibleView chooses a plain View, which records nothing,
     * over a TouchOverlayView. touchInterceptor adds a DelayedReleaseTouchListener on the
     * container in place of the layout listener.
     */
    public void installOverlay(final ViewGroup inObj,
                               final boolean hasInvisibleView,
                               final boolean touchInterceptor) {
        // findViewById searches the whole subtree, so an overlay anywhere below inObj counts as
        // already present.
        View oldInvisibleView = inObj.findViewById(R.id.jalvibex_invisible_view);
        View invisibleView = oldInvisibleView;
        if (oldInvisibleView == null) {
            // invisibleView - transparent view that is placed over
            // the container and records touches.
            invisibleView = hasInvisibleView
                    ? new View(inObj.getContext())
                    : new TouchOverlayView(inObj.getContext());
            invisibleView.setId(R.id.jalvibex_invisible_view);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            invisibleView.setLayoutParams(params);
            Resources r = JalvibexCore.getInstance().getApplication().getResources();
            invisibleView.setBackgroundColor(r.getColor(android.R.color.transparent));
            // It is added as the last child, which ViewGroup asks first during touch dispatch.
            inObj.addView(invisibleView);

            // The listener is set only when the overlay is new, so repeated calls keep the
            // container's existing listener.
            if (touchInterceptor) {
                inObj.setOnTouchListener(new DelayedReleaseTouchListener(inObj));
            }
        }

        // Removing before adding keeps exactly one registration of the shared listener, even when
        // the overlay already existed.
        if (!touchInterceptor) {
            invisibleView.removeOnLayoutChangeListener(layoutListener);
            invisibleView.addOnLayoutChangeListener(layoutListener);
        }
    }

    @Override
    public HashMap<String, TraceEvent> getTraceEvents() {
        // This monitor contributes no trace events and returns null rather than an empty map.
        return null;
    }

    /**
     * Builds touch data and saves it to EventStoreManager.
     * <p/>
     * Processes cancel event as ACTION_UP.
     *
     * @see MotionEvent
     */
    public final class TouchRecorder {

        /**
         * Cached location of the view (in screen coordinates).
         */
        public final int[] screenOffset = new int[2];
        /**
         * While false, handleTouch re-reads the view's screen position before the next event; the
         * layout listener clears it.
         */
        public boolean locationCached;

        /**
         * Map of current touches.
         */
        public final SparseArray<TouchEvent> activeTouches = new SparseArray<>();

        /**
         * Creates new instance.
         *
         * @param view View to monitor.
         */
        public TouchRecorder(View view) {
            // Any layout change may move the view, so the cached offset is only invalidated here
            // and is read again on the next touch.
            View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left,
                                           int top,
                                           int right,
                                           int bottom,
                                           int oldLeft,
                                           int oldTop,
                                           int oldRight,
                                           int oldBottom) {
                    locationCached = false;
                }
            };
            view.removeOnLayoutChangeListener(listener);
            // Each recorder registers its own listener on the view it watches.
            view.addOnLayoutChangeListener(listener);
        }

        /**
         * Copies {@link MotionEvent} pointer properties to
         * {@link TouchEvent}.
         *
         * @param layerPointers Pointers event.
         * @param pointerIndex  Pointer index.
         * @param tevent        {@link TouchEvent} to modify.
         */
        public void applyPointerProperties(final Pointers layerPointers,
                                           int pointerIndex,
                                           TouchEvent tevent) {
            // Pressure is capped at 1 but has no lower bound: 1.2 becomes 1, and 0.4 stays 0.4.
            tevent.force = Math.min(1, layerPointers.getPressure(pointerIndex));
            tevent.majorRadius = layerPointers.getToolMajor(pointerIndex);
            tevent.minorRadius = layerPointers.getToolMinor(pointerIndex);
            // setTool receives the raw tool type; the move path converts it with
            // TouchEvent.getTool before comparing it with previous.tool.
            tevent.setTool(layerPointers.getToolType(pointerIndex));
        }

        public void beginTouch(Pointers layerPointers, float display, EventStoreManager store) {
            // Begins the touch for the pointer that caused the event, the one at getActionIndex.
            beginTouch(layerPointers, layerPointers.getActionIndex(), display, store);
        }

        /**
         * Builds and stores a Begin event for the pointer at the given index, then makes it that
         * pointer's active touch.
         */
        private void beginTouch(Pointers layerPointers, int layerPointerActionIndex, float display, EventStoreManager store) {
            int layerPointerId = layerPointers.getPointerId(layerPointerActionIndex);

            TouchEvent previous = activeTouches.get(layerPointerId);
            // A repeated id is only logged: the new touch replaces the old entry in the map, so
            // the old touch gets no End.
            if (previous != null) {
                JalvibexLogger.logWarning(TAG,
                                     "mCurrentTouches already contains key = " + layerPointerId);
            }

            // The timestamp is taken when the event is recorded, not from the MotionEvent's own
            // time.
            TouchEvent event = new TouchEvent(System.currentTimeMillis());
            event.type = TouchEvent.Type.Begin.toString();
            // The overflow is theoretically possible
            touchIdCounter = touchIdCounter == Integer.MAX_VALUE ? 0 : touchIdCounter + 1;
            // The counter wraps from Integer.MAX_VALUE to 0 rather than going negative, and it is
            // stored after every begin so that a new manager continues the sequence.
            JalvibexCore.getInstance().getResourceStore().setLastTouchId(touchIdCounter);
            event.id = Integer.toString(touchIdCounter);
            // View coordinates plus the view's screen offset, divided by the display scale and
            // rounded: x 150 with offset 10 and scale 2.0 gives 80.
            event.x = Math.round((layerPointers.getX(
                    layerPointerActionIndex) + screenOffset[0]) / display);
            event.y = Math.round((layerPointers.getY(
                    layerPointerActionIndex) + screenOffset[1]) / display);

            applyPointerProperties(layerPointers, layerPointerActionIndex, event);

            // After storing, the event goes into activeTouches, which keeps the latest event per
            // pointer id for change checks and for the End's id.
            store.addTouchEvent(event);

            // Notified on every begin, second fingers included.
            if (overlayCallback != null) {
                overlayCallback.setTouchActive(true);
            }

            activeTouches.put(layerPointerId, event);
        }

        /**
         * Records a pointer event as begin, move or end touch events.
         *
         * @param view View that produced event.
         *
         * @see MotionEvent
         */
        public void handleTouch(Pointers layerPointers, View view) {
            // Checked first, so nothing is read or stored while the manager is stopped.
            if (!active) return;

            EventStoreManager store = JalvibexCore.getInstance().getEventStore();

            // Drag events pass a null view, so they reuse the offset last cached by a touch, which
            // starts at 0,0.
            if (!locationCached && view != null) {
                view.getLocationOnScreen(screenOffset);
                locationCached = true;
            }

            Pointers.PointerAction actionType = layerPointers.getAction();

            // The scale factor used to divide pixel coordinates is read again for each event.
            float display = JalvibexCore.getInstance().getDeviceInfoProvider().getScale(JalvibexCore.getInstance().getApplication());
            boolean dataOrderLimitation = JalvibexCore.getInstance().hasDataOrderLimitation();

            // Under the data-order limitation, no touch is begun here, and moves for unknown
            // pointers are skipped below instead of starting a touch.
            if (actionType == Pointers.PointerAction.Start && dataOrderLimitation) {
                return;
            }

            // Unknown falls to default and records nothing.
            switch (actionType) {
                case Start:
                    beginTouch(layerPointers, display, store);
                    break;

                case Move:
                    {
                        // A move event reports every pointer still down, so each one is checked,
                        // not only the pointer at the action index.
                        int layerPointersCount = layerPointers.getPointerCount();
                        for (int pointerIndex = 0;
                             pointerIndex < layerPointersCount; pointerIndex++) {
                            int layerPointerId = layerPointers.getPointerId(pointerIndex);
                            TouchEvent previous = activeTouches.get(layerPointerId);
                            // A move with no prior begin, for example when the overlay was added
                            // mid-gesture, first starts the touch, so this move is compared
                            // against a Begin built from the same sample.
                            if (previous == null) {
                                if (dataOrderLimitation) {
                                    continue;
                                }

                                JalvibexLogger.logWarning(TAG, StringUtils.formatWithDefaultLocale(
                                        "Didn't find ACTION_DOWN event for ACTION_MOVE event with index = {0}, id = {1}",
                                        pointerIndex,
                                        layerPointerId));

                                beginTouch(layerPointers, pointerIndex, display, store);
                                previous = activeTouches.get(layerPointerId);
                            }

                            // These use the same conversions as beginTouch, so the values compare
                            // directly with the stored event.
                            float force = Math.min(1, layerPointers.getPressure(pointerIndex));
                            int touchX = Math.round((layerPointers.getX(
                                    pointerIndex) + screenOffset[0]) / display);
                            int touchY = Math.round((layerPointers.getY(
                                    pointerIndex) + screenOffset[1]) / display);
                            float majorRadius = layerPointers.getToolMajor(pointerIndex);
                            float minorRadius = layerPointers.getToolMinor(pointerIndex);
                            int tool = TouchEvent.getTool(layerPointers.getToolType(pointerIndex));

                            // Record only when the touch changed.
                            if (previous.x != touchX || previous.y != touchY || previous.tool != tool ||
                                    Math.abs(previous.force - force) >= 0.001F ||
                                    Math.abs(previous.majorRadius - majorRadius) >= 0.001F ||
                                    Math.abs(previous.minorRadius - minorRadius) >= 0.001F) {
                                // Floats count as changed at a difference of 0.001 or more: force
                                // going from 0.500 to 0.5005 is ignored, while 0.500 to 0.502 is
                                // recorded.
                                TouchEvent event = new TouchEvent(System.currentTimeMillis());
                                event.type = TouchEvent.Type.Move.toString();
                                event.id = previous.id;
                                event.x = touchX;
                                event.y = touchY;
                                event.force = force;
                                event.tool = tool;
                                event.majorRadius = majorRadius;
                                event.minorRadius = minorRadius;

                                store.addTouchEvent(event);

                                // The new Move replaces the pointer's entry, so the next move
                                // compares against the last recorded values, not the Begin.
                                activeTouches.put(layerPointerId, event);
                            }
                        }
                    }
                    break;

                case End:
                    {
                        // The lifted pointer is the one at the action index; the other pointers in
                        // the event stay active.
                        int layerPointerActionIndex = layerPointers.getActionIndex();
                        final int layerPointerId =
                                layerPointers.getPointerId(layerPointerActionIndex);

                        final TouchEvent begin = activeTouches.get(layerPointerId);
                        // An end with no matching begin, such as one suppressed by the data-order
                        // limitation, records nothing and does not notify the callback.
                        if (begin == null) {
                            break;
                        }

                        // Removed before the callback is notified, so it receives false only when
                        // this was the last pointer.
                        activeTouches.remove(layerPointerId);

                        if (overlayCallback != null) {
                            boolean touching = activeTouches.size() > 0;
                            overlayCallback.setTouchActive(touching);
                        }

                        // The End reuses the Begin's id and carries the lift position and pointer
                        // properties.
                        TouchEvent event = new TouchEvent(System.currentTimeMillis());
                        event.type = TouchEvent.Type.End.toString();
                        event.id = begin.id;
                        event.x = Math.round((layerPointers.getX(
                                layerPointerActionIndex) + screenOffset[0]) / display);
                        event.y = Math.round((layerPointers.getY(
                                layerPointerActionIndex) + screenOffset[1]) / display);

                        applyPointerProperties(layerPointers, layerPointerActionIndex, event);

                        store.addTouchEvent(event);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * OnTouchListener that sends data to TouchRecorder.
     */
    public final class TouchInterceptor implements View.OnTouchListener {
        /**
         * Recorder.
         */
        public final TouchRecorder recorder;

        /**
         * Creates new instance.
         *
         * @param view View to monitor.
         */
        public TouchInterceptor(final View view) {
            // Layout changes of the popup's window view reset this recorder's cached screen
            // offset.
            recorder = new TouchRecorder(view);
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent e) {
            try {
                recorder.handleTouch(new MotionEventPointers(e), view);
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLogger.logError(TAG, "Failed to register touch event.", ex);
            }

            // Returning false leaves the touch to the popup's normal handling.
            return false;
        }
    }

    /**
     * OnTouchListener that sends data to TouchRecorder.
     * On ACTION_DOWN it records the event and, after {@link #DELAYED_MOVE_TIME} milliseconds,
     * a copy of it as ACTION_UP.
     */
    public final class DelayedReleaseTouchListener implements View.OnTouchListener {
        /**
         * Delay to receive UP event.
         */
        private static final long DELAYED_MOVE_TIME = 100;

        /**
         * Recorder.
         */
        public TouchRecorder recorder;

        /**
         * Creates new instance.
         *
         * @param view View to monitor.
         */
        public DelayedReleaseTouchListener(final View view) {
            recorder = new TouchRecorder(view);
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent e) {
            try {
                // Only ACTION_DOWN is recorded; moves and ups on this container are ignored, and
                // the delayed copy below closes each touch.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    recorder.handleTouch(new MotionEventPointers(e), view);

                    // A copy is obtained because the framework may recycle e after dispatch; the
                    // copy keeps the down's coordinates and pointer id.
                    final MotionEvent copy = MotionEvent.obtain(e);
                    // ACTION_UP is combined with the down's pointer index, so the recorder maps
                    // the copy to End for the same pointer.
                    copy.setAction(MotionEvent.ACTION_UP |
                                           (e.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));

                    // After 100 ms the copy ends the touch at the down position; if the manager
                    // was stopped by then, handleTouch records nothing.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                recorder.handleTouch(new MotionEventPointers(copy), view);
                            } catch (Exception | OutOfMemoryError ex) {
                                JalvibexLogger.logError(TAG, "Failed to register touch event.", ex);
                            }
                        }
                    }, DELAYED_MOVE_TIME);
                }
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLogger.logError(TAG, "Failed to register touch event.", ex);
            }

            // Returning false leaves the touch to the window's normal handling.
            return false;
        }
    }

    /**
     * Overlay view that records touch and drag events and
     * forwards touches to its sibling views.
     */
    public final class TouchOverlayView extends FrameLayout {
        /**
         * Drag events history.
         */
        public final DragHistory dragHistory = new DragHistory();
        /**
         * True while this view forwards a drag to its parent, so a call that comes back into this
         * view returns at once.
         */
        public boolean dispatchingDrag = false;
        /**
         * A copy of the last cancelled touch, from which drag events borrow their tool type; any
         * other touch action clears it.
         */
        public MotionEventPointers lastTouch = null;
        public final TouchRecorder recorder;

        /**
         * Creates new instance.
         *
         * @param context Parent context.
         */
        public TouchOverlayView(Context context) {
            super(context, null, 0);
            // The overlay records its own events and keeps its own screen-offset cache.
            recorder = new TouchRecorder(this);
        }

        /**
         * Touch event dispatcher.
         *
         * @param e Event
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent e) {
            // While stopped, this view returns false and so does not take part in the touch.
            if (!active) return false;

            try {
                // If recording throws, the event is neither forwarded nor consumed.
                recorder.handleTouch(new MotionEventPointers(e), this);
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLogger.logError(TAG, "Failed to register touch event.", ex);
                return false;
            }

            // Only a cancel is kept, copied with obtain because e may be recycled after dispatch;
            // any other action clears it.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                    lastTouch = new MotionEventPointers(MotionEvent.obtain(e));
                    break;

                default:
                    lastTouch = null;
                    break;
            }

            boolean consumed = false;

            // Pass the event to the resumed activity only if none of the sibling views consumed it.
            if (getParent() instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) getParent();
                if (container instanceof FrameLayout) {
                    // In FrameLayout views with greater index are higher in views hierarchy.
                    for (int i = container.getChildCount() - 1; i >= 0; i--) {
                        View child = container.getChildAt(i);
                        // This view is skipped, and the first sibling that returns true ends the
                        // loop.
                        consumed = (child == this) ? false : child.dispatchTouchEvent(e);
                        if (consumed) {
                            break;
                        }
                    }
                } else {
                    // In other containers, children are tried in index order from first to last.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        consumed = (child == this) ? false : child.dispatchTouchEvent(e);
                        if (consumed) {
                            break;
                        }
                    }
                }

                if (!consumed) {
                    Activity resumedActivity = TouchOverlayManager.this.resumedActivity != null
                            ? TouchOverlayManager.this.resumedActivity.get()
                            : null;
                    // The weakly held resumed activity is tried only when no sibling consumed the
                    // touch; if the activity has been collected, the touch is dropped.
                    if (resumedActivity != null) {
                        resumedActivity.onTouchEvent(e);
                    }
                }

                // Returning true keeps this view as the gesture's target, so later moves and ups
                // also arrive here and are forwarded by hand.
                return true;
            }
            // Without a ViewGroup parent, nothing is forwarded and the touch is left unconsumed.
            return false;
        }

        /**
         * Drag event dispatcher.
         *
         * @param e Event
         */
        @Override
        public boolean dispatchDragEvent(DragEvent e) {
            final int action = e.getAction();

            if (dispatchingDrag) {
                // Do not continue if dispatching
                // parent view events manually
                return false;
            }

            ViewParent parent = getParent();
            if (!(parent instanceof ViewGroup)) {
                // Nothing to dispatch to
                dragHistory.entries.clear();
                return false;
            }

            // While stopped, the drag gets only FrameLayout's default dispatch.
            if (!active) {
                return super.dispatchDragEvent(e);
            }

            final ViewGroup container = (ViewGroup) parent;

            boolean processed = false;

            try {
                // Drag start, location and drop become Start, Move and End on pointer id 0; a drag
                // start begins a touch only without the data-order limitation.
                recorder.handleTouch(new DragEventPointers(e, lastTouch), null);
                // True after successful recording, so super's default dispatch runs only after a
                // recording error.
                processed = true;
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLogger.logError(TAG, "Failed to register drag event.", ex);
            }

            if (!processed) {
                processed = super.dispatchDragEvent(e);
            }

            // Only location and drop are passed on to the container; other drag actions get only
            // recording, or super.
            if (action == DragEvent.ACTION_DRAG_LOCATION || action == DragEvent.ACTION_DROP) {
                // This view is on the top of the parent, so in order
                // to dispatch event to parent we need to put this view
                // to the zero boundaries
                final int rightBackup = getRight();
                // Set before dispatch, so the container's call back into this view returns false
                // instead of recursing.
                dispatchingDrag = true;
                // Collapsing to zero width takes this view out of the container's hit test at the
                // drag point, so the views beneath receive the event.
                setRight(getLeft());

                // Dispatch to parent
                processed = container.dispatchDragEvent(e);

                // Put this view back to
                // its normal bounds
                setRight(rightBackup);
                dispatchingDrag = false;
            }

            if (action == DragEvent.ACTION_DRAG_ENDED) {
                // The history is discarded once the drag ends.
                dragHistory.entries.clear();
            }

            // For location and drop this is the container's result; otherwise it is true after
            // recording, or super's result.
            return processed;
        }
    }
}
