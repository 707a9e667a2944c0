package com.jalvibex.library;

import java.util.HashMap;

/** Launch options of the SDK by name (allowChildProcessRun, ServiceMode, NdkCrashReport, DetectAppLaunchCrash). */
public class LaunchOptions {
    private final HashMap<String, Object> options = new HashMap<>();

    public LaunchOptions set(String name, Object value) {
        options.put(name, value);
        return this;
    }

    public HashMap<String, Object> toMap() {
        return new HashMap<>(options);
    }
}
