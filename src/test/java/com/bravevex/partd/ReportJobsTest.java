/*
 * Checks the reports the analytics SDK uploads once SdkRun.start has relaunched it. One test
 * records an event, a trace, a log line and an attribute, uploads a Major bug report and finds
 * each of them in its bundle's files. Two tests report a caught and an uncaught exception and
 * check the issue type and the crash file. The last feeds accelerometer readings until the report
 * screen opens, then fills the screen in and sends it. Each check waits in SdkRun.uploadedIssue
 * until the analytics server holds an uploaded issue with the given summary.
 */
package com.bravevex.partd;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.send.SendBundleActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Date;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analytics SDK's reports, as the app starts it: a bug report with what the session recorded, one from a shake, crash reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void bugReportCarriesTheSessionsEventsTracesLogsAndAttributes() {
        // The recording calls come after launch, so they fall within the session the report
        // carries.
        SdkRun.start();
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", 250);
        // The params hold a number and a Date; the Date is checked below to be written as an
        // ISO-8601 UTC time with milliseconds.
        params.put("paid_at", new Date(1_709_288_130_000L));
        JalvibexInternal.event("pay_clicked", params);
        JalvibexInternal.trace("balance_checks", 3);
        JalvibexInternal.log("balance screen shown");
        JalvibexInternal.setAttribute("plan", "gold");

        JalvibexInternal.upload("Balance is wrong", "Shows 0 after refresh", IssueSeverity.Major);

        JsonObject issue = SdkRun.uploadedIssue("Balance is wrong");
        assertEquals("Major", issue.get("severity").getAsString());
        assertEquals("Bug", issue.get("type").getAsString());
        // The issue carries the token given at launch and the access token of a session the
        // analytics server holds.
        assertEquals("standin-app-token", issue.get("app_token").getAsString());
        assertTrue(SdkRun.server().sessions.containsKey(issue.get("access_token").getAsString()));
        JsonObject files = SdkRun.bundle(issue);
        String events = files.get("user_events.json").getAsString();
        assertTrue(events, events.contains("pay_clicked"));
        assertTrue("a date as the SDK's other times", events.contains("\"paid_at\":\"2024-03-01T10:15:30.000Z\""));
        assertTrue(files.get("user_traces.json").getAsString(), files.get("user_traces.json").getAsString().contains("balance_checks"));
        assertTrue(files.get("logs.json").getAsString(), files.get("logs.json").getAsString().contains("balance screen shown"));
        // The quotes are escaped because in manifest.json the attributes sit inside a JSON string.
        assertTrue(files.get("manifest.json").getAsString().contains("\\\"plan\\\":\\\"gold\\\""));
    }

    @Test
    public void handledExceptionIsReportedAsAnErrorWithItsCrashFile() {
        SdkRun.start();

        JalvibexInternal.logException(new IllegalStateException("balance parse failed"));

        // A handled exception's summary is 'Handled ' followed by the class's full name, and its
        // message becomes the description.
        JsonObject issue = SdkRun.uploadedIssue("Handled java.lang.IllegalStateException");
        assertEquals("Error", issue.get("type").getAsString());
        assertEquals("balance parse failed", issue.get("description").getAsString());
        assertTrue(SdkRun.bundle(issue).get("crash.json").getAsString().contains("balance parse failed"));
    }

    @Test
    public void uncaughtExceptionIsReportedAsACrash() {
        SdkRun.start();

        // The method is called directly with the current thread instead of throwing, so the test
        // thread goes on; the summary here is the class name alone.
        JalvibexInternal.onUncaughtException(Thread.currentThread(), new ArithmeticException("divide by zero in split bill"));

        JsonObject issue = SdkRun.uploadedIssue("java.lang.ArithmeticException");
        assertEquals("Crash", issue.get("type").getAsString());
        assertTrue(SdkRun.bundle(issue).get("crash.json").getAsString().contains("divide by zero in split bill"));
    }

    @Test
    public void shakingThePhoneOpensTheReportScreenWhoseReportIsSent() {
        // A phone has an accelerometer; Robolectric's device has no sensor until one is added.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
        // The sensor is added before SdkRun.start, so it is present when the SDK launches.
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity activity = SdkRun.start();

        for (int i = 0; i < 20; i++) { // 400 ms of hard shaking, a reading every 20 ms
            // Each reading has 20 m/s² on x and gravity on z. Timestamps are in nanoseconds, so i
            // × 20,000,000 runs from 0 to 380 ms.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {20f, 0f, 9.8f})
                    .setTimestamp(i * 20_000_000L).build());
        }
        // Four 250 ms steps give one second for the shake to lead to the report screen being
        // requested.
        SdkRun.idle(4);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the report screen is built from it by
        // hand.
        SendBundleActivity screen = Robolectric.buildActivity(SendBundleActivity.class, shown).setup().get();
        // The views are found by index: child 0 is the description box and child 2 is the send
        // button.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Shook on a failed payment");
        SdkRun.click(form.getChildAt(2));

        JsonObject issue = SdkRun.uploadedIssue("Shook on a failed payment");
        assertEquals("Bug", issue.get("type").getAsString());
        // The source type shows that the report came from shaking.
        assertEquals("ShakeDevice", issue.getAsJsonObject("source").get("type").getAsString());
    }
}
