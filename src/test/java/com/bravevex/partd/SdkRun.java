package com.bravevex.partd;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.send.JalvibexApiClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.AnalyticsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start as the analytics SDK's jobs see it, and waits for what the SDK sends from its own threads. */
public final class SdkRun {
    private SdkRun() {
    }

    /** Starts the stand-ins and MainActivity (MyApplication has launched the SDK) on a device with 2 GB of free storage. */
    static MainActivity start() {
        ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        StartProgram.Servers.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The SDK lives as long as the JVM while Robolectric makes an Application per test: each test
        // stops the session an earlier test's application launched and launches its own.
        JalvibexInternal.stop();
        // An AsyncTask is marked finished by a message on the main looper, and Robolectric drops the messages an
        // earlier test left queued: a session task that an earlier test's application started (and that failed,
        // its server stopped) would stay RUNNING in the JVM-wide SDK, which then never opens a session again
        // and sends nothing. A device keeps its looper; here that stale task is let go.
        try {
            Field sessionTask = JalvibexApiClient.class.getDeclaredField("sessionTask");
            sessionTask.setAccessible(true);
            AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) sessionTask.get(JalvibexApiClient.getInstance());
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                sessionTask.set(JalvibexApiClient.getInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JalvibexInternal.launch(activity.getApplication(), "standin-app-token");
        idle(20);
        return activity;
    }

    static AnalyticsServer server() {
        return StartProgram.Servers.analytics;
    }

    static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Clicks the view as a user can: only when it is shown and enabled. */
    static void click(View view) {
        assertTrue("the view is shown and enabled", view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Idles the main looper until background work (the SDK's, or an image loader's) has made the condition true (30 s at most). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for the SDK", condition.getAsBoolean());
    }

    /** The issue with this summary once its bundle is uploaded. */
    static JsonObject uploadedIssue(String summary) {
        await(() -> find(summary) != null);
        return find(summary);
    }

    /** The files of the issue's uploaded bundle, name to text. */
    static JsonObject bundle(JsonObject issue) {
        for (Map.Entry<String, JsonObject> e : server().issues.entrySet()) {
            if (e.getValue() == issue) {
                return server().uploads.get(e.getKey()).getAsJsonObject("files");
            }
        }
        throw new AssertionError("no bundle for " + issue);
    }

    private static JsonObject find(String summary) {
        for (JsonObject issue : server().issues.values()) {
            if (summary.equals(issue.get("summary").getAsString()) && issue.has("uploaded")) {
                return issue;
            }
        }
        return null;
    }
}
