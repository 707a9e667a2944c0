/*
 * Buffers events of one type and appends them to the current file as length-prefixed serialized
 * lists, then reads such files back for JSON export. While a file is open, addEvent and
 * submitEvents put accepted events into events and schedule a write; with no file open, events
 * flagged ignoreDuplications wait in pendingEvents. writeFile drains writingEvents or events under
 * lock and serializes outside it. closeFile moves unwritten events to writingEvents and queues the
 * stream close, after which prepareFile opens the next file and replays pendingEvents into it.
 */
package eventcache;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.util.IoUtils;
import com.jalvibex.library.util.StringUtils;

import app.events.EventFilter;
import app.events.EventStage;
import app.events.JsonEventWriter;
import app.logging.JalvibexLogger;
import events.OverflowState;
import json.JsonConvertible;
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
import java.util.HashSet;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.SerializationUtils;

public abstract class EventBuffer<T extends Event> extends EventFileWriter {
    public String logTag;
    public final ArrayList<T> events = new ArrayList<T>();
    /**
     * Filled by closeFile so a write running after the switch still covers those events; while it
     * is set, writeFile takes only this list and leaves events for a later call.
     */
    public ArrayList<T> writingEvents;
    /**
     * Events held while no file is open or acceptsEvent rejects them; prepareFile replays them
     * into the next file.
     */
    public final ArrayList<T> pendingEvents = new ArrayList<T>();
    public Future<?> submitFuture;

    public EventBuffer(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Switches only when forced or when no file is open, and returns whether it switched.
     * currentFile must be set before submitEvents runs, since that method ignores calls while it
     * is null. Pending events are deduplicated through a HashSet, which relies on equals and
     * hashCode of T and loses their order.
     */
    @Override
    public boolean prepareFile(final String file, Long timestamp, boolean newSatrt, boolean isForced) {
        maxTimestamp = null;
        boolean submitted = false;
        synchronized (lock) {
            if (isForced || StringUtils.isNullOrEmpty(currentFile)) {
                submitted = true;
                closeFile();
                currentFile = file;
                if (!pendingEvents.isEmpty()) {
                    if (timestamp != null) {
                        for (T event : pendingEvents) {
                            event.timestamp = timestamp;
                        }
                    }
                    HashSet<T> uniqueEvents = new HashSet<T>(pendingEvents);
                    submitEvents(new ArrayList<T>(uniqueEvents));
                    pendingEvents.clear();
                }
            }
        }
        return submitted;
    }

    /**
     * Returns at once when no file is open. Clearing currentFile makes later events wait in
     * pendingEvents or be dropped; the close itself runs on the IO executor and its future is kept
     * in flushFuture.
     */
    @Override
    public final void closeFile() {
        final String file;
        synchronized (lock) {
            file = currentFile;
            if (file == null) {
                return;
            }
            if (events.size() > 0) {
                if (writingEvents == null) {
                    writingEvents = new ArrayList<T>(events);
                } else {
                    writingEvents.addAll(events);
                }
                events.clear();
            }
            flushFuture = JalvibexCore.getInstance().getIoExecutor().submit(new StreamCloser(this));
            currentFile = null;
        }
    }

    /**
     * If FileHelper.ensureParentExists reports failure, the method returns without writing and the
     * queued events stay in place.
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
            ArrayList<T> buffer = null;
            // The source list is cleared in place because events is final; serialization then
            // works on the copy outside the lock.
            synchronized (lock) {
                buffer = writingEvents != null ? writingEvents : events;
                ArrayList<T> copy = new ArrayList<T>(buffer);
                buffer.clear();
                writingEvents = null;
                pendingWrite = true;
                buffer = copy;
            }
            // Each part is a 4-byte length followed by the serialized event list
            byte[] rawData = SerializationUtils.serialize(buffer);
            ((Buffer) sizeBuffer).reset();
            // forEachEvent decodes this prefix with a default-order ByteBuffer, so a 300-byte list
            // must be preceded by the int 300 in that same order.
            sizeBuffer.putInt(rawData.length);
            output.write(sizeBuffer.array());
            output.write(rawData);
            output.flush();
        } catch (final Exception e) {
            JalvibexLogger.logError(logTag, "Couldn't write events to file [" + file + "]", e);
        } catch (final OutOfMemoryError oom) {
            JalvibexLogger.logError(logTag, "Couldn't write events to file [" + file + "]", oom);
        }
    }

    /**
     * Events rejected by tryAdd are dropped here, not queued, and a single write is scheduled only
     * if at least one event was accepted.
     */
    public final void submitEvents(ArrayList<T> eventList) {
        synchronized (lock) {
            if (currentFile == null) {
                return;
            }
            boolean added = false;
            for (final T event : eventList) {
                added |= tryAdd(event, false);
            }
            if (!added) {
                return;
            }
            submitFuture = scheduleWrite();
        }
    }

    /**
     * Deletes any existing file, writes a JSON object whose array is keyed by signature, and fills
     * it with the given events followed by the stored ones at or after minTimestamp. Each given
     * event must be a JsonConvertible, because it is cast.
     */
    public final void exportToFile(ArrayList<String> customEvents,
                                   long minTimestamp,
                                   String filename,
                                   String signature,
                                   EventFilter filter,
                                   OverflowState overflow,
                                   ArrayList<Event> events) throws IOException {
        String header = StringUtils.formatWithDefaultLocale("'{'\"{0}\":[", signature);
        String footer = StringUtils.formatWithDefaultLocale("],\"version\":{0}'}'", String.valueOf(1));
        FileHelper.deleteFile(filename);
        BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
        try {
            writer.append(header);
            JsonEventWriter jsonWriter = new JsonEventWriter<>(writer);
            jsonWriter.filter = filter;
            jsonWriter.sink = overflow;
            if (events != null) {
                for (Event event : events) {
                    jsonWriter.write((JsonConvertible) event);
                }
            }
            forEachEvent(customEvents, minTimestamp, jsonWriter);
            writer.append(footer);
        } finally {
            IoUtils.flushAndCloseSilently(writer);
        }
    }

    /**
     * Files are read in list order and missing ones are skipped; filterActive is checked before
     * each file and stops all reading once it is set. A non-positive length or a short body ends
     * only the current file.
     */
    public final void forEachEvent(ArrayList<String> customEvents, long minTimestamp, EventStage stage) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        byte[] rawData = null;
        for (int i = 0; i < customEvents.size(); i++) {
            if (stage.filterActive) {
                break;
            }
            if (! new File(customEvents.get(i)).exists()) {
                continue;
            }
            BufferedInputStream input = null;
            try {
                input = new BufferedInputStream(new FileInputStream(customEvents.get(i)));
                // Read parts of a 4-byte length followed by the serialized event list
                while (true) {
                    int count = input.read(buffer.array());
                    if (count != 4) {
                        break;
                    }
                    int bytesCount = buffer.asIntBuffer().get(0);
                    if (bytesCount <= 0) {
                        JalvibexLogger.logWarning(logTag, "Broken events file: [" + customEvents.get(i) + "]. Part bytes count is " + bytesCount);
                        break;
                    }
                    // The scratch array is shared across parts and files and grows to half again
                    // the needed size, so a 1000-byte part allocates 1500 bytes.
                    if (rawData == null || rawData.length < bytesCount) {
                        rawData = new byte[bytesCount * 3 / 2];
                    }
                    int read = input.read(rawData, 0, bytesCount);
                    if (read < bytesCount) {
                        JalvibexLogger.logWarning(logTag, "Broken events file: [" + customEvents.get(i) + "]");
                        break;
                    }
                    ArrayList<T> eventList = (ArrayList<T>)SerializationUtils.deserialize(rawData);
                    for (T event: eventList) {
                        if (event.timestamp >= minTimestamp) {
                            stage.write(event);
                        }
                    }
                }
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * With no file open, the event is queued and true returned only when ignoreDuplications is
     * set; otherwise it is dropped and false returned. With a file open, a rejected event returns
     * ignoreDuplications.
     */
    public final boolean addEvent(T event, boolean ignoreDuplications) {
        boolean success = false;
        synchronized (lock) {
            if (currentFile == null) {
                if (ignoreDuplications) {
                    pendingEvents.add(event);
                    success = true;
                }
                return success;
            }
            boolean added = tryAdd(event, ignoreDuplications);
            if (!added) {
                return ignoreDuplications;
            }
            submitFuture = scheduleWrite();
        }
        return true;
    }

    /**
     * Callers hold lock, since this changes events and pendingEvents.
     */
    public boolean tryAdd(T event, boolean ignoreDuplications) {
        boolean acceptable = acceptsEvent(event);
        if (!acceptable) {
            if (ignoreDuplications) {
                pendingEvents.add(event);
            }
            return false;
        }
        events.add(event);
        return true;
    }

    /**
     * Waits at most five seconds; a timeout or a failure is logged rather than thrown, and the
     * future is cleared in every case.
     */
    public final void waitForSubmit() {
        if (submitFuture != null) {
            try {
                if (!submitFuture.isDone()) {
                    submitFuture.get(5L, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                JalvibexLogger.logError(logTag, "waitForSubmitCompletion failed", e);
            } finally {
                submitFuture = null;
            }
        }
    }
}
