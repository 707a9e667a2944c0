/*
 * Loads native-lib when the class initialises, exposing its native check.
 */
package com.bravevex.utils;

public class Native {

    static {
        System.loadLibrary("native-lib");
    }

    public static native boolean isMagiskPresentNative();
}
