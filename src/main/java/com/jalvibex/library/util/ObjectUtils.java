package com.jalvibex.library.util;

/** Object helpers of the SDK. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A key naming one instance: its class name and identity hash. */
    public static String getInstanceKey(Object instance) {
        return instance == null ? null : instance.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(instance));
    }
}
