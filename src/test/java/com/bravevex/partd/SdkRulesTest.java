package com.bravevex.partd;

import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.c_2;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the analytics SDK's jobs rest on: the server's kill switch, and what it keeps when the device runs out of storage. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void serverRefusingTheAppTokenKillsTheSdkAndNothingIsSent() throws Exception {
        SdkRun.start();
        SdkRun.server().rejectedAppTokens.add("standin-app-token");
        c_2.v().B().a((CreateSessionResponse) null);
        try {
            JalvibexInternal.upload("After the token was revoked", "", IssueSeverity.Minor);

            SdkRun.await(() -> c_2.v().shouldShutdown());
            assertEquals("standin-app-token", SdkRun.server().last("session/create").body.get("app_token").getAsString());
            JalvibexInternal.upload("Second try", "", IssueSeverity.Minor);
            SdkRun.idle(8);
            assertFalse(SdkRun.server().issues.toString(), SdkRun.server().issues.toString().contains("revoked"));
            assertFalse(SdkRun.server().issues.toString().contains("Second try"));
        } finally {
            // The kill lasts as long as the process; here that is the JVM that runs the next test classes.
            SdkRun.server().rejectedAppTokens.clear();
            Field killed = c_2.class.getDeclaredField("killed");
            killed.setAccessible(true);
            killed.setBoolean(c_2.v(), false);
            c_2.v().B().setKilled(false);
            c_2.v().B().a((CreateSessionResponse) null);
        }
    }

    @Test
    public void atCriticalStorageEventsAndLogsAreDroppedButTheReportIsStillSent() {
        SdkRun.start();
        JalvibexInternal.event("kept_before");
        ShadowStatFs.registerStats("/", 1_000_000, 4_000, 4_000);

        JalvibexInternal.event("dropped_when_full");
        JalvibexInternal.log("dropped log");
        JalvibexInternal.upload("Storage full", "", IssueSeverity.Minor);

        JsonObject files = SdkRun.bundle(SdkRun.uploadedIssue("Storage full"));
        String events = files.get("user_events.json").getAsString();
        assertTrue(events, events.contains("kept_before"));
        assertFalse(events, events.contains("dropped_when_full"));
        assertFalse(files.get("logs.json").getAsString().contains("dropped log"));
    }
}
