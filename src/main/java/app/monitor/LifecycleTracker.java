/*
 * Records the Android application's activity lifecycle callbacks into an event store and answers
 * questions about the app's current UI state. Each callback forwards to optional wrapped
 * callbacks, adds a system event while tracking is enabled, and updates per-class started and
 * resumed counters, a weak set of resumed activities, per-instance start timestamps and the latest
 * "view", "app_state" and "capture" traces. Stopping the last started activity schedules a delayed
 * check that marks the app as backgrounded; a later start cancels that check and may report a
 * return to the foreground. A nested state object caches whether any started activity is a
 * sensitive screen, and exceptions and OutOfMemoryError inside callbacks are logged rather than
 * thrown.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.jalvibex.library.ActivityTracker;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.activity.EditScreenshotActivity;
import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.data.AppLifecycleListener;
import com.jalvibex.library.data.MultiWindowMode;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.GeneralEvent.EventType;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.ObjectUtils;

import app.logging.JalvibexLogger;
import app.logging.MainThread;
import app.screenshot.ScreenshotDetector;
import eventcache.EventStoreManager;
import eventcache.TraceBuffer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * LifecycleTracker is used for tracking both activity lifecycle and capture states to determine if we should capture anything or not.
 *
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks, ActivityStateProvider, ActivityTracker {
    public static final String TAG = LifecycleTracker.class.getSimpleName();

    /**
     * Taken from the core singleton's event store in the constructor, so the core must be
     * initialised before this tracker is created.
     */
    public final EventStoreManager eventRecorder;

    /**
     * Set by onActivityStopped and cancelled by onActivityStarted but never reset to null, so
     * after the first stop that empties the started counts it stays non-null for the tracker's
     * lifetime.
     */
    public ScheduledFuture backgroundFuture;
    /**
     * When set, every lifecycle callback is passed on to it before this tracker records its own
     * events.
     */
    public Application.ActivityLifecycleCallbacks wrappedCallbacks;

    /**
     * Only notified through onFirstActivityCreated, and only while firstActivity is still true.
     */
    public AppLifecycleListener lifecycleListener;

    // Lock for resumedActivities and lastResumedActivity.
    public final Object lock = new Object();
    /**
     * Latest trace per key ("view" and "app_state"), kept even while tracking is disabled and
     * copied out by getTraceEvents.
     */
    public final ConcurrentHashMap<String, TraceEvent> traceEvents = new ConcurrentHashMap<>();
    /**
     * Cleared by the first created, started or resumed callback, so the lifecycle listener hears
     * about at most one first activity.
     */
    public boolean firstActivity = true;

    /**
     * Backed by a WeakHashMap, so an activity that is garbage-collected without a pause callback
     * drops out of the set by itself.
     */
    public final Set<Activity> resumedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    public WeakReference<Activity> lastResumedActivity; // Not under a lock, but must be only changed when 'lock' is locked.

    /**
     * Keyed by activity class name with counts that stay positive: decrementCount removes a key
     * instead of storing zero, so an empty startedCounts means no activity is started.
     */
    public final ConcurrentHashMap<String, Integer> startedCounts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> resumedCounts = new ConcurrentHashMap<>();

    /**
     * Keyed by instance key rather than class name, so two started instances of one class keep
     * separate start times.
     */
    public final ConcurrentHashMap<String, Long> startTimestamps = new ConcurrentHashMap<>();

    public final SensitiveState sensitiveState = new SensitiveState();

    public int sendBundleActivityCount = 0;
    /**
     * Gates the per-callback system events and the "view" trace sent to the recorder; app_state
     * traces, foreground and background notifications and capture traces are written regardless.
     */
    public boolean trackingEnabled = true;

    /**
     * Cache for getMultiWindowMode; volatile so a value refreshed on one thread is seen by readers
     * on another.
     */
    public volatile MultiWindowMode cachedMultiWindowMode;
    public volatile long lastMultiWindowCheckTime;

    public LifecycleTracker() {
        eventRecorder = JalvibexCore.getInstance().getEventStore();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // The listener call happens before firstActivity is cleared below, so a listener that
            // throws leaves firstActivity true and the next create retries it.
            if (firstActivity && lifecycleListener != null) {
                lifecycleListener.onFirstActivityCreated(savedInstanceState);
            }

            if (wrappedCallbacks != null) { wrappedCallbacks.onActivityCreated(activity, savedInstanceState); }

            if (trackingEnabled) {
                eventRecorder.addSystemEvent(EventType.ActivityCreated.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
            }

            if (activity instanceof SendBundleActivity) {
                // Paired with the decrement in onActivityDestroyed, so the count covers
                // SendBundleActivity instances that exist, not only started ones.
                sendBundleActivityCount++;
            }

            firstActivity = false;
        } catch (Exception | OutOfMemoryError e) { // NOSONAR
            JalvibexLogger.logError(TAG, "Failed to handle activity created event.", e);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            if (wrappedCallbacks != null) { wrappedCallbacks.onActivityDestroyed(activity); }

            if (trackingEnabled) {
                eventRecorder.addSystemEvent(EventType.ActivityDestroyed.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
            }

            if (activity instanceof SendBundleActivity) {
                sendBundleActivityCount--;
            }
            ScreenshotDetector.getInstance().detachFromActivity(activity);
        } catch (Exception | OutOfMemoryError e) { // NOSONAR
            JalvibexLogger.logError(TAG, "Failed to handle activity destroyed event.", e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            synchronized (lock) {
                // Removed under the same lock that getCurrentActivity reads with, so a paused
                // activity stops being reported as the single resumed one.
                resumedActivities.remove(activity);
            }
            decrementCount(activity, resumedCounts);

            if (wrappedCallbacks != null) { wrappedCallbacks.onActivityPaused(activity); }

            if (trackingEnabled) {
                eventRecorder.addSystemEvent(EventType.ActivityPaused.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
            }
            ScreenshotDetector.getInstance().detachFromActivity(activity);
        } catch (Exception | OutOfMemoryError e) { // NOSONAR
            JalvibexLogger.logError(TAG, "Failed to handle activity paused event.", e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            firstActivity = false;
            int rotationAnimation;

            synchronized (lock) {
                // lastResumedActivity is not cleared on pause, so it can still name an activity
                // that has since paused.
                resumedActivities.add(activity);
                lastResumedActivity = new WeakReference<>(activity);
            }
            // If a resume arrives for a class with no recorded start, a start is synthesised first
            // so the started counts and app_state stay consistent.
            if (!startedCounts.containsKey(activity.getClass().getName())) {
                onActivityStarted(activity);
            }

            rotationAnimation = activity.getWindow().getAttributes().rotationAnimation;
            // Whichever window resumed last decides secureWindow, e.g. resuming a FLAG_SECURE
            // screen sets it true and resuming a plain one afterwards sets it back to false.
            updateSecureFlag(activity);
            incrementCount(activity, resumedCounts);
            if (wrappedCallbacks != null) { wrappedCallbacks.onActivityResumed(activity); }

            {
                TraceEvent toAdd = new TraceEvent(System.currentTimeMillis());
                toAdd.value = activity.getLocalClassName();
                // Stored locally even with tracking off, so getTraceEvents still reports the
                // current view.
                traceEvents.put("view", toAdd);
                if (trackingEnabled) {
                    eventRecorder.addTrace("view", toAdd);
                    eventRecorder.addSystemEvent(EventType.ActivityResumed.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
                }
            }

            ScreenshotDetector.getInstance().attachToActivity(activity);
        } catch (Exception | OutOfMemoryError e) { // NOSONAR
            JalvibexLogger.logError(TAG, "Failed to handle activity resumed event.", e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try {
            if (wrappedCallbacks != null) { wrappedCallbacks.onActivitySaveInstanceState(activity, outState); }

            if (trackingEnabled) {
                eventRecorder.addSystemEvent(EventType.ActivitySaveInstanceState.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
            }
        } catch (Exception | OutOfMemoryError e) { // NOSONAR
            JalvibexLogger.logError(TAG, "Failed to handle activity save instance state event.", e);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            firstActivity = false;
            addActivity(activity);

            if (wrappedCallbacks != null) { wrappedCallbacks.onActivityStarted(activity); }

            // The previous app_state is read before the Foreground trace below is written; reading
            // it after would always see Foreground and suppress the notification.
            TraceBuffer traceBuffer = eventRecorder.systemTraces;
            Object appState;
            if (!traceBuffer.traces.containsKey("app_state")) {
                appState = null;
            } else {
                appState = traceBuffer.traces.get("app_state").value;
            }
            {
                TraceEvent toAdd = new TraceEvent(System.currentTimeMillis());
                toAdd.value = EventStoreManager.AppState.Foreground.toString();
                traceEvents.put("app_state", toAdd);
                eventRecorder.addTrace("app_state", toAdd);
            }

            if (backgroundFuture != null) {
                // cancel(false) does not interrupt a check that is already running or already
                // posted to the main thread, which is why enterBackground re-checks the started
                // counts itself.
                backgroundFuture.cancel(false);
            }

            // The foreground notification is considered only once a stop has scheduled a
            // background check, or when JalvibexCore.getInstance().isAppInBackground() holds. It is sent only if the prior app_state
            // was absent or Background.
            if (backgroundFuture != null || JalvibexCore.getInstance().isAppInBackground()) {
                // Example: stop the only activity, the check writes Background one second later,
                // then a start reads Background and sends the notification; if the start comes
                // within that second the check is cancelled, appState is still Foreground, and
                // nothing is sent.
                if (appState != null && !appState.toString().equals(EventStoreManager.AppState.Background.toString())) {
                    // App was not in background; nothing to report.
                } else {
                    GeneralEvent togglApp = new GeneralEvent().withName(EventType.UIApplicationDidBecomeActiveNotification.toString());
                    eventRecorder.addSystemEvent(togglApp, true);
                    JalvibexCore.getInstance().state.setLastAppGoToForegroundTimestamp(togglApp.timestamp);
                }
            }

            if (trackingEnabled) {
                eventRecorder.addSystemEvent(EventType.ActivityStarted.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
            }
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError(TAG, "Failed to handle activity started event.", e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            removeActivity(activity);

            if (wrappedCallbacks != null) { wrappedCallbacks.onActivityStopped(activity); }

            // Only the stop that removes the last started activity schedules the check; with other
            // activities still started the app stays in the foreground.
            if (startedCounts.isEmpty()) {
                // The check runs on the scheduled executor after 1000 ms and then hops to the main
                // thread, so enterBackground runs on the same thread as the lifecycle callbacks
                // that change startedCounts.
                backgroundFuture = JalvibexCore.getInstance().getScheduledExecutor().schedule(new Runnable() {
                    @Override
                    public void run() {
                        MainThread.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    enterBackground(LifecycleTracker.this);
                                } catch (Exception | OutOfMemoryError e) { // NOSONAR
                                    JalvibexLogger.logError(TAG, "Failed to execute mAppInBackgroundFuture.", e);
                                }
                            }
                        });
                    }
                }, 1000, TimeUnit.MILLISECONDS);
            }

            if (trackingEnabled) {
                eventRecorder.addSystemEvent(EventType.ActivityStopped.createEvent(activity.getLocalClassName(), System.currentTimeMillis()), false);
            }

            ScreenshotDetector.getInstance().detachFromActivity(activity);
        } catch (Exception | OutOfMemoryError e) { // NOSONAR
            JalvibexLogger.logError(TAG, "Failed to handle activity stopped event.", e);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        synchronized (lock) {
            // With exactly one resumed activity that activity is returned; with none or several,
            // the most recently resumed one is used, which is null once it has been
            // garbage-collected.
            if (resumedActivities.size() == 1) {
                Activity firstResumed;
                synchronized (lock) {
                    Iterator<Activity> iterator = resumedActivities.iterator();
                    firstResumed = iterator.hasNext() ? iterator.next() : null;
                }
                if (firstResumed != null) {
                    return firstResumed;
                }
            }
            return lastResumedActivity != null ? lastResumedActivity.get() : null;
        }
    }

    @Override
    public void collectStartTimestamps(List<Map.Entry<String, Long>> entries) {
        entries.addAll(startTimestamps.entrySet());
    }

    @Override
    public HashMap<String, TraceEvent> getTraceEvents() {
        HashMap<String, TraceEvent> map = new HashMap<>(traceEvents.size());

        for (Map.Entry<String, TraceEvent> entry : traceEvents.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        // The capture entry is computed at call time from the paused state rather than taken from
        // traceEvents, so callers always see the current recording state.
        map.put("capture", createCaptureEvent(System.currentTimeMillis()));
        return map;
    }

    @Override
    public MultiWindowMode getMultiWindowMode() {
        long now = System.currentTimeMillis();
        // Refreshes at most once per 50 ms, e.g. calls at t=1000 and t=1030 share one lookup and a
        // call at t=1051 queries again; with no current activity it returns No without touching
        // the cache.
        if (now - lastMultiWindowCheckTime > 50) {
            Activity latest = getCurrentActivity();
            if (latest == null) { return MultiWindowMode.No; }
            cachedMultiWindowMode = MultiWindowMode.get(latest);
            lastMultiWindowCheckTime = now;
        }
        return cachedMultiWindowMode;
    }

    @Override
    public <T extends Activity> boolean isActivityStarted(Class<T> activityClass) {
        return startedCounts.containsKey(activityClass.getName());
    }

    @Override
    public boolean hasSensitiveActivity() {
        // Looks only at started activities, so these library screens count as sensitive from their
        // start until their stop.
        return startedCounts.containsKey(SendBundleActivity.class.getName())
                || startedCounts.containsKey(EditScreenshotActivity.class.getName())
                || startedCounts.containsKey(FeedbackActivity.class.getName());
    }

    @Override
    public boolean hasSendBundleActivities() {
        return sendBundleActivityCount > 0;
    }

    @Override
    public int getStartedCount() {
        int cnt = 0;
        // Adds up the per-class counts, e.g. two started instances of one class and one of another
        // give 3.
        for (Integer c : startedCounts.values()) {
            if (c != null) { cnt += c; }
        }
        return cnt;
    }

    @Override
    public boolean isMultiWindow() {
        return getMultiWindowMode() != MultiWindowMode.No;
    }

    @Override
    public void start() {
        enableTracking();
    }

    @Override
    public void stop() {
        disableTracking();
    }

    @Override
    public void disableTracking() {
        trackingEnabled = false;
    }

    @Override
    public void enableTracking() {
        trackingEnabled = true;
    }

    public void addSensitiveScreen(String screenName) {
        synchronized (sensitiveState) {
            sensitiveState.sensitiveScreens.add(screenName);
            // Both add and remove invalidate the cached result, so the next isSensitiveSession
            // call recomputes it against the new list, and a capture trace is written after each
            // change.
            synchronized (sensitiveState) {
                sensitiveState.cacheValid = false;
            }
        }
        eventRecorder.addTrace("capture", createCaptureEvent(System.currentTimeMillis()));
    }


    public void removeSensitiveScreen(String screenName) {
        synchronized (sensitiveState) {
            sensitiveState.sensitiveScreens.remove(screenName);
            synchronized (sensitiveState) {
                sensitiveState.cacheValid = false;
            }
        }
        eventRecorder.addTrace("capture", createCaptureEvent(System.currentTimeMillis()));
    }

    @Override
    public boolean isSensitiveSession() {
        synchronized (sensitiveState) {
            // secureWindow is checked on every call and is not part of the cached result, so a
            // FLAG_SECURE window makes the session sensitive even when no sensitive screen is
            // started.
            return sensitiveState.secureWindow || sensitiveState.isSensitiveSession();
        }
    }

    public void addActivity(Activity activity) {
        incrementCount(activity, startedCounts);
        // The start time is stored per instance while the count is per class; removeActivity
        // deletes the same key on stop.
        startTimestamps.put(ObjectUtils.getInstanceKey(activity), System.currentTimeMillis());
        synchronized (sensitiveState) {
            // A new started class can match a sensitive screen name, so the cached sensitivity
            // answer must be recomputed.
            sensitiveState.cacheValid = false;
        }
        eventRecorder.addTrace("capture", createCaptureEvent(System.currentTimeMillis()));
    }

    public void removeActivity(Activity activity) {
        // Called in onActivityStopped
        decrementCount(activity, startedCounts);
        startTimestamps.remove(ObjectUtils.getInstanceKey(activity));
        synchronized (sensitiveState) {
            sensitiveState.cacheValid = false;
        }
        // Stamped one millisecond before now, e.g. a stop at t=5000 writes the capture trace at
        // 4999.
        eventRecorder.addTrace("capture", createCaptureEvent(System.currentTimeMillis() - 1));
    }

    public void updateSecureFlag(Activity activity) {
        // Tests the FLAG_SECURE bit of the window's layout flags, which asks the platform to block
        // screenshots and non-secure displays of that window.
        final boolean isSecure = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        synchronized (sensitiveState) {
            sensitiveState.secureWindow = isSecure;
        }
        eventRecorder.addTrace("capture", createCaptureEvent(System.currentTimeMillis()));
    }

    public static void incrementCount(Activity activity, ConcurrentHashMap<String, Integer> countsMap) {
        String clsName = activity.getClass().getName();
        // Example: the first start of a class stores 1 and a second start stores 2.
        if (!countsMap.containsKey(clsName)) {
            countsMap.put(clsName, 1);
        } else {
            countsMap.put(clsName, countsMap.get(clsName) + 1);
        }
    }

    public static void decrementCount(Activity activity, ConcurrentHashMap<String, Integer> countsMap) {
        String clsName = activity.getClass().getName();
        if (!countsMap.containsKey(clsName)) {
            return;
        }

        Integer count = countsMap.get(clsName);
        // Example: a count of 2 becomes 1, a count of 1 removes the key, and a class with no entry
        // is ignored, so a stop without a matching start never makes a count negative.
        if (count == 1) {
            countsMap.remove(clsName);
        } else {
            countsMap.put(clsName, count - 1);
        }
    }

    public static void enterBackground(LifecycleTracker tracker) {
        // Re-checked here because an activity may have started between scheduling and running; in
        // that case nothing is written and the app stays in the foreground.
        if (tracker.startedCounts.isEmpty()) {
            long bgEnterTime = System.currentTimeMillis() - 1000; // Implicitly background is entered 1 second before confirmed
            TraceEvent appStateEvent = new TraceEvent(bgEnterTime);
            appStateEvent.value = EventStoreManager.AppState.Background.toString();
            tracker.traceEvents.put("app_state", appStateEvent);
            tracker.eventRecorder.addTrace("app_state", appStateEvent);
            tracker.eventRecorder.addSystemEvent(new GeneralEvent(bgEnterTime).withName(EventType.UIApplicationDidEnterBackgroundNotification.toString()), false);
        }
    }

    public static TraceEvent createCaptureEvent(long timestamp) {
        // The value is Paused when JalvibexCore.getInstance().isUserPaused() holds and Active otherwise.
        return new TraceEvent(timestamp).withValue((JalvibexCore.getInstance().isUserPaused() ? EventStoreManager.RecordingState.Paused : EventStoreManager.RecordingState.Active).toString());
    }

    /**
     * Inner class so that isSensitiveSession can read the outer startedCounts; callers in the
     * tracker synchronise on this object before reading or changing its fields.
     */
    public final class SensitiveState {
        public final ArrayList<String> sensitiveScreens = new ArrayList<>();
        public boolean cacheValid;
        public boolean sensitiveSdkDetected;
        public boolean secureWindow;

        public boolean isSensitiveSession() {
            // The result is reused until an added or removed activity or sensitive screen clears
            // cacheValid, so repeated calls with no lifecycle changes skip the scan.
            if (!cacheValid) {
                // Works on a copy of the started class names, so concurrent changes to
                // startedCounts during the scan do not affect this pass.
                final ArrayList<String> snapshot = new ArrayList<>(startedCounts.keySet());
                boolean foundSensitive = !Collections.disjoint(sensitiveScreens, snapshot);
                // Check third-party sensitive SDKs that bundle their own activities
                if (!foundSensitive) {
                    // Besides the configured screen names, started class names beginning with
                    // either of two fixed package prefixes also mark the session as sensitive.
                    for (String activity : snapshot) {
                        if (activity != null &&
                                activity.startsWith("com.braintreepayments") ||
                                activity.startsWith("io.card.payment")) {
                            foundSensitive = true;
                            break;
                        }
                    }
                }
                sensitiveSdkDetected = foundSensitive;
                cacheValid = true;
            }
            return sensitiveSdkDetected;
        }
    }
}
