/*
 * Runs one background logcat reader at a time and remembers where it stopped. start builds a
 * LogcatThread that resumes from the later of the newest saved log file time and lastTimestamp,
 * which the thread writes back when it finishes. stop only clears the flag the thread polls. Both
 * run under lock, and started keeps repeated calls from acting twice.
 */
package app.jalvibex.logcat;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.logs.LogFilter;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import app.monitor.ActivityStateProvider;
import app.logging.TimeUtils;

import java.util.Date;
import java.util.HashMap;

public final class LogcatCollector implements ActivityStateProvider {
    public static volatile LogcatCollector instance;

    /**
     * Double-checked locking: because the field is volatile, the second null check inside the
     * class lock sees an instance another thread already built.
     */
    public static LogcatCollector getInstance() {
        if (instance == null) {
            synchronized (LogcatCollector.class) {
                if (instance == null) {
                    instance = new LogcatCollector();
                }
            }
        }
        return instance;
    }

    public LogcatThread thread;

    public final Object lock = new Object();

    public volatile boolean started;
    public volatile LogFilter filter;

    public long lastTimestamp = 0;

    public final LogcatListener listener = new LogcatListener();

    @Override
    public void start() {
        synchronized (lock) {
            if (started) {
                return;
            }
            started = true;

            long lastSavedEventTime = JalvibexCore.getInstance().getFileStore().newestLogFileTime();

            String fromDateString = null;
            // With both times at zero, no start time is passed and logcat runs without -T;
            // otherwise, for example, times 1000 and 2500 resume from 2500.
            if (!(lastSavedEventTime == 0 && lastTimestamp == 0)) {
                Long distantTimestamp = Math.max(lastSavedEventTime, lastTimestamp);
                Date timeFromString = new Date(distantTimestamp);
                fromDateString = TimeUtils.logcatDateFormat.format(timeFromString);
            }

            thread = null;
            thread = new LogcatThread(fromDateString);
            thread.start();
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }
            started = false;
            // The thread checks running only between lines it reads, so it stops after the next
            // line arrives.
            thread.running = false;
        }
    }

    @Override
    public HashMap<String, TraceEvent> getTraceEvents() {
        return null;
    }
}
