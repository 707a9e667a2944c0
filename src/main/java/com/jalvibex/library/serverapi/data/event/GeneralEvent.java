package com.jalvibex.library.serverapi.data.event;

import java.util.HashMap;

/** A named event with parameters (the app's own, or the SDK's activity and app events). */
public class GeneralEvent extends Event {
    /** Names of the SDK's own events. */
    public enum EventType {
        ActivityCreated, ActivityStarted, ActivityResumed, ActivityPaused, ActivityStopped, ActivitySaveInstanceState,
        ActivityDestroyed, UIApplicationDidBecomeActiveNotification, UIApplicationDidEnterBackgroundNotification;

        /** This event for a screen, with the screen's name as parameter. */
        public GeneralEvent createEvent(String screenName, long timestamp) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", screenName);
            return new GeneralEvent(timestamp).withName(toString()).withParams(params);
        }
    }

    public String name;
    public HashMap<String, Object> params;

    public GeneralEvent() {
    }

    public GeneralEvent(long timestamp) {
        super(timestamp);
    }

    public GeneralEvent withName(String name) {
        this.name = name;
        return this;
    }

    public GeneralEvent withParams(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }
}
