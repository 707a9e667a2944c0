/*
 * Describes one crash or handled exception in a JSON-convertible form. Building from a Throwable
 * walks to the innermost cause, records its class name and message, and groups its stack frames
 * via StackTraceGrouper. Both constructors then derive signatures, which SendBundleInfo sends with
 * the crash. A static helper renders a throwable's printed stack trace as text.
 */
package com.jalvibex.library.data;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import crash.StackTraceGrouper;
import json.JsonConvertible;

/** A crash or handled exception: the exception, its frames and the signatures it is known by. */
public class CrashInfo implements JsonConvertible {
    /** The exception part of a crash. */
    public static class ExceptionInfo implements JsonConvertible {
        public String name;
        public String reason;
        public String domain;
        public ArrayList<FrameInfo> frames = new ArrayList<>();
    }

    /** A stack frame; repeated runs of frames are grouped. */
    public static class FrameInfo implements JsonConvertible {
        public String trace;
        public int count;
        public Integer group;
    }

    public String uuid;
    public long timestamp;
    public boolean handled;
    public boolean processAsHandled;
    public boolean isNdkCrash;
    public String thread;
    public ExceptionInfo exception;
    public ArrayList<String> signatures = new ArrayList<>();

    public CrashInfo() {
    }

    public CrashInfo(Thread thread, Throwable throwable, boolean handled, Object options) {
        this.thread = thread == null ? null : thread.getName();
        this.handled = handled;
        this.exception = toExceptionInfo(throwable);
        // Only ExceptionLoggingOptions supply a domain; any other options object leaves domain
        // null.
        if (options instanceof com.jalvibex.library.ExceptionLoggingOptions) {
            exception.domain = ((com.jalvibex.library.ExceptionLoggingOptions) options).getExceptionDomain();
        }
        fillSignatures();
    }

    public CrashInfo(Thread thread, ExceptionInfo exceptionInfo, boolean handled, String domain) {
        this.thread = thread == null ? null : thread.getName();
        this.handled = handled;
        this.exception = exceptionInfo;
        // exceptionInfo must not be null, and its domain is overwritten even when domain is null.
        exception.domain = domain;
        fillSignatures();
    }

    private static ExceptionInfo toExceptionInfo(Throwable throwable) {
        ExceptionInfo info = new ExceptionInfo();
        Throwable root = throwable;
        // Stops at a cause that points to itself, so such a chain does not loop; the reported
        // exception is the deepest cause, not the one thrown.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        info.name = root.getClass().getName();
        info.reason = root.getMessage();
        StackTraceGrouper.groupFrames(root.getStackTrace(), info.frames);
        return info;
    }

    /** A signature is the exception name with one of its first frames. */
    private void fillSignatures() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        // At most the first three frames, duplicates collapsed in order; e.g. name X with frames
        // a, a, b gives X|a and X|b.
        for (int i = 0; exception.frames != null && i < exception.frames.size() && i < 3; i++) {
            set.add(exception.name + "|" + exception.frames.get(i).trace);
        }
        if (set.isEmpty()) {
            // With no frames the name alone is the signature, and a null name becomes the text
            // null.
            set.add(String.valueOf(exception.name));
        }
        signatures = new ArrayList<>(set);
    }

    /** A throwable as text for the SDK's own log. */
    public static String getForInternalLog(Throwable throwable, String prefix) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return (prefix == null ? "" : prefix) + writer;
    }
}
