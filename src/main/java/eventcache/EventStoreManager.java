/*
 * Routes incoming events into per-type buffers that write to session files, and merges those files
 * into export targets. Each add method first checks the disk memory level: most drop the event
 * unless the level is normal, while system events, internal logs and traces are only held back at
 * Critical. Then it hands the event to its buffer. openAll points each buffer registered in
 * storesByType at one session's file, and setMaxTimestamp sets the limit those buffers check in
 * acceptsEvent. The merge methods turn session ids into paths through StoreType.pathFor and export
 * the stored data, joining network events with their supplements and touches with skipped frames.
 */
package eventcache;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.resourcestore.SessionFileStore;
import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;
import com.jalvibex.library.serverapi.data.event.LogEvent;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.serverapi.data.event.TouchEvent;
import com.jalvibex.library.serverapi.data.event.Trace;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import app.events.EventCollector;
import app.events.SkipFrameFilter;
import json.JsonSerializer;
import app.logging.JalvibexLogger;
import network.SupplementFilter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * This class encapsulates access to all event stores (traces, network events, touches, etc.) that are stored in
 * memory until they are flushed to file.
 */
public final class EventStoreManager {

    //
    // STORE TYPES
    //

    public enum StoreType {
            /**
             * Each constant names one kind of stored event; pathFor maps it to that kind's file
             * for a session, and resolvePaths does this for a list of sessions.
             */
            UserTraces, SystemTraces, TouchEvents, UserGeneralEvents, SystemGeneralEvents, Logs, InternalLogs, NetworkEvents, NetworkEventsSupplements, SkippedFrames, ViewTree;

        /**
         * Delegates to the SessionFileStore path method for the type. Every current constant has
         * its own case, so the null default is not reached with them.
         */
        public static String pathFor(StoreType type, SessionFileStore store, String sessionId) {
            switch (type) {
                case UserTraces:
                    return store.userTracesPath(sessionId);
                case SystemTraces:
                    return store.systemTracesPath(sessionId);
                case TouchEvents:
                    return store.touchesPath(sessionId);
                case UserGeneralEvents:
                    return store.userEventsPath(sessionId);
                case SystemGeneralEvents:
                    return store.systemEventsPath(sessionId);
                case Logs:
                    return store.logsPath(sessionId);
                case InternalLogs:
                    return store.internalLogsPath(sessionId);
                case NetworkEvents:
                    return store.networkEventsPath(sessionId);
                case NetworkEventsSupplements:
                    return store.networkSupplementsPath(sessionId);
                case SkippedFrames:
                    return store.skippedFramesPath(sessionId);
                case ViewTree:
                    return store.viewTreesPath(sessionId);
                default:
                    return null;
            }
        }
    }

    //
    // Shared Data
    //

    public final HashMap<StoreType, EventFileWriter> storesByType = new HashMap<StoreType, EventFileWriter>();
    /**
     * One buffer per kind of event. Only those registered in storesByType by the initializer below
     * are reached by openAll and setMaxTimestamp.
     */
    public final TraceBuffer   systemTraces      = new TraceBuffer();
    public final TraceBuffer   userTraces        = new TraceBuffer();
    public final TouchEventBuffer touchEvents       = new TouchEventBuffer();
    public final GeneralEventStore systemGeneralEvents = new GeneralEventStore();
    public final GeneralEventStore userGeneralEvents   = new GeneralEventStore();
    public final LogStore      logs              = new LogStore();
    public final NetworkEventStore networkEvents = new NetworkEventStore();
    public final NetworkEventStore networkSupplements = new NetworkEventStore();
    public final InternalLogStore internalLogs = new InternalLogStore();
    public final SkipFrameEventBuffer skippedFrames      = new SkipFrameEventBuffer();
    public final ViewTreeEventBuffer viewTree = new ViewTreeEventBuffer();

    {
        // The map is filled once, at construction, and later read by openAll and setMaxTimestamp.
        storesByType.put(StoreType.SystemTraces, systemTraces);
        storesByType.put(StoreType.UserTraces, userTraces);
        storesByType.put(StoreType.TouchEvents, touchEvents);
        storesByType.put(StoreType.SystemGeneralEvents, systemGeneralEvents);
        storesByType.put(StoreType.UserGeneralEvents, userGeneralEvents);
        storesByType.put(StoreType.Logs, logs);
        storesByType.put(StoreType.NetworkEvents, networkEvents);
        storesByType.put(StoreType.NetworkEventsSupplements, networkSupplements);
        storesByType.put(StoreType.SkippedFrames, skippedFrames);
        storesByType.put(StoreType.ViewTree, viewTree);

        // Registers the ten system trace names with their value kinds (String or Number) on the
        // system trace buffer when the manager is built, before any recordEvent call can name
        // them.
        systemTraces.addTrace(new Trace().withType(Trace.Type.String.toString()).withName("view"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("cpu"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("app_cpu"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("ram_mem_system_free"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("disk_mem_free"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("sd_card_total"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("sd_card_free"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.String.toString()).withName("network"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.String.toString()).withName("app_state"));
        systemTraces.addTrace(new Trace().withType(Trace.Type.Number.toString()).withName("orientation"));
    }

    /**
     * Returns one path per session id, in the same order; an empty list gives an empty list.
     */
    public static ArrayList<String> resolvePaths(StoreType type, List<String> sessionIds) {
        SessionFileStore store = JalvibexCore.getInstance().getFileStore();
        ArrayList<String> paths = new ArrayList<String>(sessionIds.size());
        for (int i = 0; i < sessionIds.size(); i++) {
            paths.add(StoreType.pathFor(type, store, sessionIds.get(i)));
        }
        return paths;
    }

    //
    // TRACES
    //

    /**
     * @return the latest system trace event timestamp, 0 if there is none.
     */
    public long readLatestTimestamp(List<String> sessionIds) throws IOException {

        // Each system trace file is read as records, each a 4-byte big-endian length (the
        // ByteBuffer default) followed by that many bytes of a serialized HashMap of traces.
        ArrayList<String> paths = resolvePaths(StoreType.SystemTraces, sessionIds);

        ByteBuffer sizeBytes = ByteBuffer.allocate(Integer.SIZE / 8);
        byte[] dataBytes = null;
        BufferedInputStream stream = null;
        // Stays 0 when no file exists or no record holds a trace event.
        long endTs = 0;

        for (int i = 0; i < paths.size(); i++) {
            // Sessions with no trace file are skipped rather than failing the whole read.
            if (!new File(paths.get(i)).exists()) {
                continue;
            }

            try {
                stream = new BufferedInputStream(new FileInputStream(paths.get(i)));
                int count = stream.read(sizeBytes.array());
                // The loop goes on only while a full 4-byte length was read, so a short read at
                // end of file ends this file normally.
                while (count == sizeBytes.array().length) {
                    int partCount = sizeBytes.asIntBuffer().get(0);
                    // A zero or negative length is taken as a corrupt file: reading stops for this
                    // file, but the maximum found so far is kept and the next file is still read.
                    if (partCount <= 0) {
                        JalvibexLogger.logWarning("j", "Broken touches file: " + "[" + paths.get(i) + "]" + ". Part bytes count is " + partCount);
                        break;
                    }
                    // The data array is reused across records and files and only grows when a
                    // record is larger. Example: a 200-byte record allocates 300 bytes, so a later
                    // record of up to 300 bytes needs no new array.
                    if (dataBytes == null || dataBytes.length < partCount) {
                        // We multiply by 1.5 to reduce array allocations
                        dataBytes = new byte[3 * partCount / 2];
                    }
                    // A body shorter than its length prefix ends this file, keeping the timestamps
                    // already seen.
                    if (stream.read(dataBytes, 0, partCount) < partCount) {
                        JalvibexLogger.logWarning("j", "Broken touches file: " + "[" + paths.get(i) + "]");
                        break;
                    }
                    // Takes the largest timestamp over every event of every trace in the record;
                    // traces whose events list is null add nothing.
                    HashMap<String, Trace> events = SerializationUtils.deserialize(dataBytes);
                    for (Map.Entry<String, Trace> entry : events.entrySet()) {
                        if (entry.getValue().events != null) {
                            for (TraceEvent ev : entry.getValue().events) {
                                if (ev.timestamp > endTs) {
                                    endTs = ev.timestamp;
                                }
                            }
                        }
                    }
                    count = stream.read(sizeBytes.array());
                }
            } finally {
                // Closed in finally so an exception from a read or from deserialization still
                // releases the file; errors while closing are ignored.
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (IOException e) {
                    } // do nothing on close
                }
            }

        }
        return endTs;
    }

    //
    // CLEANUP
    //

    public void setMaxTimestamp(long timestamp) {
        // Sets the limit on each registered writer; from then on their acceptsEvent rejects events
        // later than it, except LogStore, which accepts every event.
        for (EventFileWriter store : storesByType.values()) {
            store.maxTimestamp = timestamp;
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    // Public accessors
    // //////////////////////////////////////////////////////////////////////////

    /**
     * See {@link TraceBuffer#recordEvent(String, TraceEvent)}.
     */
    public boolean addTrace(String name, TraceEvent event) {
        // filter traces in case disk level is "Critical"
        if (!"disk_memory_level".equals(name) && JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
            // only the listed traces are passed on to the listener
            if (TraceBuffer.immediateTraces.contains(name) && systemTraces.listener != null) {
                systemTraces.listener.onEvent(name, event.value);
            }
            // Returns false to tell the caller the trace was not recorded. The disk_memory_level
            // trace is exempt from this check and goes on to recordEvent.
            return false;
        }

        // For Xamarin, keep only the part of the view name after the last dot.
        if ("xamarin".equalsIgnoreCase(JalvibexCore.getInstance().getPlatform())) {
            if ("view".equals(name) && event != null && event.value instanceof String) {
                String value = (String) event.value;
                int nameStart = value.lastIndexOf('.');
                // The pre-increment moves past the dot. Example: "com.app.MainView" has its last
                // dot at 7, so nameStart becomes 8 and the value becomes "MainView". A value with
                // no dot, or one ending in a dot, is left unchanged.
                if (nameStart >= 0 && ++nameStart < value.length()) {
                    event.value = value.substring(nameStart);
                }
            }
        }

        // The result tells whether the system trace buffer recorded the event.
        return systemTraces.recordEvent(name, event);
    }

    /**
     * See {@link TouchEventBuffer#addEvent(TouchEvent, boolean)}.
     */
    public void addTouchEvent(TouchEvent event) {
        // Touches are dropped at any disk level other than normal; false is passed as logWarning.
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }

        touchEvents.addEvent(event, false);
    }

    /**
     * See {@link GeneralEventStore#addEvent(GeneralEvent, boolean)}.
     */
    public void addUserEvent(GeneralEvent event) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }
        // Parameter values that are not Boolean, String or number-like text are replaced in place
        // by their JSON form. Example: an Integer 42 stays, because its text "42" parses as a
        // number, while a list whose text is "[1, 2]" becomes its JSON string.
        if (event != null && event.params != null) {
            for (Map.Entry<String, Object> item : event.params.entrySet()) {
                if (item.getValue() != null
                        && !(item.getValue() instanceof Boolean)
                        && !(item.getValue() instanceof String)
                        && !NumberUtils.isNumber(item.getValue().toString())) {
                    item.setValue(JsonSerializer.serialize(item.getValue(), false));
                }
            }
        }
        // Unlike touches and network events, user events are added with logWarning set to true.
        userGeneralEvents.addEvent(event, true);
    }

    /**
     * See {@link GeneralEventStore#addEvent(GeneralEvent, boolean)}.
     */
    public void addSystemEvent(GeneralEvent event, boolean logWarning) {
        // System events are only dropped at Critical, so they are still stored at levels between
        // normal and Critical, where user events are already dropped.
        if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
            return;
        }
        systemGeneralEvents.addEvent(event, logWarning);
    }

    /**
     * See {@link InternalLogStore#addEvent(InternalLogEvent, boolean)}
     */
    public void addInternalLog(InternalLogEvent log) {
        // Same Critical-only check as system events; internal logs are added with logWarning true.
        if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
            return;
        }
        internalLogs.addEvent(log, true);
    }

    /**
     * See {@link NetworkEventStore#addEvent(NetworkEvent, boolean)}
     */
    public void addNetworkEvent(NetworkEvent event) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }
        // Copies the no-body reason from the custom data onto the event itself before it is
        // stored.
        if (event.custom != null) {
            event.no_body_reason = event.custom.no_body_reason;
        }
        // Supplements go to their own store and never touch the open-request map.
        if (event.isSupplement) {
            networkSupplements.addEvent(event, false);
        }
        else {
            // keep "before" events until their closing event arrives
            synchronized (networkEvents.lock2) {
                // A Before event is kept by id until any other event with the same id removes it.
                // What remains is read by mergeNetworkEvents as open requests; lock2 keeps these
                // writes apart from that read.
                if (event.type.equals(NetworkEventType.Before.toString())) {
                    networkEvents.byId.put(event.id, event);
                } else {
                    networkEvents.byId.remove(event.id);
                }
            }
            // Every non-supplement event is also buffered, whether it opened or closed a request.
            networkEvents.addEvent(event, false);
        }
    }

    public void addSkippedFrame(SkipFrameEvent event) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }
        skippedFrames.addEvent(event, false);
    }

    /**
     * See {@link LogStore#addEvent(LogEvent, boolean)}
     */
    public void addLog(String text, JalvibexLogLevel logLevel) {
        if (!DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
            return;
        }
        // A null level is stored as Info.
        if (logLevel == null) {
            logLevel = JalvibexLogLevel.Info;
        }
        logs.addEvent(new LogEvent().withSource(LogEvent.LogSource.Jalvibex).withLevel(logLevel.getIntValue()).withMessage(text), false);
    }

    //
    // File Operations
    //

    /**
     * See {@link EventFileWriter#prepareFile(String, Long, boolean, boolean)}
     */
    public void openAll(String sessionId, long from, boolean sticky) {
        SessionFileStore resourceStore = JalvibexCore.getInstance().getFileStore();
        for (Map.Entry<StoreType, EventFileWriter> item : storesByType.entrySet()) {
            String targetFilePath = StoreType.pathFor(item.getKey(), resourceStore, sessionId);
            // The overwrite flag is passed as true for every registered store, and the same start
            // timestamp and sticky flag go to each of them.
            item.getValue().prepareFile(targetFilePath, from, sticky, true);
        }
    }

    public void mergeLogs(String target, long timestamp, List<String> sessionIds) throws IOException {
        // The filter and extra-event arguments are null, so the logs are exported as stored.
        logs.exportToFile(resolvePaths(StoreType.Logs, sessionIds), timestamp, target, "logs", null, null, null);
    }

    /**
     * Requests that did not get a closing event yet are added with the given timestamp.
     */
    public void mergeNetworkEvents(String target, long timestamp, List<String> sessionIds) throws IOException {
        // Supplements up to the merge timestamp are gathered first, so the SupplementFilter used
        // in the export can match them to network events.
        EventCollector collector = new EventCollector<>();
        ArrayList<String> supplementPaths = resolvePaths(StoreType.NetworkEventsSupplements, sessionIds);
        networkSupplements.forEachEvent(supplementPaths, timestamp, collector);
        ArrayList<String> eventPaths = resolvePaths(StoreType.NetworkEvents, sessionIds);
        ArrayList supplements = collector.events;
        ArrayList<Event> openEvents = new ArrayList<>();
        synchronized (networkEvents.lock2) {
            for (NetworkEvent event : networkEvents.byId.values()) {
                // Only requests opened strictly before the merge time are included. Each is copied
                // and stamped with the merge time, leaving the stored original unchanged. Example:
                // a request at 1000 merged at 5000 yields a copy at 5000; one at 6000 is left out.
                if (event.timestamp < timestamp) {
                    Event copy = new NetworkEvent(event);
                    copy.timestamp = timestamp;
                    openEvents.add(copy);
                }
            }
        }
        // The copied open requests are passed as the last argument of exportToFile.
        networkEvents.exportToFile(eventPaths, timestamp, target, "events", new SupplementFilter(supplements), null, openEvents);
    }

    public void mergeSystemEvents(String target, long timestamp, List<String> sessionIds) throws IOException {
        systemGeneralEvents.exportToFile(resolvePaths(StoreType.SystemGeneralEvents, sessionIds), timestamp, target, "events", null, null, null);
    }

    public void mergeSystemTraces(String target, long timestamp, List<String> sessionIds) throws IOException {
        systemTraces.exportTraces(target, timestamp, resolvePaths(StoreType.SystemTraces, sessionIds));
    }

    /**
     * Waits for the pending skipped frames write, then merges the touch events together with the skipped frames.
     */
    public void mergeTouchEvents(String target, long timestamp, List<String> sessionIds) throws IOException {
        ArrayList<String> framePaths = resolvePaths(StoreType.SkippedFrames, sessionIds);
        // Waits for the skipped-frames store's pending flush before its files are read; a failed
        // or interrupted wait is logged and the merge goes on.
        Future closeFuture = skippedFrames.flushFuture;
        if (closeFuture != null) {
            try {
                closeFuture.get();
            } catch (Exception e) {
                JalvibexLogger.logError("h", "mCloseFileFuture failed", e);
            }
        }
        EventCollector collector = new EventCollector<>();
        // The skipped frames are collected first so the touch export can run them through
        // SkipFrameFilter.
        skippedFrames.forEachEvent(framePaths, timestamp, collector);
        ArrayList frames = collector.events;
        ArrayList<String> touchPaths = resolvePaths(StoreType.TouchEvents, sessionIds);
        touchEvents.exportToFile(touchPaths, timestamp, target, "events", new SkipFrameFilter(frames), null, null);
    }

    public void mergeUserEvents(String target, long timestamp, List<String> sessionIds) throws IOException {
        userGeneralEvents.exportToFile(resolvePaths(StoreType.UserGeneralEvents, sessionIds), timestamp, target, "events", null, null, null);
    }

    public void mergeUserTraces(String target, long timestamp, List<String> sessionIds) throws IOException {
        userTraces.exportTraces(target, timestamp, resolvePaths(StoreType.UserTraces, sessionIds));
    }

    public void mergeViewTrees(String target, long timestamp, List<String> sessionIds) throws IOException {
        // Waits for the view tree buffer's pending work before its files are exported.
        viewTree.waitForSubmit();
        viewTree.exportToFile(resolvePaths(StoreType.ViewTree, sessionIds), timestamp, target, "viewTrees", null, null, null);
    }

    /**
     * toString returns the lowercase text rather than the constant name.
     */
    public enum RecordingState {
        Paused("paused"),
        Active("active");

        private String value;

        RecordingState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum AppState {
        Foreground("foreground"),
        Background("background");

        private String value;

        AppState(String value) {
            this.value = value;
        }

        /**
         * Matches on the lowercase text, not the constant name: "background" gives Background,
         * while "Background" or null gives null.
         */
        public static AppState fromString(String text) {
            for (AppState state : values()) {
                if (state.toString().equals(text)) {
                    return state;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
