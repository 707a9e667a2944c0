package com.jalvibex.library.serverapi.data.event;

import json.JsonConvertible;

/** An event of the session files, at a time. */
public class Event implements JsonConvertible, java.io.Serializable {
    public long timestamp;

    public Event() {
        this(System.currentTimeMillis());
    }

    public Event(long timestamp) {
        this.timestamp = timestamp;
    }
}
