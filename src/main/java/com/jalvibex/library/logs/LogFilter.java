package com.jalvibex.library.logs;

/** The app's filter of recorded log lines: passes the ones to keep (changed or not) to the listener. */
public interface LogFilter {
    void filter(JalvibexLog log, LogListener listener);
}
