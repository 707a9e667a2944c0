/*
 * Close, flush-and-close and stack-trace helpers for cleanup paths where an I/O failure must not
 * propagate.
 */
package com.jalvibex.library.util;

import java.io.Flushable;
import java.io.PrintWriter;
import java.io.StringWriter;

/** I/O helpers of the SDK. */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Null is ignored, and only Exceptions are swallowed; an Error thrown by close still
     * propagates.
     */
    public static void closeSilently(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static <T extends Flushable & AutoCloseable> void flushAndCloseSilently(T stream) {
        if (stream != null) {
            try {
                // Flushing first writes buffered data out, and close still runs even if the flush
                // failed.
                stream.flush();
            } catch (Exception ignored) {
            }
            closeSilently(stream);
        }
    }

    /**
     * Returns the text printStackTrace would print, causes included; throwable must not be null.
     */
    public static String fromExceptionToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
