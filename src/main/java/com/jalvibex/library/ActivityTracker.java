/*
 * Interface through which the core reports activity state: the current activity, activity start
 * times, multi-window mode, how many activities are started and whether sensitive or send-bundle
 * activities are present. Tracking can be switched off and on.
 */
package com.jalvibex.library;

import android.app.Activity;

import com.jalvibex.library.data.MultiWindowMode;

import java.util.List;
import java.util.Map;

/** The activity tracker of the core (JalvibexCore.getActivityTracker()): current activity, start times, sensitive state. */
public interface ActivityTracker {
    Activity getCurrentActivity();

    void collectStartTimestamps(List<Map.Entry<String, Long>> entries);

    MultiWindowMode getMultiWindowMode();

    <T extends Activity> boolean isActivityStarted(Class<T> activityClass);

    boolean hasSensitiveActivity();

    boolean hasSendBundleActivities();

    int getStartedCount();

    boolean isMultiWindow();

    void disableTracking();

    void enableTracking();

    boolean isSensitiveSession();

    /**
     * Default that only forwards to collectStartTimestamps, so an implementer has to provide just
     * that one method.
     */
    default void fillActivityTimestamps(List<Map.Entry<String, Long>> entries) {
        collectStartTimestamps(entries);
    }
}
