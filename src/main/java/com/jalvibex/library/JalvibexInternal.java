/*
 * Drives the library's recording and reporting lifecycle as one process-wide singleton, with
 * static entry points for launch, masking, logging, uploads and dialogs that forward to this
 * instance and to JalvibexCore. launchInternal initializes the core, decides whether the previous
 * session must restart, installs trackers and listeners, then starts recording through
 * startWithActivity, which starts the lifecycle components and then screen capture. A
 * RecordingState machine guarded by lock coordinates starts from activity callbacks, app
 * background and foreground events and the recorder's callback with stops requested for reports,
 * crashes or backgrounding. Reports pass through stopRecordingOnUiThread, which stops on the main
 * thread and then runs a follow-up that sends the bundle and usually calls restart to begin a new
 * segment.
 */
package com.jalvibex.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebMessagePort;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.attachment.ExtendedReport;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.attachment.ReportUtils;
import com.jalvibex.library.data.AdditionalDataCapture;
import com.jalvibex.library.data.AppLifecycleListener;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.IssueType;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.PersistentCompositeVideoInfo;
import com.jalvibex.library.data.ReportingTriggerType;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.feedback.OnNewFeedbackListener;
import com.jalvibex.library.lifecycle.LifecycleEventListener;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;
import com.jalvibex.library.logs.LogFilter;
import com.jalvibex.library.network.NetworkEventFilter;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.screencapture.service.MediaProjectionService;
import com.jalvibex.library.send.OnChangeReportFieldsListener;
import com.jalvibex.library.send.ReportFields;
import com.jalvibex.library.send.ReportFieldsFilter;
import com.jalvibex.library.send.ReportSenderHolder;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ExceptionUtils;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.RectUtils;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.squareup.picasso.OkHttp3Downloader;

import io.ktor.client.HttpClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.xmlpull.v1.XmlPullParser;

import com.squareup.seismic.ShakeDetector;

import app.capture2.SurfaceFrameCapture;
import app.capture2.VideoRecorder;
import app.capture2.ViewCapturer;
import app.capture2.WindowFrameCapture;
import crash.AnrWatchdog;
import crash.CrashHandler;
import app.lifecycle.LifecycleDispatcher;
import eventcache.EventStoreManager;
import eventcache.EventFileWriter;
import feedback.FeedbackManager;
import app.viewtree.capture.ViewTreeBuilder;
import app.jalvibex.logcat.LogcatCollector;
import masking.FragmentMaskCallbacks;
import masking.BaseScrollTracker;
import masking.ViewMaskTracker;
import masking.WebScrollSync;
import monitor.ActivityCallbacks;
import monitor.ActivityMonitor;
import app.monitor.ActivityStateProvider;
import monitor.AppStateTracker;
import app.monitor.CompositeListener;
import app.monitor.EventSink;
import monitor.LifecycleComponent;
import monitor.TraceSnapshot;
import app.nativecrash.NativeCrashHandler;
import app.nativecrash.NativeLibLoader;
import network.NetworkEventReporter;
import app.screenshot.ScreenshotDetector;
import app.logging.JalvibexLogger;
import app.logging.HttpInterceptors;
import support.InstantAppDetector;
import app.logging.MainThread;
import touchinput.TouchOverlayManager;
import app.monitor2.ViewTreeTracker;
import fe.MonitoredWebSocket;

public class JalvibexInternal {
    private static final String CLASS_NAME = "JalvibexInternale";
    public static final String TAG = "JalvibexInternal";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile JalvibexInternal instance;
    /**
     * Recorder for the current recording; stopScreenCaptureService drops it on a user stop, and
     * startScreenCaptureResume fetches it again from VideoRecorder.getInstance.
     */
    private VideoRecorder screenCapture;
    /**
     * Weak so the library does not keep the application alive; getApplication returns null before
     * launch or once it is collected.
     */
    private WeakReference<Application> applicationRef;
    /**
     * Most recent activity, set on resume, on start when none is held, and by a launch from an
     * activity; startWithLastActivity and the report screen use it.
     */
    private WeakReference<Activity> activityRef;
    private ShakeDetector shakeDetector;
    private LogcatCollector logCollector;
    /**
     * Volatile because public entry points on any thread read it; set true only at the end of a
     * successful first launch and cleared by stop().
     */
    private volatile boolean launched;
    /**
     * True while the library's own report or feedback screen covers the app; setInBackground
     * mirrors it into the resource store so a later launch can restore it, and it blocks the
     * foreground start in handleAppStateChanged.
     */
    private boolean inBackground;
    /**
     * State before the last change made by setRecordingState; handleAppStateChanged restores it
     * when a return to the foreground cancels a pending pause.
     */
    private volatile RecordingState previousRecordingState;
    /**
     * Set by the Activity overload of launch; lets captureSnapshot start the overlay before the
     * activity monitor has counted any started activity.
     */
    private boolean launchedFromActivity;
    /**
     * ANR watchdog, created only when the config enables it; started with the other components and
     * reset in finishStopRecording.
     */
    private AnrWatchdog traceSession;
    private AdditionalDataCapture additionalDataCapture;
    private ServiceModeHolder serviceModeState;
    /**
     * Set when onActivityCreated already restarted a start in progress with a new activity, so
     * onActivityStarted does not start again; cleared in onActivityStopped.
     */
    private boolean relaunchPending;
    /**
     * Epoch milliseconds recorded as the last step of a launch; the crash listener measures
     * against it to flag crashes within five seconds of launch.
     */
    private long launchTime;
    /**
     * Trigger, origin and bundle kept while a ReportFieldsFilter edits fields, then read back by
     * beforeReportListener and afterReportListener.
     */
    private ReportingTriggerType lastTriggerType;
    private String lastTriggerOrigin;
    private SendBundleInfo pendingBundle;
    private ReportFieldsFilter reportFieldsFilter;
    /**
     * Components started in list order by startWithActivity and stopped by finishStopRecording;
     * initTrackers adds each at most once, and traceEventProvider merges their trace events.
     */
    private final ArrayList<ActivityStateProvider> lifecycleListeners = new ArrayList<>();
    /**
     * Volatile so reads outside lock see the latest value; every transition goes through
     * setRecordingState with lock held.
     */
    private volatile RecordingState recordingState = RecordingState.Paused;
    /**
     * Guards recordingState transitions, relaunchPending and additionalDataCapture; Java monitors
     * are reentrant, so a stop nested inside a locked section on the same thread does not block.
     */
    private final Object lock = new Object();
    /**
     * False until the first start after launch saves a video segment; stop() resets it so the next
     * launch opens a fresh segment.
     */
    private boolean screenCaptureRequested = false;

    /**
     * Continues showReportDialogInternal once the filter supplies fields: copies them into
     * pendingBundle and opens the report screen with the saved trigger and origin.
     */
    private OnChangeReportFieldsListener beforeReportListener = new OnChangeReportFieldsListener() {
        @Override
        public void onChanged(ReportFields reportFields) {
            JalvibexLogger.logInfo(CLASS_NAME, "mBeforeReportCreatedListener onChanged() is called");
            applyReportFields(reportFields, pendingBundle);
            showSendBundleActivity(lastTriggerType, lastTriggerOrigin, pendingBundle);
        }
    };

    /**
     * Continues onSendBundleActivityResult once the filter changes the fields: sends pendingBundle
     * with the current video and restarts recording, steps onSendBundleActivityResult skips when a
     * filter is set.
     */
    private OnChangeReportFieldsListener afterReportListener = new OnChangeReportFieldsListener() {
        @Override
        public void onChanged(ReportFields reportFields) {
            JalvibexLogger.logInfo(CLASS_NAME, "mAfterReportCreatedListener onChanged() is called");
            applyReportFields(reportFields, pendingBundle);
            getInstance().sendBundleInternal(pendingBundle, true);
            JalvibexLogger.logInfo(CLASS_NAME, "Calling restart() inside OnChangeReportFieldsListener()");
            getInstance().restart();
        }
    };

    /**
     * Called by the recorder when its start completes; moves the state to
     * ScreenCaptureResumeFinished, stops at once if a pause was requested meanwhile, and otherwise
     * starts the shake detector when the accelerometer is enabled and may start the overlay.
     */
    private final VideoRecorder.ProjectionCallback screenCaptureListener = new VideoRecorder.ProjectionCallback() {
        @Override
        public void onProjectionReady(boolean errorOccurred) {
            JalvibexCore core = JalvibexCore.getInstance();
            // A reason still at RecordingNotStarted, as restart sets it, becomes Unknown once
            // capture has answered.
            if (core.getNoVideoReason() == NoVideoReason.RecordingNotStarted) {
                JalvibexLogger.logInfo(CLASS_NAME, "mScreenCaptureInitializedListener: NoVideoReason.Unknown");
                core.setNoVideoReason(NoVideoReason.Unknown);
            }
            synchronized (lock) {
                if (BillerListObserver.isBillingPending(core.getResourceStore())) {
                    BillerListObserver.handleBilling(core);
                    ReportSenderHolder.get().flush();
                }
                // Read before being overwritten so a PauseRequested set during the start is still
                // honoured.
                RecordingState state = recordingState;
                setRecordingState(RecordingState.ScreenCaptureResumeFinished);
                if (state == RecordingState.PauseRequested) {
                    // stopRecordingNow now finds ScreenCaptureResumeFinished and so runs the full
                    // finishStopRecording.
                    stopRecordingOnUiThread(true, StopReason.Other, null);
                } else if (getApplication() != null) {
                    if (core.getConfig().isAccelerometerEnabled()) {
                        SensorManager sensorManager = (SensorManager) getApplication().getSystemService(Context.SENSOR_SERVICE);
                        // From API 31 (S) the detector starts with an explicit SENSOR_DELAY_GAME
                        // rate; older versions use the detector's default start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            shakeDetector.start(sensorManager, SensorManager.SENSOR_DELAY_GAME);
                        } else {
                            shakeDetector.start(sensorManager);
                        }
                    }
                    captureSnapshot();
                }
            }
            // When the core reports this platform, the adapter learns whether the start hit an
            // error.
            if (core.isPlatform("unity")) {
                JalvibexUnityAdapter.onRecordingStarted(errorOccurred);
            }
        }
    };

    /**
     * Reports an uncaught crash: stops recording, sends the crash bundle with the current video,
     * moves to the next segment and persists crash markers that the next launch reads.
     */
    private final CrashHandler.CrashListener crashListener = new CrashHandler.CrashListener() {
        @Override
        public void onCrash(CrashInfo crashInfo) {
            stopRecordingOnUiThread(true, StopReason.Other, null);
            JalvibexCore core = JalvibexCore.getInstance();
            // Read before startNextSegment so the stored crash index points at the segment that
            // holds the crash.
            int crashSequence = core.getSessionManager().getSequenceId();
            crashInfo.uuid = core.getUuid();
            CrashInfo.ExceptionInfo exception = crashInfo.exception;
            SendBundleInfo sendBundleInfo = new SendBundleInfo(core.getNoVideoReason(), exception.name, exception.reason,
                    core.getConfig().getAutoReportSeverity());
            sendBundleInfo.Type = IssueType.Crash;
            sendBundleInfo.CrashInfo = crashInfo;
            sendBundleInfo.Email = core.getEmail();
            sendBundleInternal(sendBundleInfo, true);
            core.getSessionManager().startNextSegment();
            core.getResourceStore().setCrashed(true);
            core.getResourceStore().setCrashSessionId(core.getSessionId());
            core.getResourceStore().setCrashTimestamp(System.currentTimeMillis());
            core.getResourceStore().setCrashIndex(crashSequence);
            // Example: launch finishing at 1000 ms and a crash at 4500 ms gives 3500 <= 5000, so
            // the app-launch-crash flag is set and a later launch with DetectAppLaunchCrash sends
            // it synchronously.
            if (new Date().getTime() - launchTime <= 5000L) {
                JalvibexLogger.logInfo(CLASS_NAME, "AppLaunchCrash detected within 5sec launch period");
                core.getResourceStore().setAppLaunchCrash(true);
            }
        }
    };

    /**
     * Receives system trace events through registerListeners; only "app_state" events are handled,
     * and on the main thread, because the handler changes recording state and starts activities'
     * recording.
     */
    private final EventSink appStateListener = new EventSink() {
        @Override
        public void onEvent(String eventName, final Object eventParam) {
            // Events before launch completes or after stop() are dropped.
            if (!launched) {
                return;
            }
            if ("app_state".equals(eventName)) {
                MainThread.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The parameter's string form is parsed into an AppState; a failure,
                            // including OutOfMemoryError, is logged.
                            handleAppStateChanged(EventStoreManager.AppState.fromString(eventParam.toString()));
                        } catch (Exception | OutOfMemoryError ex) {
                            JalvibexLogger.logError(CLASS_NAME, "Failed to handle app state change.", ex);
                        }
                    }
                });
            }
        }
    };

    private final ShakeDetector.Listener shakeListener = new ShakeDetector.Listener() {
        @Override
        public void hearShake() {
            // A shake opens the report flow with no origin and no prepared bundle.
            showReportDialogInternal(ReportingTriggerType.ShakeDevice, null, null);
        }
    };

    private final AppLifecycleListener appLifecycleListener = new AppLifecycleListener() {
        @Override
        public void onFirstActivityCreated(Bundle bundle) {
            // A first activity without saved state is a fresh start, so the recorder is marked to
            // flush; a restored activity clears the mark again in onActivityCreated.
            if (bundle == null) {
                VideoRecorder.getInstance().setPendingFlush(true);
            }
        }
    };

    /**
     * Activity callbacks forwarded by activityTracker; they keep the last activity, drive touch
     * overlays and masks, and resume recording when an activity appears during a start or after
     * the library's own screen closes.
     */
    private final ActivityCallbacks activityCallbacks = new ActivityCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (lock) {
                if (savedInstanceState != null) {
                    VideoRecorder.getInstance().setPendingFlush(false);
                }
                // During a start in progress the new activity continues it, and relaunchPending
                // stops onActivityStarted from starting again for it.
                if (recordingState == RecordingState.ListenersResumed
                        || recordingState == RecordingState.ScreenCaptureResumeStarted) {
                    startWithActivity(activity);
                    relaunchPending = true;
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (lock) {
                // When the permission activity goes away during a start, the start is retried with
                // the last activity.
                if (activity instanceof RequestPermissionsActivity && (recordingState == RecordingState.ListenersResumed
                        || recordingState == RecordingState.ScreenCaptureResumeStarted)) {
                    JalvibexLogger.logInfo(CLASS_NAME,
                            "Calling start() inside onActivityDestroyed(activity) with activity " + activity);
                    startWithLastActivity();
                }
            }
            if (JalvibexCore.getInstance().getViewMaskTracker() != null) {
                ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
                JalvibexLogger.logInfo("j", "onActivityDestroyed " + activity.getClass().getName());
                synchronized (tracker.lock) {
                    // Release the message ports of masked web views.
                    for (Map.Entry<View, BaseScrollTracker> entry : tracker.viewStates.entrySet()) {
                        if (entry.getValue() instanceof WebScrollSync) {
                            WebScrollSync webViewMask = (WebScrollSync) entry.getValue();
                            WebMessagePort[] ports = webViewMask.ports;
                            if (ports != null) {
                                try {
                                    // Each port is closed in its own try so a failure on the first
                                    // still lets the second close; the array is then cleared so a
                                    // later destroy skips it.
                                    ports[0].close();
                                } catch (Exception ignored) {
                                }
                                try {
                                    webViewMask.ports[1].close();
                                } catch (Exception ignored) {
                                }
                                webViewMask.ports = null;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (JalvibexCore.getInstance().getTouchOverlayManager() != null) {
                JalvibexCore.getInstance().getTouchOverlayManager().onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The resumed activity always replaces any earlier last activity.
            activityRef = new WeakReference<>(activity);
            JalvibexLogger.logInfo(CLASS_NAME, "mLastActivity is set to " + activity + " in onActivityResumed()");
            if (JalvibexCore.getInstance().getTouchOverlayManager() != null) {
                JalvibexCore.getInstance().getTouchOverlayManager().onActivityResumed(activity);
            }
            if (screenCapture != null) {
                // The frame skipper hears resume and stop events only while a recorder is held.
                screenCapture.frameSkipper.activityListener.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A started activity becomes the last activity only when none is held;
            // onActivityResumed replaces it otherwise.
            if (getLastActivity() == null) {
                activityRef = new WeakReference<>(activity);
            }
            JalvibexLogger.logInfo(CLASS_NAME, "mLastActivity is set to " + activity + " in onActivityStarted()");
            if (JalvibexCore.getInstance().getTouchOverlayManager() != null) {
                JalvibexCore.getInstance().getTouchOverlayManager().onActivityStarted(activity);
            }
            synchronized (lock) {
                // Decision: with relaunchPending set, onActivityCreated already started; not
                // mid-start, start only when returning from the library's screen with no report in
                // progress, clearing inBackground first; mid-start, start again with this
                // activity.
                if (!relaunchPending) {
                    if (recordingState != RecordingState.ListenersResumed
                            && recordingState != RecordingState.ScreenCaptureResumeStarted) {
                        if (!JalvibexCore.getInstance().getReportingState().isReportInProgress() && inBackground) {
                            setInBackground(false);
                            startWithActivity(activity);
                        }
                    } else {
                        startWithActivity(activity);
                    }
                }
                // With capture already running, a newly started activity may need the overlay
                // started.
                if (recordingState == RecordingState.ScreenCaptureResumeFinished) {
                    captureSnapshot();
                }
            }
            ViewTreeTracker.watchActivity(activity);
            if (JalvibexCore.getInstance().getViewMaskTracker() != null) {
                ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
                if (activity.getWindow() != null && activity.getWindow().getDecorView() != null
                        && !JalvibexCore.ignoredActivityClasses.contains(activity.getClass())) {
                    View decorView = activity.getWindow().getDecorView();
                    synchronized (tracker.lock) {
                        // The decor view is masked once per view; later starts of the same
                        // activity find it in viewStates.
                        if (!tracker.viewStates.containsKey(decorView)) {
                            tracker.addSecureView(decorView, false, true, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            JalvibexCore core = JalvibexCore.getInstance();
            if (core.getTouchOverlayManager() != null) {
                core.getTouchOverlayManager().onActivityStopped(activity);
            }
            if (screenCapture != null) {
                screenCapture.frameSkipper.activityListener.onActivityStopped(activity);
            }
            synchronized (lock) {
                // Cleared so the next start of any activity follows the normal rules in
                // onActivityStarted.
                relaunchPending = false;
            }
            // Once the monitor counts no started activities, the overlay is stopped.
            if (activityTracker != null && activityTracker.getCount() == 0) {
                if (core.getOverlayController() != null) {
                core.getOverlayController().stop();
            }
            }
        }
    };

    /**
     * Supplies current trace values to the event store: merges each lifecycle listener's map and
     * then the adapter's, later maps winning on equal keys, and caches the result in the core.
     */
    private final TraceSnapshot traceEventProvider = new TraceSnapshot() {
        @Override
        public HashMap<String, TraceEvent> getEvents() {
            HashMap<String, TraceEvent> events = new HashMap<>();
            for (ActivityStateProvider listener : lifecycleListeners) {
                HashMap<String, TraceEvent> providerEvents = listener.getTraceEvents();
                if (providerEvents != null) {
                    events.putAll(providerEvents);
                }
            }
            HashMap<String, TraceEvent> unityEvents = JalvibexUnityAdapter.getEventsState();
            if (unityEvents != null) {
                events.putAll(unityEvents);
            }
            JalvibexCore.getInstance().setTraceEvents(events);
            return events;
        }
    };

    /**
     * Counts started activities, keeps the secure activity list and the current activity, and
     * forwards callbacks to activityCallbacks once initTrackers registers it.
     */
    private final ActivityMonitor activityTracker = new ActivityMonitor();

    private JalvibexInternal() {
        // Wired before any registration so the first activity creation after launch reaches
        // appLifecycleListener.
        activityTracker.appLifecycleListener = appLifecycleListener;
    }

    /**
     * A null client is ignored; otherwise the interceptors are installed on the given client.
     */
    public static void addNetworkLoggingToKtorHttpClient(HttpClient client) {
        if (client != null) {
            JalvibexLogger.logInfo("API_CALL", "addNetworkLoggingToKtorHttpClient() method called");
            HttpInterceptors.installKtorInterceptors(client);
        }
    }

    /**
     * Returns the same builder with the interceptor added so callers can chain it, or null for a
     * null builder.
     */
    public static OkHttpClient.Builder addNetworkLoggingToOkHttpBuilder(OkHttpClient.Builder builder) {
        if (builder == null) {
            return null;
        }
        JalvibexLogger.logInfo("API_CALL", "addNetworkLoggingToOkHttpBuilder() method called");
        HttpInterceptors.addOkHttp3Interceptor(builder);
        return builder;
    }

    public static void addNetworkLoggingToOkHttpClient(com.squareup.okhttp.OkHttpClient client) {
        if (client != null) {
            JalvibexLogger.logInfo("API_CALL", "addNetworkLoggingToOkHttpClient() method called");
            HttpInterceptors.addOkHttpInterceptor(client);
        }
    }

    /**
     * False for a null downloader, otherwise whatever attaching the logging reports.
     */
    public static boolean addNetworkLoggingToPicassoDownloader(OkHttp3Downloader downloader) {
        if (downloader == null) {
            return false;
        }
        return HttpInterceptors.attachLoggingToPicasso(downloader);
    }

    /**
     * Null or empty names are ignored; failures, including OutOfMemoryError, are logged instead of
     * thrown.
     */
    public static void addSecureActivity(String activityName) {
        if (StringUtils.isNullOrEmpty(activityName)) {
            return;
        }
        JalvibexLogger.logInfo("API_CALL", "addSecureActivity() method called for " + activityName);
        try {
            getInstance().activityTracker.addSecureActivity(activityName);
        } catch (Exception | OutOfMemoryError ex) {
            JalvibexLogger.logError(CLASS_NAME, "Failed to add secure activity with name " + activityName, ex);
        }
    }

    /**
     * Adds a rectangle masked in every frame; after RectUtils.normalize, a rectangle with top
     * below bottom or left past right is not added, and one equal to a listed rectangle is not
     * added twice.
     */
    public static void addSecureRectangle(Rect rect) {
        JalvibexLogger.logInfo("API_CALL", "addSecureRectangle() method called for " + rect);
        ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
        if (rect != null) {
            RectUtils.normalize(rect, 0);
            if (rect.top > rect.bottom) {
                StringUtils.formatWithDefaultLocale("Given {0} has negative height", rect);
            } else if (rect.left > rect.right) {
                StringUtils.formatWithDefaultLocale("Given {0} has negative width", rect);
            } else {
                // extraRects itself is the monitor shared with getAllSecureRectangles and the
                // remove methods.
                synchronized (tracker.extraRects) {
                    ArrayList<Rect> rects = tracker.extraRects;
                    int index = -1;
                    if (rects != null) {
                        for (int i = 0; i < rects.size(); i++) {
                            if (rects.get(i).equals(rect)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index < 0) {
                        tracker.extraRects.add(rect);
                    }
                }
            }
        }
    }

    /**
     * Masks one view; does nothing before launch or after stop().
     */
    public static void addSecureView(View view) {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API_CALL", "addSecureView() method called");
            JalvibexCore.getInstance().getViewMaskTracker().addSecureView(view, false, false, false);
        }
    }

    /**
     * Masks each view of an inflated layout whose XML start tag sets jalvibex_secure to true.
     * Returns false when not launched, for a null activity or when parsing fails, and true once
     * the walk finishes.
     */
    public static boolean addSecureViews(int layoutId, Activity activity) {
        boolean isLaunched = getInstance().launched;
        boolean result = true;
        if (isLaunched) {
            if (activity == null) {
                return false;
            }
            JalvibexLogger.logInfo("API_CALL", "addSecureViews() method called for layoutId: " + layoutId);
            ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
            try (XmlResourceParser layout = activity.getResources().getLayout(layoutId)) {
                int eventType;
                // The walk ends at the end of the document or at the root element's end tag, which
                // sits at depth 1.
                while ((eventType = layout.next()) != XmlPullParser.END_DOCUMENT
                        && (eventType != XmlPullParser.END_TAG || layout.getDepth() != 1)) {
                    if (layout.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    // jalvibex_secure may be a boolean resource reference, resolved here, or a
                    // literal boolean defaulting to false.
                    int attributeResourceValue = layout.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                            "jalvibex_secure", 0);
                    if (attributeResourceValue != 0 ? activity.getResources().getBoolean(attributeResourceValue)
                            : layout.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                            "jalvibex_secure", false)) {
                        String attributeValue = layout.getAttributeValue("http://schemas.android.com/apk/res/android",
                                "id");
                        if (attributeValue == null) {
                            continue;
                        }
                        // Only ids stored as "@" followed by decimal digits are used, e.g. "@123"
                        // becomes 123; an id that fails isDigits is skipped.
                        String idText = attributeValue.replaceFirst("@", "");
                        if (!NumberUtils.isDigits(idText)) {
                            continue;
                        }
                        Integer viewId = Integer.parseInt(idText);
                        // Zero is never a valid view id, so it is skipped before the lookup.
                        if (viewId.intValue() == 0) {
                            continue;
                        }
                        View view = activity.findViewById(viewId);
                        if (view == null) {
                            continue;
                        }
                        // The last flag is true when the view's class comes from a package that
                        // ViewTreeTracker.isPaymentPackage accepts.
                        tracker.addSecureView(view, false, false, ViewTreeTracker.isPaymentPackage(view.getClass().getPackage()));
                        if (layout.getEventType() != XmlPullParser.START_TAG) {
                            throw new IllegalStateException();
                        }
                        // Skip the whole subtree of the secure view.
                        int depth = 1;
                        // Example: for a secure FrameLayout holding one TextView, the TextView
                        // start raises depth to 2, its end drops it to 1, and the FrameLayout end
                        // drops it to 0, so nested tags are not checked again.
                        while (depth != 0) {
                            int next = layout.next();
                            if (next == XmlPullParser.START_TAG) {
                                depth++;
                            } else if (next == XmlPullParser.END_TAG) {
                                depth--;
                            }
                        }
                    }
                }
                // True whenever the walk finishes without throwing, whether or not any view was
                // masked.
                return result;
            } catch (Exception ex) {
                JalvibexLogger.logError("j", "Failed to parse layout", ex);
            }
        }
        return false;
    }

    /**
     * Web views go to the tracker's web-view path; nothing happens before launch.
     */
    public static void addSecureWebView(WebView view) {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API_CALL", "addSecureWebView() method called");
            JalvibexCore.getInstance().getViewMaskTracker().addWebView(view);
        }
    }

    public static void captureViewHierarchy() {
        getInstance().captureViewHierarchyInternal();
    }

    /**
     * Re-scans the current activity's view tree; does nothing without a current activity.
     */
    public static void checkHierarchyInternal() {
        Activity activity = getInstance().activityTracker.getCurrentActivity();
        if (activity != null) {
            ViewTreeTracker.watchActivity(activity);
        }
    }

    public static void clearAllAttributes() {
        JalvibexLogger.logInfo("API_CALL", "clearAllAttributes() method called");
        JalvibexCore.getInstance().clearAllAttributes();
    }

    /**
     * Clearing stores a null value under the name through setAttribute.
     */
    public static void clearAttribute(String name) {
        JalvibexLogger.logInfo("API_CALL", "clearAttribute() method called for name: " + name);
        JalvibexCore.getInstance().setAttribute(name, (Object) null);
    }

    /**
     * Builds a bug report from the last screenshot and the default severity only while the store's
     * restart-required flag is set, as stop() leaves it; otherwise, before initialization or on
     * failure, returns null. upload(ExtendedReport) has the same precondition.
     */
    public static ExtendedReport createReport() {
        JalvibexLogger.logInfo("API_CALL", "createReport() method called");
        JalvibexCore core = JalvibexCore.getInstance();
        if (core.getConfig() != null && core.getResourceStore() != null) {
            if (!core.getResourceStore().isRestartRequired()) {
                return null;
            }
            try {
                return new ExtendedReport(IssueType.Bug, core.getConfig().getDefaultSeverity(), core.getLastScreenshot());
            } catch (Exception ex) {
                JalvibexLogger.logError(CLASS_NAME, "createReport() method failed", ex);
                return null;
            }
        }
        return null;
    }

    public static void event(String name) {
        getEventStore().addUserEvent(new GeneralEvent().withName(name));
    }

    /**
     * Returns a new list filled under the list's monitor, so the caller can iterate without
     * locking.
     */
    public static ArrayList<Rect> getAllSecureRectangles() {
        ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
        ArrayList<Rect> rects = new ArrayList<>();
        synchronized (tracker.extraRects) {
            rects.addAll(tracker.extraRects);
            return rects;
        }
    }

    public static JalvibexAppearance getAppearance() {
        return JalvibexCore.getInstance().getAppearance();
    }

    public static Object getAttribute(String name) {
        return JalvibexCore.getInstance().getAttribute(name);
    }

    /**
     * Null until the resource store exists.
     */
    public static String getDeviceId() {
        ResourceStore store = JalvibexCore.getInstance().getResourceStore();
        return store == null ? null : store.getDeviceId();
    }

    public static String getEmail() {
        return JalvibexCore.getInstance().getEmail();
    }

    public static boolean getLaunched() {
        return getInstance().launched;
    }

    public static boolean isResumed() {
        return JalvibexCore.getInstance().isResumed();
    }

    /**
     * Looks the name up in the monitor's list under its monitor; null or empty names are never
     * secure.
     */
    public static boolean isSecureActivity(String activityName) {
        if (StringUtils.isNullOrEmpty(activityName)) {
            return false;
        }
        ActivityMonitor.SecureActivityList secureActivities = getInstance().activityTracker.secureActivities;
        boolean contains;
        synchronized (secureActivities) {
            contains = secureActivities.names.contains(activityName);
        }
        return contains;
    }

    public static void launch(Application application, String appToken, HashMap<String, Object> options) {
        launchInternal(application, null, appToken, options);
    }

    public static void log(String text) {
        getEventStore().addLog(text, null);
    }

    /**
     * Defaults: video included, no labels and no domain.
     */
    public static void logException(Throwable throwable) {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(true);
        logException(throwable, options);
    }

    /**
     * Returns a MonitoredWebSocket that keeps the caller's listener, while the real socket is
     * created with the wrapper's eventListener so the wrapper receives its events. Returns null
     * for a null client.
     */
    public static WebSocket newOkHttpWrappedWebSocket(OkHttpClient client, Request request, WebSocketListener listener) {
        if (client == null) {
            return null;
        }
        JalvibexLogger.logInfo("API_CALL", "newOkHttpWrappedWebSocket() method called");
        MonitoredWebSocket webSocket = new MonitoredWebSocket();
        webSocket.listener = listener;
        webSocket.delegate = client.newWebSocket(request, webSocket.eventListener);
        return webSocket;
    }

    /**
     * Hands an exception from the app's own uncaught-exception handler to the crash handler; does
     * nothing when the version is too old.
     */
    public static void onUncaughtException(Thread thread, Throwable throwable) {
        if (!isVersionSupported()) {
            return;
        }
        JalvibexLogger.logInfo("API_CALL", "onUncaughtException() method called");
        JalvibexCore.getInstance().getCrashHandler().handler.handleCrash(thread, throwable, false);
    }

    /**
     * Only sets the core's user-paused flag; recordingState is not changed here.
     */
    public static void pause() {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API CALL", "pause() method called");
            JalvibexCore.getInstance().setUserPaused(true);
        }
    }

    public static void relaunch() {
        relaunch((HashMap<String, Object>) null);
    }

    public static void removeAllSecureRectangles() {
        JalvibexLogger.logInfo("API_CALL", "removeAllSecureRectangles() method called");
        ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
        synchronized (tracker.extraRects) {
            tracker.extraRects.clear();
        }
    }

    public static void removeSecureActivity(String activityName) {
        if (StringUtils.isNullOrEmpty(activityName)) {
            return;
        }
        JalvibexLogger.logInfo("API_CALL", "removeSecureActivity() method called for " + activityName);
        try {
            getInstance().activityTracker.removeSecureActivity(activityName);
        } catch (Exception | OutOfMemoryError ex) {
            JalvibexLogger.logError(CLASS_NAME, "Failed to remove secure activity with name " + activityName, ex);
        }
    }

    /**
     * Removes the first rectangle equal to the given one; nothing happens for null or when none
     * matches.
     */
    public static void removeSecureRectangle(Rect rect) {
        JalvibexLogger.logInfo("API_CALL", "removeSecureRectangle() method called for " + rect);
        ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
        if (rect != null) {
            synchronized (tracker.extraRects) {
                ArrayList<Rect> rects = tracker.extraRects;
                int index = -1;
                if (rects != null) {
                    for (int i = 0; i < rects.size(); i++) {
                        if (rects.get(i).equals(rect)) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    tracker.extraRects.remove(index);
                }
            }
        }
    }

    /**
     * Removes a view's mask; child masks are gathered in a first pass and removed in a second, so
     * viewStates is not changed while it is iterated.
     */
    public static void removeSecureView(View view) {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API_CALL", "removeSecureView() method called");
            ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
            if (view != null) {
                try {
                    synchronized (tracker.lock) {
                        BaseScrollTracker maskedView = tracker.viewStates.get(view);
                        tracker.viewStates.remove(view);
                        if (maskedView != null && !maskedView.inherited && view instanceof ViewGroup) {
                            // Also remove the masks that were added for children of this view.
                            ArrayList<View> childViews = new ArrayList<>();
                            for (Map.Entry<View, BaseScrollTracker> entry : tracker.viewStates.entrySet()) {
                                View key = entry.getKey();
                                Reference<?> parentRef = entry.getValue().parentRef;
                                if ((parentRef == null ? null : (View) parentRef.get()) == view) {
                                    childViews.add(key);
                                }
                            }
                            for (View childView : childViews) {
                                tracker.viewStates.remove(childView);
                            }
                        }
                    }
                    // Detached outside the tracker lock, and even when the view had no mask.
                    view.removeOnLayoutChangeListener(tracker.layoutChangeListener);
                } catch (Exception ex) {
                    JalvibexLogger.logError("j", "Failed to remove secure view", ex);
                }
            }
        }
    }

    public static void resetVideoCapturePermissionDecision() {
        JalvibexCore.getInstance().getResourceStore().setVideoPermissionReset(true);
    }

    public static void resume() {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API CALL", "resume() method called");
            JalvibexCore.getInstance().setUserPaused(false);
        }
    }

    /**
     * Stored under lock; finishStopRecording and captureViewHierarchyInternal pass it to
     * ViewTreeBuilder.
     */
    public static void setAdditionalDataCapture(AdditionalDataCapture dataCapture) {
        synchronized (getInstance().lock) {
            getInstance().additionalDataCapture = dataCapture;
        }
    }

    public static void setAttribute(String name, Object value) {
        JalvibexLogger.logInfo("API_CALL", "setAttribute() method called for name: " + name + "; value: " + describeNullity(value));
        JalvibexCore.getInstance().setAttribute(name, value);
    }

    public static void setDefaultFeedbackGreeting(String greeting) {
        JalvibexLogger.logInfo("API_CALL", "setDefaultFeedbackGreeting() method called with parameter " + greeting);
        JalvibexCore.getInstance().getFeedbackManager().mDefaultGreeting = greeting;
    }

    public static void setEmail(String email) {
        JalvibexLogger.logInfo("API_CALL", "setEmail() method called with parameter: " + email);
        JalvibexCore.getInstance().setEmail(email);
    }

    /**
     * Replaces the dispatcher's single listener under the dispatcher's lock.
     */
    public static void setLifecycleEventsListener(LifecycleEventListener listener) {
        LifecycleDispatcher dispatcher = LifecycleDispatcher.INSTANCE;
        synchronized (dispatcher.lock) {
            dispatcher.listener = listener;
        }
    }

    public static void setLogFilter(LogFilter filter) {
        JalvibexLogger.logInfo("API_CALL", "setLogFilter() method called with " + describeNullity(filter) + " filter");
        LogcatCollector.getInstance().filter = filter;
    }

    public static void setNetworkEventFilter(NetworkEventFilter filter) {
        JalvibexLogger.logInfo("API_CALL",
                "setNetworkEventFilter() method called with " + describeNullity(filter) + " filter");
        NetworkEventReporter reporter = NetworkEventReporter.getInstance();
        synchronized (reporter.filterLock) {
            reporter.filter = filter;
        }
    }

    /**
     * A null listener cancels the poll future without interrupting it; the first non-null listener
     * while the manager is active starts it. The listener is stored last either way.
     */
    public static void setOnNewFeedbackListener(OnNewFeedbackListener listener) {
        JalvibexLogger.logInfo("API_CALL",
                "setOnNewFeedbackListener() method called with " + describeNullity(listener) + " parameter");
        FeedbackManager feedbackManager = JalvibexCore.getInstance().getFeedbackManager();
        if (listener == null) {
            if (feedbackManager.mPollFuture != null) {
                feedbackManager.mPollFuture.cancel(false);
            }
        } else if (feedbackManager.mOnNewFeedbackListener == null && feedbackManager.mIsActive) {
            feedbackManager.start();
        }
        feedbackManager.mOnNewFeedbackListener = listener;
    }

    public static void setReportAttachmentsProvider(ReportAttachmentsProvider provider) {
        JalvibexLogger.logInfo("API_CALL",
                "setReportAttachmentsProvider() method called with parameter: " + describeNullity(provider));
        ReportSenderHolder.get().setReportAttachmentsProvider(provider);
    }

    /**
     * While set, both report paths pass through the filter and finish in beforeReportListener or
     * afterReportListener.
     */
    public static void setReportFieldsFilter(ReportFieldsFilter filter) {
        JalvibexLogger.logInfo(CLASS_NAME, "setReportFieldsFilter() is set");
        getInstance().reportFieldsFilter = filter;
    }

    /**
     * Replaces the whole overlay rectangle list; null leaves it empty.
     */
    public static void setSecureRectsInternal(List<Rect> rects) {
        ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
        synchronized (tracker.overlayRects) {
            tracker.overlayRects.clear();
            if (rects != null) {
                tracker.overlayRects.addAll(rects);
            }
        }
    }

    /**
     * Opens the feedback screen: stops recording as internal UI, starts the app state tracker, and
     * sets inBackground so activity callbacks do not resume recording while it is shown.
     */
    public static void showFeedbackActivity(Context context) {
        if (getInstance().launched) {
            LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.BeforeFeedbackShown);
            JalvibexLogger.logInfo("API_CALL", "showFeedbackActivity() method called");
            getInstance().stopRecordingOnUiThread(true, StopReason.InternalUI, null);
            JalvibexCore.getInstance().getAppStateTracker().start();
            getInstance().setInBackground(true);
            // A null context falls back to the monitor's current activity; with neither, nothing
            // starts, though recording has already stopped.
            if (context == null && getInstance().activityTracker != null) {
                context = getInstance().activityTracker.getCurrentActivity();
            }
            if (context == null) {
                return;
            }
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
            // REORDER_TO_FRONT brings an existing feedback activity forward.
            int flags = context == JalvibexCore.getInstance().getApplication()
                    ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    : Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.addFlags(flags);
            context.startActivity(intent);
        }
    }

    public static void showReportDialog() {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API_CALL", "showReportDialog() method called");
            getInstance().showReportDialogInternal(ReportingTriggerType.DialogFromCode, getCallerOrigin(), null);
        }
    }

    /**
     * Stops recording for reporting and marks the store restart-required and stopped, so the next
     * launch restarts and sends the pending session; launched and screenCaptureRequested are
     * cleared even if the stop throws.
     */
    public static void stop() {
        if (!getInstance().launched) {
            return;
        }
        try {
            getInstance().stopRecordingOnUiThread(true, StopReason.Reporting, null);
            JalvibexCore.getInstance().getResourceStore().setRestartRequired(true);
            JalvibexCore.getInstance().getResourceStore().setStopped(true);
        } catch (Exception | OutOfMemoryError ex) {
            JalvibexLogger.logError(CLASS_NAME, "stop() method failed", ex);
        }
        getInstance().launched = false;
        getInstance().screenCaptureRequested = false;
    }

    /**
     * Records only while disk memory is normal. Ids with prefix "___" and more than three
     * characters become internal traces without the prefix, e.g. "___fps" as "fps"; any other id,
     * a bare "___" or null included, goes to user traces.
     */
    public static void trace(String id, Object value) {
        EventStoreManager eventStore = getEventStore();
        TraceEvent traceEvent = new TraceEvent().withValue(value);
        if (DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            if (id != null && id.startsWith("___") && id.length() > 3) {
                eventStore.addTrace(id.substring(3), traceEvent);
            } else {
                eventStore.userTraces.recordEvent(id, traceEvent);
            }
        }
    }

    public static void upload(String summary, String description, IssueSeverity severity) {
        upload(summary, description, severity, null);
    }

    /**
     * Screenshot callback: opens the report flow only while launched and while the library's
     * screen is not shown.
     */
    private static void onScreenshotTaken(JalvibexInternal internal) {
        if (internal.launched && !internal.inBackground) {
            showReportDialog(ReportingTriggerType.Screenshot);
        }
    }

    /**
     * Only when the video mode records video: opens all event stores at a path built from the
     * current time and sequence id, and records that time as the last recording time.
     */
    private void saveVideoSegment() {
        if (JalvibexCore.getInstance().getVideoMode().hasVideo()) {
            long timestamp = System.currentTimeMillis();
            int seq = JalvibexCore.getInstance().getSessionManager().getSequenceId();
            String videoFilePath = JalvibexCore.getInstance().getSessionManager().getVideoFilePath(timestamp, seq);
            JalvibexCore.getInstance().getEventStore().openAll(videoFilePath, timestamp, true);
            JalvibexCore.getInstance().setLastRecordedTime(timestamp);
        }
    }

    private Application getApplication() {
        return applicationRef == null ? null : applicationRef.get();
    }

    public static void event(String name, HashMap<String, Object> parameters) {
        getEventStore().addUserEvent(new GeneralEvent().withName(name).withParams(parameters));
    }

    // Returns the first stack frame outside of the library.
    private static String getCallerOrigin() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 2) {
            // Starts at index 2 to step over the frames of getStackTrace and this method; returns
            // null when every later frame is inside the library package.
            int i = 2;
            while (i < stackTrace.length && stackTrace[i].getClassName() != null
                    && stackTrace[i].getClassName().startsWith("com.jalvibex.library")) {
                i++;
            }
            if (i < stackTrace.length) {
                return stackTrace[i].toString();
            }
        }
        return null;
    }

    private static EventStoreManager getEventStore() {
        return JalvibexCore.getInstance().getEventStore();
    }

    /**
     * The unsynchronized read serves the common case; the second check inside the class lock makes
     * sure only one instance is ever built.
     */
    public static JalvibexInternal getInstance() {
        if (instance == null) {
            synchronized (JalvibexInternal.class) {
                if (instance == null) {
                    instance = new JalvibexInternal();
                }
            }
        }
        return instance;
    }

    private Activity getLastActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * A dismissal counts as a cancel only while inBackground is still set; once a result has been
     * handled, which clears it, dismissal does nothing.
     */
    public static void onSendBundleActivityDismissed() {
        if (getInstance().inBackground) {
            onSendBundleActivityResult(false, null);
        }
    }

    /**
     * True when the device info provider reports a changed density; the new density is recorded
     * first, so an immediate second call returns false.
     */
    private boolean restartOnDensityChanged() {
        if (JalvibexCore.getInstance().getDeviceInfoProvider().isScreenDensityChanged(getApplication())) {
            JalvibexLogger.logInfo(CLASS_NAME, "Restart on dp changed.");
            JalvibexCore.getInstance().getDeviceInfoProvider().updateScreenDensity(getApplication());
            return true;
        }
        return false;
    }

    /**
     * Decides at launch whether the previous session must restart: a density different from the
     * one in the video info, a backup restore, a stored version other than "5.0.5", a set
     * restart-required flag, or pending store state. sendPending is set only for density and
     * restart-required.
     */
    private RestartState computeRestartState() {
        RestartState state = new RestartState(false);
        JalvibexCore core = JalvibexCore.getInstance();
        Float recordedDensity = core.getVideoInfo().getScreenDensity();
        Float currentDensity = core.getDeviceInfoProvider().getScreenDensity(getApplication());
        // recordedDensity is null until a start has stored one, which skips this check.
        if (recordedDensity != null && !currentDensity.equals(recordedDensity)) {
            JalvibexLogger.logInfo(CLASS_NAME, "Restart on dp changed.");
            state.needRestart = true;
            state.sendPending = true;
        }
        boolean restoredFromBackup = BillerListObserver.restoreBilling(core);
        String previousBuildVersion = core.getResourceStore().getVersion();
        // Example: a store holding any other version string makes versionChanged true, so sessions
        // and store are cleared and the counter reset to 0.
        boolean versionChanged = !ObjectUtils.equals(previousBuildVersion, "5.0.5");
        // Sessions and store are cleaned before the new version is written, so the version
        // survives the clean.
        if (restoredFromBackup || versionChanged) {
            core.getSessionManager().clear();
            core.getResourceStore().clean();
            BillerListObserver.resetBilling(core);
            state.needRestart = true;
        }
        if (versionChanged) {
            JalvibexLogger.logInfo(CLASS_NAME, StringUtils.formatWithDefaultLocale("Jalvibex version changed from {0} to {1}", previousBuildVersion, "5.0.5"));
            core.getResourceStore().resetCounter(0);
            core.getResourceStore().setBuildVersion("5.0.5");
        } else if (core.isVersionTooOld()) {
            StringUtils.formatWithDefaultLocale("Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.",
                    previousBuildVersion);
        }
        if (restoredFromBackup) {
            JalvibexLogger.logInfo(CLASS_NAME, "Restored from backup");
        }
        if (core.getResourceStore().isRestartRequired()) {
            state.needRestart = true;
            state.sendPending = true;
        }
        if (core.getResourceStore().hasPendingState()) {
            state.needRestart = true;
        }
        return state;
    }

    public static void launch(Application application, String appToken) {
        launch(application, appToken, (HashMap<String, Object>) null);
    }

    /**
     * Begins a new recording segment under lock: resets an unstable no-video reason, clears video
     * info, prepares a fresh events file, advances the segment, starts with the last activity and
     * announces Started.
     */
    private void restart() {
        String tag = CLASS_NAME;
        boolean debugEnabled = JalvibexLogger.enabled;
        synchronized (lock) {
            JalvibexCore core = JalvibexCore.getInstance();
            if (!core.getNoVideoReason().isStable()) {
                core.setNoVideoReason(NoVideoReason.RecordingNotStarted);
                JalvibexLogger.logInfo(tag, "restart(): NoVideoReason.RecordingNotStarted");
            }
            core.getVideoInfo().clear();
            createNewVideoFile(true);
            core.getSessionManager().startNextSegment();
            JalvibexLogger.logInfo(tag, "Calling start() inside restart()");
            startWithLastActivity();
            LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.Started);
        }
    }

    /**
     * Every system trace event fans out to appStateListener, the report sender's sink and the
     * core's sink.
     */
    private void registerListeners() {
        CompositeListener listener = new CompositeListener(Arrays.asList(new EventSink[]{appStateListener,
                ReportSenderHolder.get().getEventSink(), JalvibexCore.getInstance().getEventSinkOwner()}));
        JalvibexCore.getInstance().getEventStore().systemTraces.listener = listener;
    }

    /**
     * Starts the overlay controller only when screen capture is enabled, an activity is started or
     * launch came from a still usable activity, and TouchInputGuard.isDisabled accepts the last
     * activity.
     */
    private void captureSnapshot() {
        Activity activity = activityRef == null ? null : activityRef.get();
        boolean captureScreen = activityTracker.getCount() > 0 || (launchedFromActivity && ViewUtils.canBeUsed(activity));
        JalvibexCore core = JalvibexCore.getInstance();
        if (core.getConfig().isCaptureScreenEnabled() && captureScreen && TouchInputGuard.isDisabled(activity)) {
            if (core.getOverlayController() != null) {
                core.getOverlayController().start();
            }
        }
    }

    /**
     * The last activity may be null; startScreenCaptureResume then gives up in media projection
     * mode.
     */
    private void startWithLastActivity() {
        JalvibexLogger.logInfo(CLASS_NAME, "Calling start() without activity");
        startWithActivity(getLastActivity());
    }

    /**
     * Posted to the main thread; it reads the application that launchInternal has just set on the
     * core.
     */
    private static void initViewMaskTracker() {
        MainThread.runOnMain(new Runnable() {
            @Override
            public void run() {
                JalvibexCore.getInstance().getViewMaskTracker().updateDimensions(JalvibexCore.getInstance().getApplication());
            }
        });
    }

    /**
     * Options are stored on the core and then turned into the map the map overload reads.
     */
    public static void relaunch(LaunchOptions options) {
        JalvibexCore.getInstance().setLaunchOptions(options);
        relaunch(options == null ? null : options.toMap());
    }

    public static void upload(String summary, String description, IssueSeverity severity, ArrayList<String> labels) {
        upload(summary, description, severity, labels, true);
    }

    /**
     * This form always restarts after sending.
     */
    private void uploadWithoutDialog(SendBundleInfo sendBundleInfo, boolean takeScreenshot) {
        uploadWithoutDialog(sendBundleInfo, takeScreenshot, true);
    }

    public static void event(String name, HashMap<String, Object> parameters, long timestamp) {
        getEventStore().addUserEvent(new GeneralEvent(timestamp).withName(name).withParams(parameters));
    }

    public static void launch(Application application, String appToken, LaunchOptions options) {
        JalvibexCore.getInstance().setLaunchOptions(options);
        launch(application, appToken, options == null ? null : options.toMap());
    }

    public static void log(String text, JalvibexLogLevel level) {
        getEventStore().addLog(text, level);
    }

    /**
     * Files a bug without UI: nothing before launch or on an unsupported version; a null severity
     * becomes the auto-report severity, the caller frame becomes the origin, and the bundle is
     * sent with a screenshot, then recording restarts.
     */
    public static void upload(String summary, String description, IssueSeverity severity, ArrayList<String> labels,
            boolean includeVideo) {
        if (getInstance().launched) {
            if (!isVersionSupported()) {
                return;
            }
            JalvibexLogger.logInfo("API_CALL", "upload() method with 3 parameters called");
            IssueSeverity issueSeverity = severity == null ? JalvibexCore.getInstance().getConfig().getAutoReportSeverity() : severity;
            SendBundleInfo sendBundleInfo = new SendBundleInfo(JalvibexCore.getInstance().getNoVideoReason(), summary,
                    description, issueSeverity, labels);
            sendBundleInfo.Type = IssueType.Bug;
            sendBundleInfo.Email = JalvibexCore.getInstance().getEmail();
            sendBundleInfo.IssueSource = new CreateIssueRequest.Source(ReportingTriggerType.Upload.toString());
            sendBundleInfo.IssueSource.origin = getCallerOrigin();
            sendBundleInfo.IncludeVideo = includeVideo;
            getInstance().uploadWithoutDialog(sendBundleInfo, true);
        }
    }

    /**
     * Stops what startWithActivity started and ends at Paused. For Reporting with
     * capture-on-report set and a live activity, ViewTreeBuilder receives postopRunnable, so the
     * follow-up runs after the view tree capture instead of here.
     */
    private void finishStopRecording(boolean stopByUser, StopReason stopReason, Runnable postopRunnable) {
        if (getApplication() != null) {
            if (JalvibexCore.getInstance().getOverlayController() != null) {
                JalvibexCore.getInstance().getOverlayController().stop();
            }
        }
        shakeDetector.stop();
        stopScreenCaptureService(stopByUser);
        for (LifecycleComponent component : lifecycleListeners) {
            component.stop();
        }
        AnrWatchdog watchdog = traceSession;
        if (watchdog != null) {
            watchdog.reset();
        }
        // The state is Paused before the follow-up runs, so a send or restart inside it sees
        // recording stopped.
        setRecordingState(RecordingState.Paused);
        if (stopReason == StopReason.Reporting && JalvibexCore.getInstance().getConfig().isCaptureOnReport()) {
            Activity activity = activityRef == null ? null : activityRef.get();
            if (activity != null) {
                ViewTreeBuilder.getInstance().captureViewTree(activity, additionalDataCapture, postopRunnable, 0L);
                return;
            }
        }
        if (postopRunnable != null) {
            postopRunnable.run();
        }
    }

    @Deprecated
    public static void logException(Throwable throwable, String exceptionDomain) {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(true);
        options.setExceptionDomain(exceptionDomain);
        logException(throwable, options);
    }

    /**
     * Needs an earlier launch; stops, then launches again with the stored app token and the new
     * options.
     */
    public static void relaunch(HashMap<String, Object> options) {
        if (getInstance().applicationRef == null) {
            return;
        }
        JalvibexLogger.logInfo("API_CALL", "relaunch() method called");
        stop();
        launch(getInstance().applicationRef.get(), JalvibexCore.getInstance().getAppToken(), options);
    }

    public static void showReportDialog(String summary, String description, IssueSeverity severity) {
        showReportDialog(summary, description, severity, null);
    }

    /**
     * Masks a fragment's view, or, when it has none yet, records the fragment under its
     * FragmentManager from the given activity cast to FragmentActivity or from the fragment's own;
     * a failed cast leaves no manager and only logs a warning.
     */
    public static void addSecureView(Fragment fragment, Activity activity) {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API_CALL", "addSecureView() method called with fragment");
            ViewMaskTracker tracker = JalvibexCore.getInstance().getViewMaskTracker();
            if (fragment != null) {
                View view = fragment.getView();
                if (view != null) {
                    tracker.addSecureView(view, false, false, false);
                } else {
                    FragmentManager fragmentManager;
                    try {
                        FragmentActivity fragmentActivity;
                        if (activity != null) {
                            fragmentActivity = (FragmentActivity) activity;
                        } else {
                            fragmentActivity = fragment.getActivity();
                        }
                        if (fragmentActivity != null) {
                            fragmentManager = fragmentActivity.getSupportFragmentManager();
                        } else {
                            fragmentManager = null;
                        }
                    } catch (Throwable ex) {
                        fragmentManager = null;
                    }
                    if (fragmentManager != null) {
                        // FragmentMaskCallbacks are registered once per manager, recursive so
                        // child fragments count; later fragments only join the weakly held set.
                        if (!tracker.fragmentMasks.containsKey(fragmentManager)) {
                            Set<Object> fragments = tracker.fragmentMasks.get(fragmentManager);
                            if (fragments == null) {
                                fragments = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
                            }
                            fragments.add(fragment);
                            tracker.fragmentMasks.put(fragmentManager, fragments);
                            FragmentMaskCallbacks callbacks = new FragmentMaskCallbacks(tracker);
                            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                        } else {
                            Set<Object> fragments = tracker.fragmentMasks.get(fragmentManager);
                            if (fragments == null) {
                                fragments = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
                            }
                            fragments.add(fragment);
                            tracker.fragmentMasks.put(fragmentManager, fragments);
                        }
                    } else {
                        JalvibexLogger.logWarning("j",
                                "Both View and FragmentManager are not available. Can't add " + fragment
                                + " as secure view.");
                    }
                }
            } else {
                JalvibexLogger.logWarning("j", "Null-ish fragment is passed to addSecureView()");
            }
        }
    }

    public static void launch(Activity activity, String appToken) {
        launch(activity, appToken, null);
    }

    public static void showReportDialog(String summary, String description, IssueSeverity severity, ArrayList<String> labels) {
        if (getInstance().launched) {
            JalvibexLogger.logInfo("API_CALL", "showReportDialog() method with 3 parameters called");
            SendBundleInfo sendBundleInfo = new SendBundleInfo(JalvibexCore.getInstance().getNoVideoReason(), summary,
                    description, severity, labels);
            getInstance().showReportDialogInternal(ReportingTriggerType.DialogFromCode, getCallerOrigin(), sendBundleInfo);
        }
    }

    /**
     * A null activity is ignored; otherwise the launch is marked as coming from an activity before
     * continuing.
     */
    public static void launch(Activity activity, String appToken, HashMap<String, Object> options) {
        if (activity != null) {
            getInstance().launchedFromActivity = true;
            launchInternal(activity.getApplication(), activity, appToken, options);
        }
    }

    /**
     * With a screenshot, the last screenshot is attached and the bundle goes with the current
     * video; without, it goes with an empty video info.
     */
    public static void uploadNativeCrash(SendBundleInfo sendBundleInfo, boolean takeScreenshot) {
        JalvibexLogger.logInfo("API_CALL", "uploadNativeCrash() method called");
        if (takeScreenshot) {
            captureScreenshot(sendBundleInfo);
            getInstance().sendBundleInternal(sendBundleInfo, true);
        } else {
            getInstance().sendBundleFull(sendBundleInfo, true, false);
        }
    }

    /**
     * Prepares an events file named after the current time; the session's current file name
     * changes only when preparation succeeds.
     */
    private void createNewVideoFile(boolean resetPrepFile) {
        EventStoreManager eventStore = JalvibexCore.getInstance().getEventStore();
        String eventsFilePath = JalvibexCore.getInstance().getSessionManager().getEventsFilePath(String.valueOf(System.currentTimeMillis()));
        if (eventStore.internalLogs.prepareFile(eventsFilePath, null, true, resetPrepFile)) {
            JalvibexCore.getInstance().getSessionManager().setCurrentFileName(FilenameUtils.getName(eventsFilePath));
        }
    }

    @Deprecated
    public static void logException(Throwable throwable, ArrayList<String> labels) {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(true);
        options.setLabels(labels);
        logException(throwable, options);
    }

    /**
     * Captures the view tree of the current activity, or the last one, only after launch and with
     * capture-on-report set, stamping the current time.
     */
    private void captureViewHierarchyInternal() {
        if (getInstance().launched && JalvibexCore.getInstance().getConfig().isCaptureOnReport()) {
            Activity activity = getInstance().activityTracker.getCurrentActivity();
            if (activity == null) {
                activity = activityRef == null ? null : activityRef.get();
            }
            if (activity != null) {
                ViewTreeBuilder.getInstance().captureViewTree(activity, additionalDataCapture, null, System.currentTimeMillis());
            }
        }
    }

    @Deprecated
    public static void logException(Throwable throwable, ArrayList<String> labels, boolean includeVideo) {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(includeVideo);
        options.setLabels(labels);
        logException(throwable, options);
    }

    /**
     * Shared launch path. A first launch fills the core and trackers and sets launched; a repeated
     * launch only keeps a service mode for the next capture start. Both then handle native
     * crashes, start or restart recording unless the library's screen is shown, open an events
     * file and announce the launch.
     */
    private static void launchInternal(Application application, Activity activity, String appToken,
            HashMap<String, Object> options) {
        logWrapperInfo(options);
        String tag = CLASS_NAME;
        JalvibexLogger.logInfo(tag, "Jalvibex.launch() method called");
        if (StringUtils.isNullOrEmpty(appToken)) {
            return;
        }
        boolean allowChildProcessRun;
        Object allowValue;
        // A non-Boolean value under allowChildProcessRun throws ClassCastException before the try
        // block, so it reaches the caller.
        if (options != null && options.containsKey("allowChildProcessRun")
                && (allowValue = options.get("allowChildProcessRun")) != null) {
            allowChildProcessRun = (Boolean) allowValue;
        } else {
            allowChildProcessRun = false;
        }
        if (!allowChildProcessRun) {
            // Only launch in the application's main process.
            boolean isMainProcess = true;
            // The main process name comes from the package's ApplicationInfo and the current one
            // from matching this pid among running processes; when either is unknown, or on any
            // error, the process counts as the main one.
            try {
                String mainProcessName = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), 0).applicationInfo.processName;
                String currentProcessName = null;
                try {
                    int myPid = android.os.Process.myPid();
                    ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                            if (processInfo.pid == myPid) {
                                currentProcessName = processInfo.processName;
                                break;
                            }
                        }
                    }
                } catch (Throwable ex) {
                    JalvibexLogger.logError("m", "", ex);
                }
                if (!StringUtils.isNullOrEmpty(currentProcessName) && !StringUtils.isNullOrEmpty(mainProcessName)) {
                    isMainProcess = mainProcessName.equals(currentProcessName);
                }
            } catch (Exception ignored) {
            }
            if (!isMainProcess) {
                return;
            }
        }
        final JalvibexInternal internal = getInstance();
        try {
            synchronized (internal.lock) {
                RestartState restartState = new RestartState(false);
                boolean ndkCrashHandlerEnabled;
                // Already launched: only the ServiceMode option is kept, for
                // startScreenCaptureResume to apply.
                if (internal.launched) {
                    internal.serviceModeState = new ServiceModeHolder(readServiceMode(options, false));
                    ndkCrashHandlerEnabled = false;
                } else {
                    JalvibexCore core = JalvibexCore.getInstance();
                    internal.applicationRef = new WeakReference<>(application);
                    // A launch from an activity gives the core an application and a last activity
                    // before any callback arrives.
                    if (activity != null) {
                        core.setApplication(application);
                        internal.activityRef = new WeakReference<>(activity);
                        JalvibexLogger.logInfo(tag, "mLastActivity is set to " + activity + " in launch()");
                        initViewMaskTracker();
                        VideoRecorder.getInstance().setPendingFlush(true);
                    }
                    boolean instantApp = InstantAppDetector.isInstantApp(application);
                    Boolean defaultValue = Boolean.FALSE;
                    // NdkCrashReport is overwritten with false in a non-null options map before
                    // being read again.
                    if (JalvibexCore.readOption(options, "NdkCrashReport", defaultValue) && options != null) {
                        options.put("NdkCrashReport", defaultValue);
                        JalvibexLogger.logWarning(tag, "`NdkCrashReport` option is forcibly set to false");
                    }
                    boolean ndkCrashReport = JalvibexCore.readOption(options, "NdkCrashReport", defaultValue);
                    if (!instantApp) {
                        // Libraries load at most once per process under the loader's class lock;
                        // the intercept library is tried only when ndkCrashReport is true.
                        synchronized (NativeLibLoader.class) {
                            if (!NativeLibLoader.loaded) {
                                NativeLibLoader.loaded = NativeLibLoader.loadLibrary(application, NativeLibLoader.nativeLib, true);
                            }
                            if (!NativeLibLoader.initialized && ndkCrashReport) {
                                NativeLibLoader.initialized = NativeLibLoader.loadLibrary(application, NativeLibLoader.ndkInterceptLib, false);
                            }
                        }
                        core.setNativeLibrariesLoaded(NativeLibLoader.loaded, NativeLibLoader.initialized);
                    }
                    core.initialize(application, options, appToken);
                    // After shutdown, launched stays false, so later API calls stay inert.
                    if (core.shouldShutdown()) {
                        core.shutdown();
                        return;
                    }
                    if (instantApp) {
                        core.setNativeLibrariesLoaded(false, false);
                        core.setNoVideoReason(NoVideoReason.InstantApp);
                        JalvibexLogger.logInfo(tag, "launch(): NoVideoReason.InstantApp");
                    } else {
                        if (!NativeLibLoader.loaded) {
                            JalvibexLogger.logWarning(tag, "Disable video recording, because was not able to load native libraries.");
                            core.setNoVideoReason(NoVideoReason.UnsupportedDevice);
                        }
                        if (ndkCrashReport && !NativeLibLoader.initialized) {
                            JalvibexLogger.logWarning(tag,
                                    "Can't load \"jalvibex-ndk-intercept\" library resources. Is it added to the app's dependency list?");
                        }
                    }
                    // Computed after core initialization, since it reads the store and the video
                    // info.
                    restartState = internal.computeRestartState();
                    EventStoreManager eventStore = core.getEventStore();
                    eventStore.systemTraces.restoredEvents = internal.traceEventProvider;
                    String buildUuid = getBuildUuid(application, appToken);
                    JalvibexLogger.logInfo(tag, "Got build UUID from wrapper: " + buildUuid);
                    applyBuildUuid(appToken, buildUuid);
                    if (core.getConfig().isCrashReportEnabled()) {
                        core.getCrashHandler().listener = internal.crashListener;
                    }
                    if (core.getConfig().isAnrEnabled()) {
                        // The timeout is set before the watchdog starts.
                        getInstance().traceSession = new AnrWatchdog();
                        getInstance().traceSession.timeout = core.getConfig().getAnrTimeout();
                        getInstance().traceSession.start();
                    }
                    ndkCrashHandlerEnabled = JalvibexCore.getInstance().getConfig().isNdkCrashEnabled() && NativeLibLoader.initialized;
                    // An app-launch crash flagged in the previous run is sent synchronously when
                    // DetectAppLaunchCrash is set, then cleared.
                    if (JalvibexCore.readOption(options, "DetectAppLaunchCrash", defaultValue) && core.getResourceStore().isAppLaunchCrash()) {
                        JalvibexLogger.logInfo(tag, "AppLaunchCrash detected. Synchronous sending");
                        ReportSenderHolder.get().sendAppLaunchCrash(appToken);
                        core.getResourceStore().setAppLaunchCrash(false);
                    }
                    Long backgroundTimestamp = core.getResourceStore().getBackgroundTimestamp();
                    ReportSenderHolder.get().sendPendingReports(appToken, backgroundTimestamp);
                    // Restores the flag saved by setInBackground, so a process restarted while the
                    // library's screen was shown does not start recording below.
                    internal.inBackground = core.getResourceStore().isInBackground(false);
                    if (internal.shakeDetector == null) {
                        internal.shakeDetector = new ShakeDetector(internal.shakeListener);
                    }
                    internal.initTrackers(application, activity);
                    // A launch from an activity with no report in progress means the library's
                    // screen is gone, so the flag is cleared.
                    if (activity != null && !core.getReportingState().isReportInProgress() && internal.inBackground) {
                        internal.setInBackground(false);
                    }
                    internal.registerListeners();
                    ScreenshotDetector detector = ScreenshotDetector.getInstance();
                    Object detectorLock = ScreenshotDetector.lock;
                    // Callbacks are cleared before adding, so repeated launches keep exactly one
                    // screenshot callback.
                    synchronized (detectorLock) {
                        detector.callbacks.clear();
                    }
                    synchronized (detectorLock) {
                        detector.callbacks.add(() -> onScreenshotTaken(internal));
                    }
                    boolean screenshotDetectionEnabled = JalvibexCore.getInstance().getConfig().isScreenshotDetectionEnabled();
                    // The observer changes only when the configured flag differs from the
                    // detector's current one.
                    if (screenshotDetectionEnabled != detector.enabled) {
                        detector.enabled = screenshotDetectionEnabled;
                        if (screenshotDetectionEnabled && detector.screenshotObserver != null) {
                            detector.attachToActivity(detector.activityRef.get());
                        }
                        if (detector.screenshotObserver != null) {
                            detector.screenshotObserver.setObserving(screenshotDetectionEnabled);
                        }
                    }
                    detector.attachToActivity(activity);
                    internal.launched = true;
                }
                // Runs for repeated launches too; a detected native crash forces a restart.
                restartState.nativeCrashDetected = NativeCrashHandler.handleNativeCrashes(ndkCrashHandlerEnabled);
                restartState.needRestart = restartState.nativeCrashDetected | restartState.needRestart;
                // Without a restart, the launch is handled as a return to the foreground, which
                // may start recording from the stored background time.
                if (!restartState.needRestart) {
                    internal.handleAppStateChanged(EventStoreManager.AppState.Foreground);
                }
                // While the library's screen is shown, recording waits for
                // onSendBundleActivityResult or an activity callback.
                if (!internal.inBackground) {
                    internal.startOrRestartOnLaunch(restartState, activity);
                }
                internal.createNewVideoFile(false);
                // Clears the markers stop() set, since this launch has consumed them.
                JalvibexCore.getInstance().getResourceStore().setRestartRequired(false);
                JalvibexCore.getInstance().getResourceStore().setStopped(false);
                LifecycleDispatcher dispatcher = LifecycleDispatcher.INSTANCE;
                dispatcher.dispatchEvent(LifecycleEventTypes.Launched);
                if (JalvibexCore.getInstance().getResourceStore().isCrashed() || restartState.nativeCrashDetected) {
                    JalvibexCore.getInstance().getResourceStore().setCrashed(false);
                    dispatcher.dispatchEvent(LifecycleEventTypes.RelaunchedAfterCrash);
                }
                JalvibexCore.getInstance().onLaunched();
                JalvibexCore.getInstance().getDeviceInfoProvider().updateDeviceState(JalvibexCore.getInstance().getApplication());
                // Set last so the crash listener's five-second window starts when launch
                // completes.
                internal.launchTime = new Date().getTime();
                return;
            }
        } catch (Exception | OutOfMemoryError ex) {
            JalvibexLogger.logError(CLASS_NAME, "Failed to launch.", ex);
        }
    }

    @Deprecated
    public static void logException(Throwable throwable, String exceptionDomain, ArrayList<String> labels, boolean includeVideo) {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(includeVideo);
        options.setLabels(labels);
        options.setExceptionDomain(exceptionDomain);
        logException(throwable, options);
    }

    /**
     * Sends a report built by createReport while the library is stopped: needs a store, a
     * supported version, launched false and the restart-required flag. The flag is cleared first,
     * so only one upload succeeds per stop; no screenshot is taken and no restart follows.
     */
    public static boolean upload(ExtendedReport report) {
        JalvibexCore core = JalvibexCore.getInstance();
        if (core.getResourceStore() == null) {
            return false;
        }
        if (!isVersionSupported()) {
            return false;
        }
        if (!getInstance().launched && core.getResourceStore().isRestartRequired() && report != null) {
            JalvibexLogger.logInfo("API_CALL", "upload() method called with ExtendedReport parameter");
            core.getResourceStore().setRestartRequired(false);
            if (report.getSeverity() == null) {
                report.setSeverity(core.getConfig().getDefaultSeverity());
            }
            SendBundleInfo sendBundleInfo = new SendBundleInfo(core.getNoVideoReason(), report);
            sendBundleInfo.Email = core.getEmail();
            sendBundleInfo.IssueSource = new CreateIssueRequest.Source(ReportingTriggerType.Upload.toString());
            sendBundleInfo.IssueSource.origin = getCallerOrigin();
            attachReportScreenshot(sendBundleInfo, report);
            getInstance().uploadWithoutDialog(sendBundleInfo, false, false);
            return true;
        }
        return false;
    }

    /**
     * Stops the recorder under its lock. In media projection mode, with the foreground service
     * allowed and recording on, the service gets a pause intent for a non-user stop while the app
     * keeps running, and a stop intent otherwise.
     */
    private void stopScreenCaptureService(boolean stopByUser) {
        VideoRecorder capture = screenCapture;
        if (capture != null) {
            JalvibexLogger.logInfo("h", "ScreenCapture.stop() method called");
            capture.lock.lock();
            try {
                if (capture.isRecording && JalvibexCore.getInstance().getVideoMode() == InternalVideoMode.V2
                        && RequestPermissionsActivity.isForegroundServiceAllowed()) {
                    Context context = JalvibexCore.getInstance().getApplication();
                    if (!stopByUser && !JalvibexCore.getInstance().isAppTerminating()) {
                        context.startService(MediaProjectionService.getPauseIntent(context));
                    } else {
                        context.stopService(MediaProjectionService.getStopIntent(context));
                    }
                }
                // A synthetic skip-frame End at the stop time, plus the max timestamp, closes the
                // recorded timeline at that moment.
                if (capture.isRecording) {
                    long currentTimeMillis = System.currentTimeMillis();
                    JalvibexCore.getInstance().getEventStore().addSkippedFrame(new SkipFrameEvent(currentTimeMillis, SkipFrameEvent.Type.End).withIsSynthetic(true));
                    JalvibexCore.getInstance().getEventStore().setMaxTimestamp(currentTimeMillis);
                }
                capture.isRecording = false;
                capture.mediaProjectionReady = false;
                capture.captureSession.active = false;
                // Cancelling the segment task and the new-fragment callback keeps any segment
                // switch from firing after the stop.
                synchronized (capture.segmenter) {
                    if (capture.segmenter.scheduledTask != null) {
                        capture.segmenter.scheduledTask.cancel(false);
                        capture.segmenter.scheduledTask = null;
                    }
                }
                capture.handler.removeCallbacks(capture.startNewFragmentRunnable);
                capture.frameSkipper.reset();
            } finally {
                capture.lock.unlock();
            }
            // A user stop drops the recorder reference; other stops keep it for the frame skipper
            // callbacks in onActivityResumed and onActivityStopped.
            if (stopByUser) {
                screenCapture = null;
            }
        }
    }

    /**
     * Stops recording for a report without clearing session info; afterwards it optionally
     * attaches the last screenshot, sends the bundle with the current video and, if asked,
     * restarts on the main thread.
     */
    private void uploadWithoutDialog(final SendBundleInfo sendBundleInfo, final boolean takeScreenshot, final boolean restartAfterSend) {
        stopRecordingOnUiThread(false, StopReason.Reporting, new Runnable() {
            @Override
            public void run() {
                if (takeScreenshot) {
                    captureScreenshot(sendBundleInfo);
                }
                sendBundleInternal(sendBundleInfo, true);
                if (restartAfterSend) {
                    MainThread.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JalvibexLogger.logInfo(CLASS_NAME, "Calling restart() inside uploadWithoutDialog()");
                                restart();
                            } catch (Exception | OutOfMemoryError ex) {
                                JalvibexLogger.logError(CLASS_NAME, "Failed to restart.", ex);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only when a last screenshot exists: it is attached, saved in the session, then recycled.
     */
    private static void captureScreenshot(final SendBundleInfo sendBundleInfo) {
        Bitmap screenshotBitmap = JalvibexCore.getInstance().getLastScreenshot();
        boolean croppedScreenshot = false;
        if (screenshotBitmap != null) {
            sendBundleInfo.ScreenshotAttrs = new ScreenshotAttrs(screenshotBitmap, croppedScreenshot);
            JalvibexCore.getInstance().getSessionManager().saveScreenshot(screenshotBitmap);
            screenshotBitmap.recycle();
        }
    }

    /**
     * Files a handled exception as an Error with Medium severity and summary "Handled <name>".
     * Needs launch, a non-null throwable and a supported version; an OutOfMemoryError inside the
     * throwable stops recording first. Video is included unless options turn it off.
     */
    public static void logException(Throwable throwable, ExceptionLoggingOptions options) {
        if (!getInstance().launched) {
            return;
        }
        if (throwable == null) {
            return;
        }
        if (!isVersionSupported()) {
            return;
        }
        JalvibexLogger.logInfo("API_CALL", "logException() method called");
        boolean outOfMemory = ExceptionUtils.hasSpecificException(throwable, OutOfMemoryError.class);
        if (outOfMemory) {
            getInstance().stopRecordingOnUiThread(true, StopReason.ResourcesInsufficiency, null);
        }
        CrashInfo crashInfo = new CrashInfo(Thread.currentThread(), throwable, true, options);
        crashInfo.uuid = JalvibexCore.getInstance().getUuid();
        crashInfo.timestamp = System.currentTimeMillis();
        SendBundleInfo sendBundleInfo = new SendBundleInfo(JalvibexCore.getInstance().getNoVideoReason(),
                "Handled " + crashInfo.exception.name, crashInfo.exception.reason, IssueSeverity.Medium,
                options != null ? options.getLabels() : null);
        sendBundleInfo.Type = IssueType.Error;
        sendBundleInfo.CrashInfo = crashInfo;
        sendBundleInfo.Email = JalvibexCore.getInstance().getEmail();
        sendBundleInfo.IncludeVideo = options == null || options.getIncludeVideo();
        getInstance().uploadWithoutDialog(sendBundleInfo, false);
    }

    /**
     * Opens the report screen over the last activity after recording stops. An unusable activity
     * means nothing happens; if the screen fails to start, the bundle, or a new blank Bug bundle,
     * is uploaded directly and a toast is shown.
     */
    private void showSendBundleActivity(final ReportingTriggerType triggerType, final String triggerOrigin, final SendBundleInfo sendBundleInfo) {
        final Activity activity = getLastActivity();
        if (!ViewUtils.canBeUsed(activity)) {
            JalvibexLogger.logWarning(CLASS_NAME, "mLastActivity is not valid in Jalvibex.mShakeListener.hearShake()");
            return;
        }
        stopRecordingOnUiThread(false, StopReason.Reporting, new Runnable() {
            @Override
            public void run() {
                CreateIssueRequest.Source issueSource = new CreateIssueRequest.Source(triggerType == null ? null : triggerType.toString());
                issueSource.origin = triggerOrigin;
                Intent sendBundleIntent = SendBundleActivity.getIntent(activity, sendBundleInfo, issueSource);
                LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.BeforeReportShown);
                try {
                    activity.startActivity(sendBundleIntent);
                    // Set only after the screen started, so activity callbacks do not resume
                    // recording while it is shown.
                    setInBackground(true);
                } catch (Exception ex) {
                    JalvibexLogger.logError(CLASS_NAME, "Failed to start SendBundleActivity", ex);
                    SendBundleInfo bundleInfo = sendBundleInfo;
                    if (bundleInfo == null) {
                        bundleInfo = new SendBundleInfo(JalvibexCore.getInstance().getNoVideoReason(), "", "", IssueSeverity.Medium);
                    }
                    if (bundleInfo.Type == null) {
                        bundleInfo.Type = IssueType.Bug;
                    }
                    bundleInfo.Email = JalvibexCore.getInstance().getEmail();
                    uploadWithoutDialog(bundleInfo, true);
                    Toast.makeText(activity, R.string.jalvibex_toast_started_to_send_report, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts screen capture after the listeners; a pending service mode is applied first. In media
     * projection mode it needs an activity that is neither no-history, by intent flag or manifest,
     * nor finishing; ignored activity classes never start capture.
     */
    private void startScreenCaptureResume(Activity activity) {
        String tag = CLASS_NAME;
        JalvibexLogger.logInfo(tag, "Calling startScreenCaptureResume(activity) with activity " + activity);
        if (serviceModeState != null) {
            JalvibexCore.getInstance().setServiceMode(serviceModeState.serviceMode);
            serviceModeState = null;
        }
        InternalVideoMode mode = JalvibexCore.getInstance().getVideoMode();
        boolean isMediaProjectionMode = mode == InternalVideoMode.V2;
        if (activity == null && isMediaProjectionMode) {
            return;
        }
        if (activity != null && JalvibexCore.ignoredActivityClasses.contains(activity.getClass())) {
            return;
        }
        if (isMediaProjectionMode) {
            boolean noHistory;
            if (activity != null) {
                if (activity.getIntent() == null || (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) == 0) {
                    try {
                        ActivityInfo activityInfo = activity.getPackageManager()
                                .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                        noHistory = activityInfo != null && (activityInfo.flags & ActivityInfo.FLAG_NO_HISTORY) != 0;
                    } catch (PackageManager.NameNotFoundException ex) {
                        noHistory = false;
                    }
                } else {
                    noHistory = true;
                }
            } else {
                noHistory = false;
            }
            if (noHistory) {
                return;
            }
        }
        if (activity != null && activity.isFinishing() && isMediaProjectionMode) {
            JalvibexLogger.logInfo(tag,
                    "startScreenCaptureResume(activity): Activity " + activity
                    + " is finishing. ScreenCapture.start() aborted");
            return;
        }
        // From here the state stays ScreenCaptureResumeStarted until the recorder's callback moves
        // it on; if the guards below skip the start, it stays there.
        setRecordingState(RecordingState.ScreenCaptureResumeStarted);
        screenCapture = VideoRecorder.getInstance();
        screenCapture.resultListener = screenCaptureListener;
        boolean callFromRequest = activity instanceof RequestPermissionsActivity && ViewUtils.canBeUsed(activity);
        // No start when the application is gone, while the monitor treats
        // RequestPermissionsActivity as a sensitive screen, or when the call comes from a usable
        // RequestPermissionsActivity.
        if (getApplication() != null && !activityTracker.isSensitiveScreen(RequestPermissionsActivity.class) && !callFromRequest) {
            VideoRecorder capture = screenCapture;
            JalvibexLogger.logInfo("h", "ScreenCapture.start() method called");
            capture.videoInfoItems = JalvibexCore.getInstance().getVideoInfo();
            JalvibexCore.getInstance().getResourceStore().setCaptureActive(false);
            synchronized (capture.bufferLock) {
                // A bitmap left from the previous recording is recycled and dropped under the
                // recorder's buffer lock.
                if (capture.lastFrameBitmap != null) {
                    capture.lastFrameBitmap.recycle();
                    capture.lastFrameBitmap = null;
                }
            }
            boolean foregroundServiceAllowed = RequestPermissionsActivity.isForegroundServiceAllowed();
            // With media projection the service answers later through resultListener. If the
            // foreground service is not allowed, the no-video reason is set and the recorder's
            // in-process engine of the mode starts instead.
            if (isMediaProjectionMode && foregroundServiceAllowed) {
                Context context = JalvibexCore.getInstance().getApplication();
                context.startService(MediaProjectionService.getStartIntent(context));
            } else {
                if (isMediaProjectionMode) {
                    JalvibexCore.getInstance().setNoVideoReason(NoVideoReason.UnsupportedDevice);
                }
                // Any code other than the projection answers starts the mode's own engine and
                // confirms the start through resultListener right away.
                capture.handleActivityResult2(0, null, false);
            }
        }
    }

    /**
     * False when the core reports the version too old.
     */
    private static boolean isVersionSupported() {
        JalvibexCore core = JalvibexCore.getInstance();
        boolean tooOld = core.isVersionTooOld();
        boolean result = true;
        if (tooOld) {
            String version = core.getResourceStore().getVersion();
            result = false;
            StringUtils.formatWithDefaultLocale("Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.",
                    version);
        }
        return result;
    }

    /**
     * Stops on the calling thread, with reason Other and no follow-up.
     */
    public static void stopRecording(boolean stopByUser) {
        getInstance().stopRecordingNow(stopByUser, StopReason.Other, null);
    }

    /**
     * Runs the stop on the main thread. From another thread it posts the stop and waits at most
     * three seconds; after a timeout or interrupt it returns while the posted stop may still run.
     */
    private void stopRecordingOnUiThread(final boolean clearSessionInfo, final StopReason stopReason, final Runnable postopRunnable) {
        if (MainThread.isOnMainThread()) {
            stopRecordingNow(clearSessionInfo, stopReason, postopRunnable);
        } else {
            final Semaphore semaphore = new Semaphore(0);
            MainThread.runOnMain(new Runnable() {
                @Override
                public void run() {
                    stopRecordingNow(clearSessionInfo, stopReason, postopRunnable);
                    semaphore.release();
                }
            });
            try {
                semaphore.tryAcquire(3L, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void showReportDialog(ReportingTriggerType triggerType) {
        getInstance().showReportDialogInternal(triggerType, getCallerOrigin(), null);
    }

    /**
     * Like logException for exceptions from a wrapper: a name containing "outofmemoryexception" in
     * any case stops recording first, and handled picks the summary prefix, the severity (Medium
     * or auto-report) and the type (Error or Crash).
     */
    public static void logWrapperException(CrashInfo.ExceptionInfo exceptionInfo, boolean handled, boolean processAsHandled,
            ArrayList<String> labels) {
        if (!getInstance().launched) {
            return;
        }
        if (!isVersionSupported()) {
            return;
        }
        JalvibexLogger.logInfo("API_CALL", "logException() method called");
        String name = exceptionInfo.name;
        if (name != null && name.toLowerCase().contains("outofmemoryexception")) {
            getInstance().stopRecordingOnUiThread(true, StopReason.ResourcesInsufficiency, null);
        }
        CrashInfo crashInfo = new CrashInfo(Thread.currentThread(), exceptionInfo, handled, exceptionInfo.domain);
        crashInfo.processAsHandled = processAsHandled;
        JalvibexCore core = JalvibexCore.getInstance();
        crashInfo.uuid = core.getUuid();
        crashInfo.timestamp = System.currentTimeMillis();
        String summary = handled ? "Handled " + crashInfo.exception.name : crashInfo.exception.name;
        SendBundleInfo sendBundleInfo = new SendBundleInfo(core.getNoVideoReason(), summary, crashInfo.exception.reason,
                handled ? IssueSeverity.Medium : core.getConfig().getAutoReportSeverity(), labels);
        sendBundleInfo.Type = handled ? IssueType.Error : IssueType.Crash;
        sendBundleInfo.CrashInfo = crashInfo;
        sendBundleInfo.Email = core.getEmail();
        getInstance().uploadWithoutDialog(sendBundleInfo, false);
    }

    private static void logWrapperInfo(HashMap<String, Object> options) {
        if (options != null && options.containsKey("wrapper_info")) {
            try {
                HashMap<?, ?> wrapperInfo = (HashMap<?, ?>) options.get("wrapper_info");
                if (wrapperInfo != null) {
                    Objects.toString(wrapperInfo.get("type"));
                    Objects.toString(wrapperInfo.get("version"));
                    Objects.toString(wrapperInfo.get("build"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the build UUID from manifest metadata, warning when the manifest token differs from
     * appToken; missing metadata or any error falls back to the core's wrapper UUID.
     */
    private static String getBuildUuid(Application application, String appToken) {
        String buildUuid = null;
        try {
            ApplicationInfo applicationInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String manifestToken = applicationInfo.metaData.getString("com.jalvibex.android.APP_TOKEN");
            if (manifestToken != null && !manifestToken.equals(appToken)) {
                JalvibexLogger.logWarning(CLASS_NAME, "Jalvibex app token in Manifest doesn't match the one provided to launch()");
            }
            buildUuid = applicationInfo.metaData.getString("com.jalvibex.android.BUILD_UUID");
        } catch (Exception ignored) {
        }
        return buildUuid == null ? JalvibexCore.getInstance().getWrapperBuildUuid() : buildUuid;
    }

    /**
     * A null UUID makes the core generate one from the app token.
     */
    private static void applyBuildUuid(String appToken, String buildUuid) {
        if (buildUuid != null) {
            JalvibexCore.getInstance().setBuildUuid(buildUuid);
        } else {
            JalvibexCore.getInstance().generateBuildUuid(appToken);
        }
    }

    /**
     * A pending send ships the previous session without video first; then either restart or a
     * plain start with the given activity.
     */
    private void startOrRestartOnLaunch(RestartState state, Activity activity) {
        String tag = CLASS_NAME;
        Objects.toString(activity);
        boolean debugEnabled = JalvibexLogger.enabled;
        if (state.sendPending) {
            ReportSenderHolder.get().sendWithoutVideo(JalvibexCore.getInstance().getSessionManager().getSequenceId());
        }
        if (state.needRestart) {
            JalvibexLogger.logInfo(tag, "Calling restart() inside startOrRestartOnLaunch() with NeedToRestart==true");
            restart();
        } else {
            JalvibexLogger.logInfo(tag,
                    "Calling start(activity) inside startOrRestartOnLaunch() with activity " + activity
                    + " with NeedToRestart==false");
            startWithActivity(activity);
        }
    }

    private static void attachReportScreenshot(SendBundleInfo sendBundleInfo, ExtendedReport report) {
        if (report.getScreenshot() != null) {
            sendBundleInfo.ScreenshotAttrs = new ScreenshotAttrs(report.getScreenshot(),
                    ReportUtils.isScreenshotModified(report));
            JalvibexCore.getInstance().getSessionManager().saveScreenshot(report.getScreenshot());
        }
    }

    /**
     * Result of the report screen. Clears inBackground; a send marks the bundle Bug and either
     * hands it to the fields filter, whose listener sends and restarts, or sends it with video. A
     * cancel sends the pending session without video. Each path but the filter one restarts here.
     */
    public static void onSendBundleActivityResult(boolean send, SendBundleInfo sendBundleInfo) {
        getInstance().setInBackground(false);
        if (send) {
            sendBundleInfo.Type = IssueType.Bug;
            if (getInstance().reportFieldsFilter != null) {
                getInstance().pendingBundle = sendBundleInfo;
                ReportFields fields = new ReportFields(sendBundleInfo.Summary, sendBundleInfo.Description,
                        sendBundleInfo.Labels, sendBundleInfo.Severity);
                JalvibexLogger.logInfo(CLASS_NAME, "onSendBundleActivityResult(): changeFieldsAfterReportCreated() is called");
                getInstance().reportFieldsFilter.changeFieldsAfterReportCreated(fields, getInstance().afterReportListener);
                return;
            }
            getInstance().sendBundleInternal(sendBundleInfo, true);
        } else {
            getInstance().sendBundleInternal((SendBundleInfo) null, false);
        }
        JalvibexLogger.logInfo(CLASS_NAME, "Calling restart() inside onSendBundleActivityResult()");
        getInstance().restart();
    }

    /**
     * For an internal activity: when launched and the state is anything but ListenersResumed,
     * stops for reporting, sets inBackground and returns true; otherwise only the overlay stops
     * and false is returned.
     */
    public static boolean stopForInternalActivity(Context context) {
        if (getInstance().launched && getInstance().recordingState != RecordingState.ListenersResumed) {
            getInstance().stopRecordingOnUiThread(false, StopReason.Reporting, null);
            getInstance().setInBackground(true);
            return true;
        }
        boolean debugEnabled = JalvibexLogger.enabled;
        if (JalvibexCore.getInstance().getOverlayController() != null) {
                JalvibexCore.getInstance().getOverlayController().stop();
            }
        return false;
    }

    /**
     * Null summary, description or labels keep the bundle's values, while severity is always
     * copied, null included.
     */
    private void applyReportFields(ReportFields reportFields, SendBundleInfo sendBundleInfo) {
        if (reportFields.getSummary() != null) {
            sendBundleInfo.Summary = reportFields.getSummary();
        }
        if (reportFields.getDescription() != null) {
            sendBundleInfo.Description = reportFields.getDescription();
        }
        if (reportFields.getLabels() != null) {
            sendBundleInfo.Labels = reportFields.getLabels();
        }
        sendBundleInfo.Severity = reportFields.getSeverity();
    }

    /**
     * Entry for every report trigger, ignored while a report is in progress. With a fields filter,
     * the bundle, blank by default with empty strings, empty labels and default severity, is saved
     * and the filter continues through beforeReportListener; otherwise the screen opens at once.
     */
    private void showReportDialogInternal(ReportingTriggerType triggerType, String triggerOrigin, SendBundleInfo sendBundleInfo) {
        if (JalvibexCore.getInstance().getReportingState().isReportInProgress()) {
            return;
        }
        if (reportFieldsFilter != null) {
            lastTriggerType = triggerType;
            lastTriggerOrigin = triggerOrigin;
            if (sendBundleInfo == null) {
                sendBundleInfo = new SendBundleInfo();
                sendBundleInfo.Summary = "";
                sendBundleInfo.Description = "";
                sendBundleInfo.Labels = new ArrayList<>();
                sendBundleInfo.Severity = JalvibexCore.getInstance().getConfig().getDefaultSeverity();
            }
            pendingBundle = sendBundleInfo;
            ReportFields fields = new ReportFields(sendBundleInfo.Summary, sendBundleInfo.Description,
                    sendBundleInfo.Labels, sendBundleInfo.Severity);
            JalvibexLogger.logInfo(CLASS_NAME, "showReportDialogInternal(): addFieldsBeforeReportCreated() is called");
            reportFieldsFilter.addFieldsBeforeReportCreated(fields, beforeReportListener);
        } else {
            showSendBundleActivity(triggerType, triggerOrigin, sendBundleInfo);
        }
    }

    /**
     * Creates each tracker once and appends it to lifecycleListeners, whose order is the start and
     * stop order. The activity monitor is registered with the application only the first time,
     * while its callbacks are still null.
     */
    private void initTrackers(Application application, Activity activity) {
        JalvibexCore core = JalvibexCore.getInstance();
        if (core.getAppStateTracker() == null) {
            AppStateTracker appStateTracker = new AppStateTracker(application);
            core.setAppStateTracker(appStateTracker);
            lifecycleListeners.add(appStateTracker);
        }
        ActivityMonitor monitor = this.activityTracker;
        if (monitor.callbacks == null) {
            monitor.callbacks = activityCallbacks;
            if (activity != null) {
                Reference<Activity> lastActivityRef = monitor.lastActivityRef;
                if ((lastActivityRef == null ? null : lastActivityRef.get()) == null) {
                    monitor.lastActivityRef = new WeakReference<>(activity);
                }
            }
            application.registerActivityLifecycleCallbacks(this.activityTracker);
            lifecycleListeners.add(this.activityTracker);
            core.setActivityMonitor(this.activityTracker);
        }
        // Touch overlays exist only when the video mode records video; an already visible activity
        // gets started and resumed posted to the main thread, since its own callbacks have passed.
        if (core.getTouchOverlayManager() == null && core.getVideoMode().hasVideo()) {
            final TouchOverlayManager touchOverlayManager = new TouchOverlayManager();
            JalvibexCore.getInstance().setTouchOverlayManager(touchOverlayManager);
            if (activity == null) {
                activity = getLastActivity();
            }
            if (activity != null) {
                final Activity startedActivity = activity;
                MainThread.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Activity currentActivity = startedActivity;
                        if (currentActivity != null) {
                            try {
                                touchOverlayManager.onActivityStarted(currentActivity);
                                touchOverlayManager.onActivityResumed(startedActivity);
                            } catch (Exception ex) {
                                JalvibexLogger.logError(CLASS_NAME, "", ex);
                            }
                        }
                    }
                });
            }
            lifecycleListeners.add(touchOverlayManager);
        }
        if (logCollector == null && core.getConfig().isLogsEnabled()) {
            LogcatCollector collector = logCollector = LogcatCollector.getInstance();
            lifecycleListeners.add(collector);
        }
        // Installs the reporter as the process-wide URL stream handler factory once, after looking
        // up the standard http and https handlers; setURLStreamHandlerFactory throws an Error when
        // a factory is already set, which is logged, and initialized becomes true either way.
        if (!NetworkEventReporter.getInstance().initialized && core.getConfig().isNetworkEnabled()) {
            NetworkEventReporter reporter = NetworkEventReporter.getInstance();
            if (!reporter.initialized) {
                reporter.httpHandler = NetworkEventReporter.getStandardHandler("http://www.google.com");
                URLStreamHandler handler = reporter.httpsHandler = NetworkEventReporter.getStandardHandler("https://www.google.com");
                if (reporter.httpHandler != null && handler != null) {
                    try {
                        URL.setURLStreamHandlerFactory(reporter);
                    } catch (Throwable ex) {
                        JalvibexLogger.logError("i", "initialize() method failed", ex);
                    }
                }
                reporter.initialized = true;
            }
            lifecycleListeners.add(NetworkEventReporter.getInstance());
        }
        // The feedback manager is added once, even on repeated launches.
        if (!lifecycleListeners.contains(core.getFeedbackManager())) {
            lifecycleListeners.add(core.getFeedbackManager());
        }
    }

    /**
     * Posts the start to the main thread and runs it under lock: stores the current density in the
     * video info, stops there if capture already finished starting, starts listeners and watchdog
     * only from a stopped state, saves a video segment once per launch, then tries screen capture.
     */
    private void startWithActivity(final Activity activity) {
        JalvibexLogger.logInfo(CLASS_NAME, "Calling start(activity) with activity " + activity);
        MainThread.runOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    try {
                        JalvibexCore core = JalvibexCore.getInstance();
                        DeviceInfoProvider deviceInfo = core.getDeviceInfoProvider();
                        core.getVideoInfo().setScreenDensity(deviceInfo.getScreenDensity(getApplication()));
                        if (recordingState == RecordingState.ScreenCaptureResumeFinished) {
                            return;
                        }
                        core.setRecordingRequested(true);
                        // Low disk memory sets the no-video reason only when the current one is
                        // not stable.
                        if (core.getDiskMemoryLevel() != DiskMemoryLevel.Normal && !core.getNoVideoReason().isStable()) {
                            core.setNoVideoReason(NoVideoReason.LowDiskMemory);
                            JalvibexLogger.logInfo(CLASS_NAME, "start(activity): NoVideoReason.LowDiskMemory");
                        }
                        if (recordingState != RecordingState.ListenersResumed
                                && recordingState != RecordingState.ScreenCaptureResumeStarted) {
                            for (LifecycleComponent component : lifecycleListeners) {
                                component.start();
                            }
                            if (traceSession != null) {
                                traceSession.start();
                            }
                            setRecordingState(RecordingState.ListenersResumed);
                            if (!screenCaptureRequested) {
                                saveVideoSegment();
                                screenCaptureRequested = true;
                            }
                        }
                        startScreenCaptureResume(activity);
                    } catch (OutOfMemoryError | Exception ex) {
                        JalvibexLogger.logError(CLASS_NAME, "Failed to start", ex);
                    }
                }
            }
        });
    }

    /**
     * Stops according to the state. Mid-start it marks PauseRequested and reports Stopped at once,
     * leaving the real stop to the recorder's callback; with capture running, finishStopRecording
     * runs and Stopped follows it; when Paused or PauseRequested, only postopRunnable runs and no
     * Stopped event is sent.
     */
    private void stopRecordingNow(boolean stopByUser, StopReason stopReason, final Runnable postopRunnable) {
        Runnable stoppedRunnable = new Runnable() {
            @Override
            public void run() {
                JalvibexLogger.logInfo(CLASS_NAME, "Recording stopped");
                LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.Stopped);
                if (postopRunnable != null) {
                    postopRunnable.run();
                }
            }
        };
        synchronized (lock) {
            if (recordingState != RecordingState.ListenersResumed && recordingState != RecordingState.ScreenCaptureResumeStarted) {
                if (recordingState == RecordingState.ScreenCaptureResumeFinished) {
                    finishStopRecording(stopByUser, stopReason, stoppedRunnable);
                } else if (postopRunnable != null) {
                    postopRunnable.run();
                }
            } else {
                setRecordingState(RecordingState.PauseRequested);
                stoppedRunnable.run();
            }
        }
    }

    /**
     * Reacts to the app moving to background or foreground; a zombie core only records that it is
     * in background.
     */
    private void handleAppStateChanged(EventStoreManager.AppState appState) {
        JalvibexCore core = JalvibexCore.getInstance();
        boolean zombie = core.isZombie();
        boolean wasPauseRequested = true;
        if (zombie) {
            core.setAppInBackground(true);
            return;
        }
        ResourceStore store = core.getResourceStore();
        // Background: outside the library's screen, the time is stored and recording stops, or
        // mid-start is marked PauseRequested; with the library's screen shown, only the app state
        // tracker and the capture service stop.
        if (appState == EventStoreManager.AppState.Background) {
            core.setAppInBackground(true);
            if (!inBackground) {
                store.setBackgroundTimestamp(System.currentTimeMillis());
                synchronized (lock) {
                    if (recordingState == RecordingState.ListenersResumed
                            || recordingState == RecordingState.ScreenCaptureResumeStarted) {
                        setRecordingState(RecordingState.PauseRequested);
                    } else {
                        finishStopRecording(true, StopReason.Background, null);
                    }
                }
            } else {
                core.getAppStateTracker().stop();
                stopScreenCaptureService(true);
            }
        } else {
            // A return to foreground while the library's screen is shown is left to that screen's
            // result.
            core.setAppInBackground(false);
            if (inBackground) {
                return;
            }
            synchronized (lock) {
                if (recordingState == RecordingState.PauseRequested) {
                    setRecordingState(previousRecordingState);
                } else {
                    wasPauseRequested = false;
                }
                // Continues only from Paused, or when a cancelled pause restored ListenersResumed.
                // Example: PauseRequested after ScreenCaptureResumeStarted is restored and returns
                // here, since the recorder's callback will finish that start.
                if (recordingState != RecordingState.Paused && (!wasPauseRequested || recordingState != RecordingState.ListenersResumed)) {
                    return;
                }
            }
            Long backgroundTimestamp = store.getBackgroundTimestamp();
            // With no stored background time, recording simply starts.
            if (backgroundTimestamp == null) {
                startWithLastActivity();
                return;
            }
            store.clearBackgroundTimestamp();
            // Example: background left 20 s ago with a 30 s restart timeout and no density change
            // continues the segment; 45 s, or a density change, sends the old session without
            // video and restarts.
            int secondsInBackground = (int) ((System.currentTimeMillis() - backgroundTimestamp) / 1000L);
            // restartOnDensityChanged runs first on every return and updates the stored density as
            // it checks.
            if (!restartOnDensityChanged() && secondsInBackground <= core.getConfig().getRestartTimeoutSeconds()) {
                VideoRecorder.getInstance().setPendingFlush(false);
                JalvibexLogger.logInfo(CLASS_NAME, "Calling start() inside handleAppStateChanged()");
                startWithLastActivity();
            } else {
                JalvibexLogger.logInfo(CLASS_NAME, "Calling restart() inside handleAppStateChanged()");
                ReportSenderHolder.get().sendWithoutVideo(core.getSessionManager().getSequenceId());
                restart();
            }
        }
    }

    /**
     * Same-state calls return early so previousRecordingState keeps the real earlier state.
     */
    private void setRecordingState(RecordingState state) {
        if (recordingState == state) {
            return;
        }
        previousRecordingState = recordingState;
        recordingState = state;
        Objects.toString(state);
        boolean debugEnabled = JalvibexLogger.enabled;
    }

    private void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
        // Persisted so launchInternal can restore it in a later process.
        JalvibexCore.getInstance().getResourceStore().setInBackgroundFlag(inBackground);
    }

    private void sendBundleInternal(SendBundleInfo sendBundleInfo, boolean saveVideo) {
        sendBundleFull(sendBundleInfo, saveVideo, true);
    }

    /**
     * Flushes every event file writer so the report reads complete files. With saveVideo, the
     * bundle goes with the current or an empty video info for the current sequence; without it,
     * the session is sent without video and the bundle is not used.
     */
    private void sendBundleFull(SendBundleInfo sendBundleInfo, boolean saveVideo, boolean addCurrentVideo) {
        if (BillerListObserver.isBillingPending(JalvibexCore.getInstance().getResourceStore())) {
            BillerListObserver.handleBilling(JalvibexCore.getInstance());
        }
        int sequenceId = JalvibexCore.getInstance().getSessionManager().getSequenceId();
        for (EventFileWriter fileEntry : JalvibexCore.getInstance().getEventStore().storesByType.values()) {
            fileEntry.flush();
        }
        if (saveVideo) {
            sendBundleInfo.VideoInfo = addCurrentVideo ? new CompositeVideoInfo(JalvibexCore.getInstance().getVideoInfo()) : new CompositeVideoInfo();
            ReportSenderHolder.get().sendWithVideo(sendBundleInfo, sequenceId);
        } else {
            ReportSenderHolder.get().sendWithoutVideo(sequenceId);
        }
    }

    /**
     * A missing key or null value returns the default; a non-Boolean value throws
     * ClassCastException.
     */
    private static boolean readServiceMode(HashMap<String, Object> options, boolean defaultValue) {
        if (options != null && options.containsKey("ServiceMode")) {
            Boolean serviceMode = (Boolean) options.get("ServiceMode");
            if (serviceMode != null) {
                defaultValue = serviceMode;
            }
        }
        return defaultValue;
    }

    private static String describeNullity(Object value) {
        return value == null ? "null" : "not null";
    }

    /**
     * Holds the ServiceMode value of a repeated launch until startScreenCaptureResume applies and
     * clears it.
     */
    public static class ServiceModeHolder {
        public final boolean serviceMode;

        public ServiceModeHolder(boolean serviceMode) {
            this.serviceMode = serviceMode;
        }
    }

    /**
     * Outcome of computeRestartState and native crash handling for one launch, read by
     * startOrRestartOnLaunch.
     */
    public static class RestartState {
        /**
         * Send the previous session without video before restarting.
         */
        public boolean sendPending;
        public boolean nativeCrashDetected;
        public boolean needRestart;

        public RestartState(boolean needRestart) {
            this.needRestart = needRestart;
        }
    }

    /**
     * Why recording stops; in finishStopRecording only Reporting changes the flow, by enabling the
     * view tree capture.
     */
    public enum StopReason {
        Reporting,
        Background,
        InternalUI,
        ResourcesInsufficiency,
        Other
    }

    /**
     * A start moves Paused, ListenersResumed after the components start,
     * ScreenCaptureResumeStarted when capture is requested, then ScreenCaptureResumeFinished when
     * the recorder answers; PauseRequested marks a stop asked for mid-start.
     */
    public enum RecordingState {
        Paused,
        ListenersResumed,
        ScreenCaptureResumeStarted,
        ScreenCaptureResumeFinished,
        PauseRequested
    }
}
