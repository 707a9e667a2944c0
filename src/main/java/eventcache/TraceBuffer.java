/*
 * Records named traces, each a list of timestamped values, and keeps the last value per name.
 * recordEvent adds an event to its trace only when the value changed, and writeFile appends the
 * gathered trace map to the current file as one length-prefixed serialized part. closeFile hands
 * unwritten traces to savedTraces and queues StreamCloser2. prepareFile seeds each new file with
 * the current value of every trace. loadTraces reads the parts back, merges them by name, clips
 * them to a start time and drops repeated values; exportTraces writes the result as JSON.
 */
package eventcache;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.serverapi.data.event.Trace;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.StringUtils;

import app.events.JsonEventWriter;
import logging.AccountListAdapter;
import app.logging.JalvibexLogger;
import app.monitor.EventSink;
import monitor.TraceSnapshot;
import json.JsonConvertible;
import json.JsonSerializer;
import files.FileHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.PopupAndListHelpers;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONObject;

public final class TraceBuffer extends EventFileWriter {
    // Traces whose changes are reported to the listener
    public static final HashSet<String> immediateTraces = new HashSet<>(Arrays.asList("network", "app_state"));
    // Traces left out of the export when they hold a single event
    public static final HashSet<String> singleEventTraces = new HashSet<>(Arrays.asList("scaled_density"));
    /**
     * Outlives file switches; it is used for change detection and to seed each new file.
     */
    public final ConcurrentHashMap<String, TraceEvent> latestEvents = new ConcurrentHashMap<>();
    /**
     * When set, prepareFile seeds from this snapshot instead of latestEvents, and loadTraces may
     * move a trace's first event back to minTimestamp.
     */
    public TraceSnapshot restoredEvents;

    /**
     * recordEvent reads this outside lock.
     */
    public volatile EventSink listener;
    public final HashMap<String, Trace> traces = new HashMap<>();
    /**
     * Traces moved here by closeFile so a write after the switch still covers them.
     */
    public HashMap<String, Trace> savedTraces;
    /**
     * Out-parameter set by putEvent when the listener should be told of a change.
     */
    public final AccountListAdapter<Boolean> changedFlag = new AccountListAdapter<>();
    public final TimestampComparator timestampComparator;

    public TraceBuffer() {
        timestampComparator = new TimestampComparator();
    }

    /**
     * Always switches and returns true; under critical disk level the file is opened but not
     * seeded. Seeding passes checkDuplicate false, so every current value is recorded even though
     * it matches latestEvents.
     */
    @Override
    public final boolean prepareFile(final String file, Long timestamp, boolean newSatrt, boolean isForced) {
        maxTimestamp = null;
        synchronized (lock) {
            closeFile();
            currentFile = file;
            if (JalvibexCore.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Critical) {
                return true;
            }
            if (restoredEvents != null) {
                HashMap<String, TraceEvent> events = restoredEvents.getEvents();
                // An empty snapshot returns without scheduling a write.
                if (events.size() == 0) {
                    return true;
                }
                for (Map.Entry<String, TraceEvent> event : events.entrySet()) {
                    if (timestamp != null) {
                        event.getValue().timestamp = timestamp;
                    }
                    putEvent(event.getKey(), event.getValue(), false, false, true, null);
                }
                scheduleWrite();
            } else {
                TraceEvent event;
                for (Map.Entry<String, TraceEvent> traceEvent : latestEvents.entrySet()) {
                    event = traceEvent.getValue();
                    if (timestamp != null) {
                        // A clone is restamped rather than the stored object, which may also sit
                        // in an earlier trace list that is still waiting to be written.
                        event = SerializationUtils.clone(event);
                        event.timestamp = timestamp;
                    }
                    putEvent(traceEvent.getKey(), event, false, false,  true, null);
                }
                scheduleWrite();
            }
            return true;
        }
    }

    /**
     * Where a name exists on both sides and both have lists, the new events are appended to the
     * saved trace; otherwise the new trace replaces the saved one.
     */
    @Override
    public final void closeFile() {
        synchronized (lock) {
            String file = currentFile;
            if (file == null) {
                return;
            }
            if (traces.size() > 0) {
                if (savedTraces == null) {
                    savedTraces = new HashMap<>(traces);
                } else {
                    for (Map.Entry<String, Trace> entry : traces.entrySet()) {
                        Trace saved = savedTraces.get(entry.getKey());
                        if (saved == null || saved.events == null) {
                            savedTraces.put(entry.getKey(), entry.getValue());
                        } else if (entry.getValue().events != null) {
                            saved.events.addAll(entry.getValue().events);
                        }
                    }
                }
                traces.clear();
            }
            flushFuture = JalvibexCore.getInstance().getIoExecutor().submit(new StreamCloser2(this));
            currentFile = null;
        }
    }

    /**
     * Writes savedTraces when it is set, otherwise traces; the chosen map is copied and cleared
     * under lock and serialized outside it.
     */
    @Override
    public final void writeFile(String file) {
        try {
            if (output == null) {
                File stateFile = new File(file);
                if (!FileHelper.ensureParentExists(stateFile)) {
                    return;
                }
                output = new BufferedOutputStream(new FileOutputStream(stateFile));
            }
            HashMap<String, Trace> tmpTraces = null;
            synchronized (lock) {
                tmpTraces = savedTraces != null ? savedTraces : traces;
                HashMap<String, Trace> copy = new HashMap<String, Trace>(tmpTraces);
                tmpTraces.clear();
                savedTraces = null;
                pendingWrite = true;
                tmpTraces = copy;
            }
            // Each part is a 4-byte length followed by the serialized trace map
            byte[] rawData = SerializationUtils.serialize(tmpTraces);
            ((Buffer) sizeBuffer).reset();
            sizeBuffer.putInt(rawData.length);
            output.write(sizeBuffer.array());
            output.write(rawData);
            output.flush();
        } catch (final Exception e) {
            JalvibexLogger.logError("j", "Couldn't write events to file [" + file + "]", e);
        } catch (final OutOfMemoryError oom) {
            JalvibexLogger.logError("j", "Couldn't write events to file [" + file + "]", oom);
        }
    }

    /**
     * Replaces any trace already stored under the same name.
     */
    public final void addTrace(Trace trace) {
        traces.put(trace.name, trace);
    }

    /**
     * events must be an ArrayList, since it is cast. Any existing file is deleted before writing,
     * and errors while closing are ignored.
     */
    public final void exportTraces(String file, long minTimestamp, List<String> events) throws IOException {
        String header = StringUtils.formatWithDefaultLocale("'{'\"{0}\":[", "traces");
        String footer = StringUtils.formatWithDefaultLocale("],\"version\":{0}'}'", 1);
        FileHelper.deleteFile(file);
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        try {
            writer.append(header);
            Trace[] loadedTraces = loadTraces((ArrayList<String>)events, minTimestamp);
            JsonEventWriter<Trace> jsonWriter = new JsonEventWriter<>(writer);
            for (Trace trace : loadedTraces) {
                jsonWriter.write(trace);
            }
            writer.append(footer);
        } finally {
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns false for a null name. latestEvents is updated even with no file open; the event
     * joins its trace only when a file is open and acceptsEvent allows it. True means the value
     * changed while a file was open, and a write is then scheduled.
     */
    public final boolean recordEvent(String name, TraceEvent traceEvent) {
        if (name == null) {
            return false;
        }
        boolean isRecording;
        boolean notifyListener;
        synchronized (lock) {
            isRecording = putEvent(name, traceEvent, true, true, currentFile != null && acceptsEvent(traceEvent), changedFlag)
                    && currentFile != null;
            notifyListener = changedFlag.value;
            if (isRecording) {
                scheduleWrite();
            }
        }
        // The listener is called outside lock and gets valueForListener when that is set.
        if (notifyListener && listener != null) {
            listener.onEvent(name, traceEvent.valueForListener != null ? traceEvent.valueForListener : traceEvent.value);
        }
        return isRecording;
    }

    /**
     * Callers hold lock, since traces is shared. Returns false only when checkDuplicate is set and
     * the value is unchanged.
     */
    public final boolean putEvent(String name, TraceEvent traceEvent, boolean checkDuplicate, boolean checkImmediateTrace, boolean recordEvent, AccountListAdapter<Boolean> resultFlag) {
        Trace trace;
        boolean convertValue = false;
        if (!traces.containsKey(name)) {
            trace = new Trace().withName(name);
            if (traceEvent.value == null) {
                trace.type = Trace.Type.String.toString();
            } else if (traceEvent.value instanceof Boolean) {
                trace.type = Trace.Type.Bool.toString();
            } else if (NumberUtils.isNumber(traceEvent.value.toString())) {
                trace.type = Trace.Type.Number.toString();
            } else {
                trace.type = Trace.Type.String.toString();
                convertValue = !(traceEvent.value instanceof String);
            }
            traces.put(name, trace);
        } else {
            trace = traces.get(name);
            // On an existing trace, any value that is not null, a String, a Boolean or numeric
            // text is converted, whatever the trace type.
            convertValue = traceEvent.value != null &&
                    !(traceEvent.value instanceof String) &&
                    !(traceEvent.value instanceof Boolean) &&
                    !NumberUtils.isNumber(traceEvent.value.toString());
        }
        // Replaces traceEvent.value in place with JSON text; a JsonConvertible whose toJsonObject
        // returns null becomes null.
        if (convertValue) {
            if (traceEvent.value instanceof JsonConvertible) {
                JSONObject serializedValue = ((JsonConvertible)traceEvent.value).toJsonObject();
                traceEvent.value = serializedValue == null ? null : serializedValue.toString();
            } else {
                traceEvent.value = JsonSerializer.toJson(traceEvent.value, false);
            }
        }
        // Compares the converted value, so two objects that serialize to the same JSON count as
        // unchanged.
        boolean hasChanged = !latestEvents.containsKey(name) ||
                               !ObjectUtils.equals(latestEvents.get(name).value, traceEvent.value);
        if (checkDuplicate && !hasChanged) {
            if (resultFlag != null) {
                resultFlag.value = false;
            }
            return false;
        }
        if (resultFlag != null) {
            resultFlag.value = checkImmediateTrace && hasChanged && immediateTraces.contains(name);
        }
        if (recordEvent) {
            if (trace.events == null) {
                trace.events = new ArrayList<>();
            }
            trace.events.add(traceEvent);
        }
        // Updated even when recordEvent is false.
        latestEvents.put(name, traceEvent);
        return true;
    }

    /**
     * For each name, the first trace read is kept and later event lists are appended to it. A
     * broken part stops reading only its own file.
     */
    public final Trace[] loadTraces(ArrayList<String> events, long minTimestamp) throws IOException {
        HashMap<String, Trace> eventList = new HashMap<>();
        ByteBuffer buffer = ByteBuffer.allocate(4);
        byte[] rawData = null;
        for (int i = 0; i < events.size(); ++i) {
            if (!new File(events.get(i)).exists()) {
                continue;
            }
            BufferedInputStream input = null;
            try {
                input = new BufferedInputStream(new FileInputStream(events.get(i)));
                // Read parts of a 4-byte length followed by the serialized trace map
                while (true) {
                    int count = input.read(buffer.array());
                    if (count != 4) {
                        break;
                    }
                    int bytesCount = buffer.asIntBuffer().get(0);
                    if (bytesCount <= 0) {
                        JalvibexLogger.logWarning("j", "Broken touches file: [" + events.get(i) + "]. Part bytes count is " + bytesCount);
                        break;
                    }
                    if (rawData == null || rawData.length < bytesCount) {
                        rawData = new byte[bytesCount * 3 / 2];
                    }
                    int read = input.read(rawData, 0, bytesCount);
                    if (read < bytesCount) {
                        JalvibexLogger.logWarning("j", "Broken touches file: [" + events.get(i) + "]");
                        break;
                    }

                    HashMap<String, Trace> traces = (HashMap<String, Trace>)SerializationUtils.deserialize(rawData);
                    for (Map.Entry<String, Trace> trace : traces.entrySet()) {
                        if (eventList.containsKey(trace.getKey())) {
                            if (trace.getValue().events == null) {
                                continue;
                            }
                            Trace oldTrace = eventList.get(trace.getKey());
                            if (oldTrace.events == null) {
                                oldTrace.events = new ArrayList<>(trace.getValue().events.size());
                            }
                            oldTrace.events.addAll(trace.getValue().events);
                            continue;
                        }
                        eventList.put(trace.getKey(), trace.getValue());
                    }
                }
            } finally {
                if (input != null) {
                    try {
                        input.close();
                        input = null;
                    } catch (IOException e) {
                    }
                }
            }
        }
        // Move the last event before minTimestamp up to minTimestamp and drop the older ones
        for (Trace traceEvent : eventList.values()) {
            List<TraceEvent> events1 = traceEvent.events;
            if (PopupAndListHelpers.isNullOrEmpty(events1)) {
                continue;
            }
            Collections.sort(events1, timestampComparator);
            int index = -1;
            // Leaves index at the last event before minTimestamp. For timestamps 5, 8 and 12 with
            // minTimestamp 10, index is 1: the event at 8 becomes 10, index falls to 0 and one
            // event is removed, leaving 10 and 12.
            for (int j = 0; j < events1.size() && events1.get(j).timestamp < minTimestamp; index = j++);
            if (index >= 0) {
                events1.get(index).timestamp = minTimestamp;
                --index;
            } else if (restoredEvents != null) {
                events1.get(0).timestamp = minTimestamp;
            }
            if (index < 0) {
                continue;
            }
            for (int j = 0; j <= index; events1.remove(0), ++j);
        }
        // Drop consecutive events with an unchanged value
        for (Trace traceEvent : eventList.values()) {
            if (traceEvent.events == null || traceEvent.events.size() < 2) {
                continue;
            }
            Object prevValue = traceEvent.events.get(0).value;
            int i = 1;
            while (i < traceEvent.events.size()) {
                // i advances only past kept events, so values A, A, B, B, A become A, B, A.
                if (ObjectUtils.equals(traceEvent.events.get(i).value, prevValue)) {
                    traceEvent.events.remove(i);
                } else {
                    prevValue = traceEvent.events.get(i).value;
                    ++i;
                }
            }
        }
        for (String trace : singleEventTraces) {
            if (!eventList.containsKey(trace)) {
                continue;
            }
            List<TraceEvent> traces = eventList.get(trace).events;
            // A trace with a null list is kept.
            if (traces != null && traces.size() == 1) {
                eventList.remove(trace);
            }
        }
        // The order follows the HashMap and is not sorted.
        return eventList.values().toArray(new Trace[eventList.values().size()]);
    }
}
