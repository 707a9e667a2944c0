package com.jalvibex.library.crashes;

/** The main thread made no progress for the ANR timeout; carries the main thread's stack. */
public class AnrError extends Error {
    public AnrError(StackTraceElement[] mainThreadStack) {
        super("Application Not Responding");
        setStackTrace(mainThreadStack);
    }
}
