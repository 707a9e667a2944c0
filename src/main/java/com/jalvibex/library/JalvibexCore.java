/*
 * Process-wide singleton that owns the SDK's shared state: the application and its context, the
 * configuration, stores, trackers, executors, the capture lock and a synchronized attribute map.
 * initialize builds each missing component once and registers the lifecycle tracker with the
 * application. The kill flag set by a() or shutdown is read by shouldShutdown, isZombie,
 * isAppTerminating and isFeedbackAvailable; only a() also writes it to the resource store. App
 * events fan out from eventSinkOwner to the sinks in eventSinks. Several getters return null until
 * initialize or the matching setter has run.
 */
package com.jalvibex.library;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.data.JalvibexState;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.PersistentCompositeVideoInfo;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.resourcestore.SessionFileStore;
import com.jalvibex.library.serverapi.data.Environment;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.serverapi.data.network.NetworkStatus;
import com.jalvibex.library.util.DeviceInfoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.monitor.EventSink;
import app.monitor.LifecycleTracker;
import crash.CrashHandler;
import eventcache.EventStoreManager;
import feedback.FeedbackManager;
import masking.ViewMaskTracker;
import monitor.ActivityMonitor;
import monitor.AppStateTracker;
import touchinput.TouchOverlayManager;

/**
 * The SDK core: one instance per process holding the application, the configuration, the stores,
 * the trackers and the executors.
 */
public final class JalvibexCore {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile JalvibexCore instance;
    /** Activity classes of the SDK itself; their frames are not captured. */
    public static final Set<Class<?>> ignoredActivityClasses = new HashSet<>();

    /** Timestamps of dialogs, focus and foreground changes read by the capture triggers. */
    public final JalvibexState state = new JalvibexState();

    private Application application;
    private Context windowContext;
    private String appToken;
    private String email;
    /**
     * Random for each instance, so every new process gets a new id.
     */
    private String uuid = UUID.randomUUID().toString();
    private String buildUuid;
    /**
     * Compared case-insensitively by isPlatform and hasDataOrderLimitation.
     */
    private String platform = "android";
    /**
     * Either a LaunchOptions or a map; getBooleanOption accepts both forms.
     */
    private Object launchOptions;
    private boolean serviceMode;
    private boolean nativeLibLoaded;
    private boolean ndkLibLoaded;
    private boolean userPaused;
    private boolean appInBackground;
    private boolean recordingRequested;
    private boolean launched;
    private boolean killed;
    /**
     * Volatile, so a reason set on one thread is seen by isVideoExpected and getNoVideoReason on
     * other threads.
     */
    private volatile NoVideoReason noVideoReason = NoVideoReason.RecordingNotStarted;
    /**
     * Written by both markFragmentStart and setLastRecordedTime; only the second also stores it in
     * the resource store.
     */
    private long lastRecordedTime;
    /**
     * Built with defaults at construction and never reassigned in this class, so getConfig does
     * not return null.
     */
    private JalvibexConfig config = new JalvibexConfig();
    private ResourceStore resourceStore;
    private SessionFileStore mediaStore;
    private EventStoreManager eventStore;
    private ViewMaskTracker viewMaskTracker;
    private TouchOverlayManager touchOverlayManager;
    private CrashHandler crashHandler;
    private FeedbackManager feedbackManager;
    private AppStateTracker appStateTracker;
    private ActivityMonitor activityMonitor;
    /**
     * Null until initialize sets it to a LifecycleTracker.
     */
    private ActivityTracker activityTracker;
    private final RecordingConfig recordingConfig = new RecordingConfig();
    private final DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
    private final PersistentCompositeVideoInfo videoInfo = new PersistentCompositeVideoInfo();
    private final JalvibexAppearance appearance = new JalvibexAppearance();
    private final SystemGenerator systemGenerator = new SystemGenerator();
    private final Map<String, Object> attributes = new HashMap<>();
    private HashMap<String, TraceEvent> traceEvents = new HashMap<>();
    /**
     * shouldThrottleCapture only calls isLocked on this lock, so it never blocks; a hold by any
     * thread counts.
     */
    private final ReentrantLock captureLock = new ReentrantLock();
    /**
     * One core thread, so scheduled tasks run one after another.
     */
    private final ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(1);
    /**
     * Volatile because the executor's thread factory writes it, while isIoThread reads it from any
     * thread.
     */
    private volatile Thread ioThread;
    /**
     * The factory records each thread it creates in ioThread. If the single worker dies and is
     * replaced, ioThread then points to the new one, so isIoThread keeps matching the live worker.
     */
    private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor(r -> ioThread = Executors.defaultThreadFactory().newThread(r));
    private Bitmap lastScreenshot;

    /** Sinks added by SDK parts that follow app events. */
    public final List<EventSink> eventSinks = new ArrayList<>();

    private final EventSink eventSinkOwner = new EventSink() {
        @Override
        public void onEvent(String eventName, Object eventParam) {
            // Iterates over a copy, so a sink can add or remove sinks during delivery without
            // causing a ConcurrentModificationException.
            for (EventSink sink : new ArrayList<>(eventSinks)) {
                sink.onEvent(eventName, eventParam);
            }
        }
    };

    private JalvibexCore() {
    }

    public static JalvibexCore getInstance() {
        // The first check skips the lock once the instance exists. The second check runs under the
        // class lock, so two threads racing here cannot each create a core.
        if (instance == null) {
            synchronized (JalvibexCore.class) {
                if (instance == null) {
                    instance = new JalvibexCore();
                }
            }
        }
        return instance;
    }

    /** Reads a boolean launch option from the options map, or the default. */
    public static boolean readOption(Map<String, Object> options, String name, boolean defaultValue) {
        // A null map, a missing key or a non-Boolean value all give the default; for example, the
        // String "true" yields defaultValue.
        if (options == null) {
            return defaultValue;
        }
        Object value = options.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void initialize(Application application, Map<String, Object> options, String appToken) {
        this.application = application;
        this.appToken = appToken;
        // Set only from API 30 on; below that, getWindowContext returns the application.
        if (Build.VERSION.SDK_INT >= 30) {
            windowContext = application;
        }
        // Each component is built only if it is missing, so a second initialize keeps the existing
        // stores and does not register a second lifecycle tracker.
        if (resourceStore == null) {
            resourceStore = new ResourceStore(application);
        }
        if (mediaStore == null) {
            mediaStore = new SessionFileStore(application);
        }
        if (eventStore == null) {
            eventStore = new EventStoreManager();
        }
        if (activityTracker == null) {
            LifecycleTracker tracker = new LifecycleTracker();
            // The tracker gets activity lifecycle callbacks only from this point on; activities
            // created earlier are not reported to it.
            application.registerActivityLifecycleCallbacks(tracker);
            activityTracker = tracker;
        }
        if (viewMaskTracker == null) {
            // The mask tracker shares the same state object that getReportingState and
            // getSessionState return.
            viewMaskTracker = new ViewMaskTracker(state);
        }
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
        }
        if (feedbackManager == null) {
            feedbackManager = new FeedbackManager();
            // The path, filesDir/jalvibex/feedback_messages.json, is set before execute so the
            // init task knows which file to load.
            feedbackManager.store.filePath = new File(application.getFilesDir(), "jalvibex/feedback_messages.json").getPath();
            // Loads the stored chat and makes the service its tasks call; they wait for it.
            feedbackManager.mInitTask.execute();
        }
    }

    public void onLaunched() {
        launched = true;
    }

    /** Kill switch: the server refused the app token or the app type; the SDK stops for good. */
    public void a() {
        // The in-memory flag is set even if no resource store exists yet; the store copy lets
        // shouldShutdown see the kill through the store as well.
        killed = true;
        if (resourceStore != null) {
            resourceStore.setKilled(true);
        }
    }

    public boolean shouldShutdown() {
        // True if this core was killed or the store records a kill, for example from an earlier
        // a() call made while the store existed.
        return killed || (resourceStore != null && resourceStore.isKilled());
    }

    public void shutdown() {
        killed = true;
        // shutdownNow interrupts running tasks and drops queued ones; a shut-down executor cannot
        // be restarted and rejects later submissions.
        scheduledExecutor.shutdownNow();
        ioExecutor.shutdownNow();
    }

    public boolean isZombie() {
        // Reads the same flag as isAppTerminating; a() and shutdown both set it.
        return killed;
    }

    /** The SDK version stored by a newer build is above this one. */
    public boolean isVersionTooOld() {
        return resourceStore != null && resourceStore.isVersionTooOld();
    }

    /** Boolean launch option by name. */
    public boolean getBooleanOption(String name, Boolean defaultValue) {
        // A LaunchOptions is turned into a map copy and a raw map is used as it is; any other
        // value, including null, gives the default.
        Object options = launchOptions instanceof LaunchOptions ? ((LaunchOptions) launchOptions).toMap() : launchOptions;
        return options instanceof Map ? readOption((Map<String, Object>) options, name, defaultValue) : defaultValue;
    }

    /** The app and device this SDK runs in, as requests and reports carry them. */
    public Environment getEnvironment(Context context) {
        Environment environment = new Environment();
        environment.app = new Environment.App();
        environment.app.package_name = context.getPackageName();
        // If the package lookup fails, version and version_code stay unset while the rest is still
        // filled.
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            environment.app.version = info.versionName;
            environment.app.version_code = info.versionCode;
        } catch (Exception ignored) {
        }
        environment.device = new Environment.Device();
        environment.device.manufacturer = Build.MANUFACTURER;
        environment.device.model = Build.MODEL;
        environment.device.os_version = Build.VERSION.RELEASE;
        environment.device.api_level = Build.VERSION.SDK_INT;
        // Null before initialize has created the resource store.
        environment.device.device_id = resourceStore == null ? null : resourceStore.getDeviceId();
        environment.sdk_version = "5.0.5";
        environment.platform = platform;
        return environment;
    }

    public void setNoVideoReason(NoVideoReason reason) {
        noVideoReason = reason;
    }

    /** Marks the start of a new video fragment. */
    public void markFragmentStart(long fragmentStart) {
        // Unlike setLastRecordedTime, this does not write to the resource store.
        lastRecordedTime = fragmentStart;
    }

    public boolean isUserPaused() {
        return userPaused;
    }

    public boolean isAppInBackground() {
        return appInBackground;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public boolean isRecordingRequested() {
        return recordingRequested;
    }

    public Application getApplication() {
        return application;
    }

    public String getUuid() {
        return uuid;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public PersistentCompositeVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public DeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public DiskMemoryLevel getDiskMemoryLevel() {
        // Reports Normal while there is no media store yet.
        return mediaStore == null ? DiskMemoryLevel.Normal : mediaStore.getDiskMemoryLevel();
    }

    public String getEmail() {
        return email;
    }

    public EventStoreManager getEventStore() {
        // Creates the store on demand, so callers get one even before initialize.
        if (eventStore == null) {
            eventStore = new EventStoreManager();
        }
        return eventStore;
    }

    public JalvibexConfig getConfig() {
        return config;
    }

    /** Largest network body recorded, in bytes. */
    public int getMaxBodySize() {
        return config.getMaxBodySize();
    }

    public NetworkStatus getNetworkStatus() {
        // Without an application the network counts as not reachable.
        if (application == null) {
            return NetworkStatus.NotReachable;
        }
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both give NotReachable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? NetworkStatus.Reachable : NetworkStatus.NotReachable;
    }

    public NoVideoReason getNoVideoReason() {
        return noVideoReason;
    }

    public ResourceStore getResourceStore() {
        return resourceStore;
    }

    public SessionFileStore getFileStore() {
        return mediaStore;
    }

    public ViewMaskTracker getViewMaskTracker() {
        return viewMaskTracker;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    /** Whether the caller runs on the I/O executor's thread. */
    public boolean isIoThread() {
        return Thread.currentThread() == ioThread;
    }

    public ScheduledThreadPoolExecutor getScheduledExecutor() {
        return scheduledExecutor;
    }

    public TouchOverlayManager getTouchOverlayManager() {
        return touchOverlayManager;
    }

    public ReentrantLock getCaptureLock() {
        return captureLock;
    }

    public InternalVideoMode getVideoMode() {
        return recordingConfig.getVideoMode();
    }

    public RecordingConfig getRecordingConfig() {
        return recordingConfig;
    }

    public Context getWindowContext() {
        // Falls back to the application below API 30 or before initialize.
        return windowContext != null ? windowContext : application;
    }

    /** Marks that a WebView was seen, so frames are drawn in software from now on. */
    public void markWebViewSeen() {
        // One-way: nothing in this class sets the flag back to false.
        config.setWebViewSeen(true);
    }

    public String getPlatform() {
        return platform;
    }

    /** Feedback is available (launched and not killed). */
    public boolean isFeedbackAvailable() {
        // Needs onLaunched to have run and neither a() nor shutdown to have run.
        return launched && !killed;
    }

    public boolean isPlatform(String name) {
        return platform.equalsIgnoreCase(name);
    }

    public void setLaunchOptions(Object options) {
        this.launchOptions = options;
    }

    public void setServiceMode(boolean serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setNativeLibrariesLoaded(boolean nativeLoaded, boolean ndkLoaded) {
        this.nativeLibLoaded = nativeLoaded;
        this.ndkLibLoaded = ndkLoaded;
    }

    public void setUserPaused(boolean paused) {
        this.userPaused = paused;
    }

    public boolean isResumed() {
        // Only launch and user pause count; the background flag is not checked.
        return launched && !userPaused;
    }

    public void setAppInBackground(boolean inBackground) {
        this.appInBackground = inBackground;
    }

    public boolean isAppTerminating() {
        return killed;
    }

    public void setRecordingRequested(boolean requested) {
        this.recordingRequested = requested;
    }

    public boolean isVideoExpected() {
        // A request alone is not enough: noVideoReason must also report isInitial as false.
        return recordingRequested && !noVideoReason.isInitial();
    }

    public String getAppToken() {
        return appToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAttribute(String name, Object value) {
        // Every access locks the map itself. A null value removes the name instead of storing
        // null, so getAttribute returns null in both cases.
        synchronized (attributes) {
            if (value == null) {
                attributes.remove(name);
            } else {
                attributes.put(name, value);
            }
        }
    }

    public Object getAttribute(String name) {
        synchronized (attributes) {
            return attributes.get(name);
        }
    }

    public HashMap<String, Object> getAttributes() {
        synchronized (attributes) {
            // Returns a copy, so callers can iterate over it without holding the lock.
            return new HashMap<>(attributes);
        }
    }

    public void clearAllAttributes() {
        synchronized (attributes) {
            attributes.clear();
        }
    }

    public JalvibexAppearance getAppearance() {
        return appearance;
    }

    public void setTraceEvents(HashMap<String, TraceEvent> events) {
        this.traceEvents = events;
    }

    public void setLastRecordedTime(long timestamp) {
        this.lastRecordedTime = timestamp;
        // Also written to the resource store whenever the store exists.
        if (resourceStore != null) {
            resourceStore.setRecordStart(timestamp);
        }
    }

    public SessionFileStore getSessionManager() {
        // Returns the same mediaStore as getFileStore.
        return mediaStore;
    }

    public String getSessionId() {
        return resourceStore == null ? null : resourceStore.getSessionId();
    }

    public void setBuildUuid(String buildUuid) {
        this.buildUuid = buildUuid;
    }

    public String getWrapperBuildUuid() {
        return buildUuid;
    }

    /** A build id derived from the app token when the manifest names none. */
    public void generateBuildUuid(String appToken) {
        // A name-based (MD5) UUID of the token bytes, so the same token always yields the same id.
        // A null token is hashed as the text "null", and getBytes uses the platform charset.
        this.buildUuid = UUID.nameUUIDFromBytes(String.valueOf(appToken).getBytes()).toString();
    }

    public Bitmap getLastScreenshot() {
        return lastScreenshot;
    }

    public void setLastScreenshot(Bitmap bitmap) {
        this.lastScreenshot = bitmap;
    }

    public FeedbackManager getFeedbackManager() {
        return feedbackManager;
    }

    public AppStateTracker getAppStateTracker() {
        return appStateTracker;
    }

    public void setAppStateTracker(AppStateTracker tracker) {
        this.appStateTracker = tracker;
    }

    public void setActivityMonitor(ActivityMonitor monitor) {
        this.activityMonitor = monitor;
    }

    public void setTouchOverlayManager(TouchOverlayManager manager) {
        this.touchOverlayManager = manager;
    }

    /**
     * Returns the same object as getTouchOverlayManager.
     */
    public TouchOverlayManager getOverlayController() {
        return touchOverlayManager;
    }

    public EventSink getEventSinkOwner() {
        return eventSinkOwner;
    }

    public ElapsedClock getElapsedClock() {
        return ElapsedClock.INSTANCE;
    }

    public JalvibexState getReportingState() {
        return state;
    }

    /** Frame capture is throttled while the last frame took longer than its slot. */
    public boolean shouldThrottleCapture() {
        // RecordingConfig.isThrottlingEnabled always returns true, so this depends only on whether
        // any thread holds captureLock.
        return recordingConfig.isThrottlingEnabled() && captureLock.isLocked();
    }

    public boolean isOverlayUpdateDisabled() {
        return config.isOverlayUpdateDisabled();
    }

    /** Cross-platform wrappers deliver touches out of order with frames. */
    public boolean hasDataOrderLimitation() {
        // Case-insensitive, so "Unity" and "XAMARIN" match as well.
        return isPlatform("xamarin") || isPlatform("unity");
    }

    public SystemGenerator getSystemGenerator() {
        return systemGenerator;
    }

    /**
     * Returns the same object as getReportingState and the public state field.
     */
    public JalvibexState getSessionState() {
        return state;
    }

    /**
     * Returns the same provider as getDeviceInfoProvider.
     */
    public DeviceInfoProvider getAppInfo() {
        return deviceInfoProvider;
    }

    /** Monotonic clock of the session. */
    public static final class ElapsedClock {
        static final ElapsedClock INSTANCE = new ElapsedClock();

        public long now(TimeUnit unit) {
            // elapsedRealtime counts milliseconds since boot, including deep sleep, so wall-clock
            // changes do not affect it. convert truncates, so 12,345 ms read with SECONDS gives
            // 12.
            return unit.convert(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
        }
    }
}
