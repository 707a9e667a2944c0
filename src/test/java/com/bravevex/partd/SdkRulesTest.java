/*
 * Checks three rules of the analytics SDK after SdkRun.start. A refused app token shuts the SDK
 * down, so later reports are not sent. Events and logs are dropped at critically low free storage
 * while a report still goes out. Two reports made together are each sent once. The last test
 * installs Robolectric shadows of EventBuffer.writeFile and JalvibexLogger.logError that record
 * the calling thread or the error and then call the real method. The kill test restores the SDK's
 * state in finally, as the SDK instance outlives the test.
 */
package com.bravevex.partd;

import android.os.AsyncTask;

import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.logging.JalvibexLogger;
import eventcache.EventBuffer;
import eventcache.EventFileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Rules the analytics SDK's jobs rest on: the server's kill switch, what it keeps when the device runs out of storage, reports made close together. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void serverRefusingTheAppTokenKillsTheSdkAndNothingIsSent() throws Exception {
        SdkRun.start();
        // The token joins the server's refused set before the upload below needs a session.
        SdkRun.server().rejectedAppTokens.add("standin-app-token");
        JalvibexCore.getInstance().getResourceStore().a((CreateSessionResponse) null);
        try {
            // This is the first upload after the refusal; the last session/create the server saw
            // must carry the refused token.
            JalvibexInternal.upload("After the token was revoked", "", IssueSeverity.Minor);

            SdkRun.await(() -> JalvibexCore.getInstance().shouldShutdown());
            assertEquals("standin-app-token", SdkRun.server().last("session/create").body.get("app_token").getAsString());
            // A second upload is made after shutdown, followed by 8 × 250 ms = 2 s of idling for
            // anything it might send.
            JalvibexInternal.upload("Second try", "", IssueSeverity.Minor);
            SdkRun.idle(8);
            // Neither summary may appear in the server's issues; 'revoked' is part of the first
            // one.
            assertFalse(SdkRun.server().issues.toString(), SdkRun.server().issues.toString().contains("revoked"));
            assertFalse(SdkRun.server().issues.toString().contains("Second try"));
        } finally {
            // The kill lasts as long as the process; here that is the JVM that runs the next test classes.
            SdkRun.server().rejectedAppTokens.clear();
            // killed is private, so it is cleared by reflection on the singleton, and then the
            // resource store's own flag is cleared, so neither keeps the SDK shut for later
            // classes.
            Field killed = JalvibexCore.class.getDeclaredField("killed");
            killed.setAccessible(true);
            killed.setBoolean(JalvibexCore.getInstance(), false);
            JalvibexCore.getInstance().getResourceStore().setKilled(false);
            JalvibexCore.getInstance().getResourceStore().a((CreateSessionResponse) null);
        }
    }

    @Test
    public void atCriticalStorageEventsAndLogsAreDroppedButTheReportIsStillSent() {
        SdkRun.start();
        JalvibexInternal.event("kept_before");
        // Root now reports 4,000 of 1,000,000 blocks free (0.4%), where SdkRun.start registered
        // 500,000; the event logged before this line had room to spare.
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

    /**
     * Two reports made close together (an upload and a caught exception) each arrive once; no send fails and no empty
     * report folder stays. Every store write, a report's flush included, runs on the SDK's I/O thread, and a flush
     * made on that thread does not wait on itself.
     */
    @Test
    @Config(shadows = {SdkErrors.class, StoreWrites.class}, instrumentedPackages = {"app.logging", "eventcache"})
    public void reportsMadeTogetherAreSentOnceAndLeaveNoEmptyFolder() throws Exception {
        SdkRun.start();
        // Forgets the writes made during start, so only the writes of the two reports are checked.
        StoreWrites.threads.clear();

        JalvibexInternal.upload("Balance is wrong", "", IssueSeverity.Major);
        JalvibexInternal.logException(new IllegalStateException("balance parse failed"));

        SdkRun.uploadedIssue("Balance is wrong");
        SdkRun.uploadedIssue("Handled java.lang.IllegalStateException");
        FutureTask<Void> sendsDone = new FutureTask<>(() -> null); // queued behind the sends
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this empty task is done,
        // every send queued before it on that executor has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(sendsDone);
        SdkRun.await(sendsDone::isDone);
        for (String summary : new String[] {"Balance is wrong", "Handled java.lang.IllegalStateException"}) {
            assertEquals(summary, 1, SdkRun.server().issues.values().stream().filter(i -> summary.equals(i.get("summary").getAsString())).count());
        }
        // These are the gen_ entries in the SDK's folder under the app's files dir; listFiles
        // gives null if the folder is missing, which would fail on gens.length.
        File[] gens = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jalvibex").listFiles(f -> f.getName().startsWith("gen_"));
        assertEquals(Arrays.toString(gens), 0, gens.length);
        // '[]' is how an empty list prints, so no logged error may mention a failed send.
        assertEquals("[]", SdkErrors.logged.stream().filter(e -> e.contains("Failed to send")).collect(Collectors.toList()).toString());
        // A task that returns its own thread tells which thread the I/O executor runs on.
        Thread io = JalvibexCore.getInstance().getIoExecutor().submit(Thread::currentThread).get();
        // Set equality means at least one write was recorded and every one of them ran on that
        // thread; an empty record fails too.
        assertEquals(Collections.singleton(io), new HashSet<>(StoreWrites.threads));
        // A flush of every event store's writer, made from the I/O thread, must finish within 5 s;
        // a flush that waited on its own thread would time out.
        JalvibexCore.getInstance().getIoExecutor().submit(() -> JalvibexCore.getInstance().getEventStore().storesByType.values().forEach(EventFileWriter::flush)).get(5, TimeUnit.SECONDS);
    }

    /** The threads a store's events are written to its file on. */
    @Implements(EventBuffer.class)
    public static class StoreWrites {
        static final List<Thread> threads = new CopyOnWriteArrayList<>();
        @RealObject
        private EventBuffer<?> store;

        @Implementation
        protected void writeFile(String file) {
            // Notes the calling thread, then runs the real write through the reflector, so the
            // write itself is unchanged.
            threads.add(Thread.currentThread());
            reflector(Writer.class, store).writeFile(file);
        }

        @ForType(EventBuffer.class)
        interface Writer {
            @Direct
            void writeFile(String file);
        }
    }

    /** The SDK's internal log as it takes an error (it keeps no file that stays readable here): noted, then logged as the SDK logs it. */
    @Implements(JalvibexLogger.class)
    public static class SdkErrors {
        static final List<String> logged = new CopyOnWriteArrayList<>();

        @Implementation
        protected static InternalLogEvent logError(String component, String message, Throwable throwable) {
            // Each error is noted as 'component: message: throwable' before the real static
            // logError runs and its event is returned.
            logged.add(component + ": " + message + ": " + throwable);
            return reflector(Logger.class).logError(component, message, throwable);
        }

        @ForType(JalvibexLogger.class)
        interface Logger {
            @Static
            @Direct
            InternalLogEvent logError(String component, String message, Throwable throwable);
        }
    }
}
