package eventcache;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.util.ObjectUtils;

import app.logging.JalvibexLogger;

import java.io.BufferedOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Future;

/**
 * Base class for event stores that write their events to a file.
 */
public abstract class EventFileWriter {

    /**
     * Used to guarantee thread consistency.
     */
    public final Object lock = new Object();

    /**
     * Closed and set to null by StreamCloser; null means no stream is open.
     */
    public BufferedOutputStream output;
    public volatile Future flushFuture;
    /**
     * Starts true so the first scheduleWrite always submits a write, even before any event is
     * added.
     */
    public volatile boolean pendingWrite = true;
    public volatile String currentFile;
    public volatile String lastFile;

    /**
     * Null means no limit; setMaxTimestamp sets it on every registered store.
     */
    public volatile Long maxTimestamp;

    /**
     * Holds one 4-byte int length prefix, since Integer.SIZE / 8 is 32 / 8 = 4.
     */
    public final ByteBuffer sizeBuffer = ByteBuffer.allocate(Integer.SIZE / 8);

    {
        // Marks position 0 so a later reset() returns to the start of the 4-byte buffer.
        sizeBuffer.mark();
    }

    /**
     * Returns 'false' if the event timestamp does not satisfy the constraint, 'true' - otherwise.
     */
    public boolean acceptsEvent(Event event) {
        // The limit is inclusive: an event at exactly maxTimestamp is accepted.
        Long max = maxTimestamp;
        return max == null || event.timestamp <= max;
    }

    public abstract boolean prepareFile(String file, Long from, boolean openSticky, boolean overwrite);

    public abstract void closeFile();

    /**
     * Schedules writing of {@link #currentFile} unless nothing was added since the last write
     * and the file did not change. The written file is remembered in {@link #lastFile}.
     *
     * @return Future of the scheduled write or null if nothing was scheduled.
     */
    public final Future<?> scheduleWrite() {
        // A write is needed if events were added or the target file changed, even when nothing new
        // was added.
        if (pendingWrite || !ObjectUtils.equals(currentFile, lastFile)) {
            lastFile = currentFile;
            // Copied because currentFile may change before the background task runs.
            final String file = currentFile; // captured for the background task
            //Schedule the operation
            Future<?> retFuture = JalvibexCore.getInstance().getIoExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    writeFile(file);
                }
            });
            // Cleared after submitting, so the next call schedules only for new events or a
            // different file.
            pendingWrite = false;
            return retFuture;
        }
        return null;
    }
    public abstract void writeFile(String file);

    /**
     * Writes what is buffered to the current file now, on the I/O executor as the store's other
     * writes, and waits for it (directly when already on that thread, so it never waits on itself).
     */
    public void flush() {
        Runnable write = () -> {
            synchronized (lock) {
                if (currentFile != null) {
                    writeFile(currentFile);
                }
            }
        };
        if (JalvibexCore.getInstance().isIoThread()) {
            write.run();
            return;
        }
        try {
            JalvibexCore.getInstance().getIoExecutor().submit(write).get();
        } catch (Exception e) {
            JalvibexLogger.logError("EventFileWriter", "flush failed", e);
        }
    }
}
