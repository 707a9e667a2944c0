package com.bravevex.partd;

import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.data.IssueSeverity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The analytics SDK's reports, as the app starts it: a bug report with what the session recorded, crash reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void bugReportCarriesTheSessionsEventsTracesLogsAndAttributes() {
        SdkRun.start();
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", 250);
        JalvibexInternal.event("pay_clicked", params);
        JalvibexInternal.trace("balance_checks", 3);
        JalvibexInternal.log("balance screen shown");
        JalvibexInternal.setAttribute("plan", "gold");

        JalvibexInternal.upload("Balance is wrong", "Shows 0 after refresh", IssueSeverity.Major);

        JsonObject issue = SdkRun.uploadedIssue("Balance is wrong");
        assertEquals("Major", issue.get("severity").getAsString());
        assertEquals("Bug", issue.get("type").getAsString());
        assertEquals("standin-app-token", issue.get("app_token").getAsString());
        assertTrue(SdkRun.server().sessions.containsKey(issue.get("access_token").getAsString()));
        JsonObject files = SdkRun.bundle(issue);
        assertTrue(files.get("user_events.json").getAsString(), files.get("user_events.json").getAsString().contains("pay_clicked"));
        assertTrue(files.get("user_traces.json").getAsString(), files.get("user_traces.json").getAsString().contains("balance_checks"));
        assertTrue(files.get("logs.json").getAsString(), files.get("logs.json").getAsString().contains("balance screen shown"));
        assertTrue(files.get("manifest.json").getAsString().contains("\\\"plan\\\":\\\"gold\\\""));
    }

    @Test
    public void handledExceptionIsReportedAsAnErrorWithItsCrashFile() {
        SdkRun.start();

        JalvibexInternal.logException(new IllegalStateException("balance parse failed"));

        JsonObject issue = SdkRun.uploadedIssue("Handled java.lang.IllegalStateException");
        assertEquals("Error", issue.get("type").getAsString());
        assertEquals("balance parse failed", issue.get("description").getAsString());
        assertTrue(SdkRun.bundle(issue).get("crash.json").getAsString().contains("balance parse failed"));
    }

    @Test
    public void uncaughtExceptionIsReportedAsACrash() {
        SdkRun.start();

        JalvibexInternal.onUncaughtException(Thread.currentThread(), new ArithmeticException("divide by zero in split bill"));

        JsonObject issue = SdkRun.uploadedIssue("java.lang.ArithmeticException");
        assertEquals("Crash", issue.get("type").getAsString());
        assertTrue(SdkRun.bundle(issue).get("crash.json").getAsString().contains("divide by zero in split bill"));
    }
}
