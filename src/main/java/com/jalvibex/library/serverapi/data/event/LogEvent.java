package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.logs.JalvibexLog;

/** A log line: the app's (Jalvibex.log), logcat's (StdOut) or the SDK's own (Internal). */
public class LogEvent extends Event implements JalvibexLog {
    /** Where a log line comes from. */
    public enum LogSource {
        Jalvibex, StdOut, Internal
    }

    public LogSource source;
    public int level;
    public String message;

    public LogEvent() {
    }

    public LogEvent(LogSource source, long timestamp) {
        super(timestamp);
        this.source = source;
    }

    public LogEvent withSource(LogSource source) {
        this.source = source;
        return this;
    }

    public LogEvent withLevel(int level) {
        this.level = level;
        return this;
    }

    public LogEvent withMessage(String message) {
        this.message = message;
        return this;
    }
}
