package com.jalvibex.library.util;

/** Throwable helpers of the SDK. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** The throwable or one of its causes is of the given type. */
    public static boolean hasSpecificException(Throwable throwable, Class<? extends Throwable> type) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}
