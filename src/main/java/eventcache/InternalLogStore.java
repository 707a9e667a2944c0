/*
 * Buffers internal log events and caps how many go to each prepared file: at the cap, one notice
 * replaces the next log, and later logs are dropped until prepareFile resets the count.
 * LogSizeLimiter is a separate filter that passes logs until their summed message length reaches a
 * limit, then turns each log into null.
 */
package eventcache;

import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;

import app.events.EventFilter;
import events.OverflowState;

/**
 * Store for {@link InternalLogEvent} objects.
 */
public final class InternalLogStore extends EventBuffer {

    // After this many logs a single notice is written and further logs are dropped.
    private static final int LOG_COUNT = 1000;

    public InternalLogStore() {
        super("d");
    }

    public static final class LogSizeLimiter implements EventFilter {
        private static final int TOTAL_LOG_SIZE = 1048576;

        @Override
        public final Object filter(Object o) {
            InternalLogEvent log = (InternalLogEvent) o;
            // The check runs before adding, so the message that crosses the limit still passes.
            // Example: a total of 1048570 plus a 100-character message passes and reaches 1048670,
            // and every later log becomes null.
            if (totalLength < TOTAL_LOG_SIZE) {
                if (log != null && log.message != null) {
                    totalLength += log.message.length();
                }
            } else {
                log = null;
            }
            return log;
        }

        @Override
        public final boolean isActive() {
            return totalLength >= TOTAL_LOG_SIZE;
        }

        public int totalLength;
    }

    public static final class LogOverflowState implements OverflowState<InternalLogEvent> {
        public boolean truncated;
    }

    public volatile int logCount;

    @Override
    public final boolean prepareFile(String file, Long from, boolean sticky, boolean overwrite) {
        // Each newly prepared file starts with a fresh count.
        logCount = 0;
        return super.prepareFile(file, from, sticky, overwrite);
    }

    @Override
    public final boolean tryAdd(Event event, boolean logWarning) {
        InternalLogEvent log = (InternalLogEvent) event;
        boolean result = false;
        if (acceptsEvent(log)) {
            // Logs 1 to 1000 are added unchanged; the 1001st is replaced by a copy carrying the
            // notice text. After that logCount is 1001, so every later log is dropped. A failed
            // add leaves the count unchanged.
            if (logCount == LOG_COUNT) {
                log = new InternalLogEvent(log);
                log.withMessage("Too many internal logs for the fragment.");
            } else if (logCount > LOG_COUNT) {
                return result;
            }
            result = super.tryAdd(log, logWarning);
            if (result) {
                logCount += 1;
            }
        }
        return result;
    }
}
