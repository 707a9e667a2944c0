package com.jalvibex.library.serverapi.data.event;

/** One value of a trace at a time. valueForListener, when set, is what listeners are told. */
public class TraceEvent extends Event {
    public Object value;
    public transient Object valueForListener;

    public TraceEvent() {
    }

    public TraceEvent(long timestamp) {
        super(timestamp);
    }

    public TraceEvent withValue(Object value) {
        this.value = value;
        return this;
    }
}
