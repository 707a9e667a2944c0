package com.jalvibex.library.logs;

/** Takes the log lines a LogFilter lets through. */
public interface LogListener {
    void onLog(JalvibexLog log);
}
