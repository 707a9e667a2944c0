/*
 * Acts as both the lifecycle callbacks and a trace provider. Each lifecycle event updates shared
 * state, then passes on to callbacks when they are set. Start and stop events keep a total count
 * and per-class counts under the object's lock. Create, start and resume events replace the weak
 * reference to the latest activity, and destroy clears it when it names the destroyed activity.
 * The secure-name set has its own separate lock.
 */
package monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalvibex.library.data.AppLifecycleListener;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

import app.monitor.ActivityStateProvider;

/**
 * Follows the app's activities for the SDK facade: started count, last activity, secure activity
 * names; forwards every callback to the facade's callbacks.
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks, ActivityStateProvider {
    /** Names of activities whose frames are masked. */
    public static final class SecureActivityList {
        /**
         * Guarded by locking the enclosing SecureActivityList, as the add and remove methods do.
         */
        public final HashSet<String> names = new HashSet<>();
    }

    public final SecureActivityList secureActivities = new SecureActivityList();
    public ActivityCallbacks callbacks;
    public AppLifecycleListener appLifecycleListener;
    public Reference<Activity> lastActivityRef;
    /**
     * Started-but-not-stopped counts keyed by class name; a name is removed rather than left at
     * zero.
     */
    private final HashMap<String, Integer> startedCounts = new HashMap<>();
    private int startedCount;
    /**
     * Set by the first create callback, so the first-activity hook fires at most once per monitor.
     */
    private boolean anyCreated;

    public void addSecureActivity(String name) {
        synchronized (secureActivities) {
            secureActivities.names.add(name);
        }
    }

    public void removeSecureActivity(String name) {
        synchronized (secureActivities) {
            secureActivities.names.remove(name);
        }
    }

    /** Number of started, not yet stopped activities. */
    public synchronized int getCount() {
        return startedCount;
    }

    public Activity getCurrentActivity() {
        Reference<Activity> ref = lastActivityRef;
        return ref == null ? null : ref.get();
    }

    /** An activity of this class is started. */
    public synchronized boolean isSensitiveScreen(Class<? extends Activity> activityClass) {
        // Looks up by exact class name, so any started instance of that class counts.
        Integer count = startedCounts.get(activityClass.getName());
        return count != null && count > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!anyCreated) {
            anyCreated = true;
            if (appLifecycleListener != null) {
                appLifecycleListener.onFirstActivityCreated(savedInstanceState);
            }
        }
        // Replaced on create, start and resume, so it points at the activity that most recently
        // reached any of those states.
        lastActivityRef = new WeakReference<>(activity);
        if (callbacks != null) {
            callbacks.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both counters change together under this object's lock, the same lock getCount and
        // isSensitiveScreen take.
        synchronized (this) {
            startedCount++;
            String name = activity.getClass().getName();
            Integer count = startedCounts.get(name);
            startedCounts.put(name, count == null ? 1 : count + 1);
        }
        lastActivityRef = new WeakReference<>(activity);
        if (callbacks != null) {
            callbacks.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastActivityRef = new WeakReference<>(activity);
        if (callbacks != null) {
            callbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (callbacks != null) {
            callbacks.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            // Clamped at zero so an unmatched stop cannot drive the count negative; for example, a
            // stop with a count of 0 leaves 0.
            startedCount = Math.max(0, startedCount - 1);
            String name = activity.getClass().getName();
            Integer count = startedCounts.get(name);
            // A count of 1 or a missing entry removes the name, so the map never holds zero.
            if (count != null && count > 1) {
                startedCounts.put(name, count - 1);
            } else {
                startedCounts.remove(name);
            }
        }
        if (callbacks != null) {
            callbacks.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (callbacks != null) {
            callbacks.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one referenced, so destroying a
        // background activity leaves the current one in place.
        if (getCurrentActivity() == activity) {
            lastActivityRef = null;
        }
        if (callbacks != null) {
            callbacks.onActivityDestroyed(activity);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /** The activity on screen, as the "view" trace. */
    @Override
    public HashMap<String, TraceEvent> getTraceEvents() {
        // Returns an empty map when no activity is held or the held one has been collected.
        HashMap<String, TraceEvent> events = new HashMap<>();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            events.put("view", new TraceEvent().withValue(activity.getClass().getName()));
        }
        return events;
    }
}
