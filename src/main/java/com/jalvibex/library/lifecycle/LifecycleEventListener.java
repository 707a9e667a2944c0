package com.jalvibex.library.lifecycle;

/** Told of the SDK's lifecycle events (started, before a report is shown, ...). */
public interface LifecycleEventListener {
    void onEvent(LifecycleEventTypes type);
}
