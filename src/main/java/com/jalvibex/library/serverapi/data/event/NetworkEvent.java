/*
 * A network event record carrying the request's identity, outcome and size. Two transient flags
 * track where the event is stored and whether it was already filtered, and a copy constructor
 * duplicates all of it.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.network.data.NetworkEventGeneralCustom;

/** A network request's event (before, complete, error, redirect, websocket). */
public class NetworkEvent extends Event {
    /** What happened on a websocket. */
    public enum WebSocketEventType {
        Create, Open, Send, Message, Close, Error
    }

    public String id;
    public String type;
    public String url;
    public String method;
    public int status;
    public String error;
    public long size;
    /**
     * Boxed so it can stay null, unlike the primitive status and size.
     */
    public Boolean is_from_cache;
    public WebSocketEventType event;
    public String no_body_reason;
    public NetworkEventGeneralCustom custom;
    /** Stored in the supplements file (bodies of events). */
    public transient boolean isSupplement;
    /** Already went through the app's filter. */
    public transient boolean isFiltered;

    /**
     * The timestamp comes from Event's no-argument constructor, so it is the time of construction.
     */
    public NetworkEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Field-by-field copy, including the timestamp and the transient flags; custom is shared by
     * reference, not duplicated.
     */
    public NetworkEvent(NetworkEvent other) {
        super(other.timestamp);
        this.id = other.id;
        this.type = other.type;
        this.url = other.url;
        this.method = other.method;
        this.status = other.status;
        this.error = other.error;
        this.size = other.size;
        this.is_from_cache = other.is_from_cache;
        this.event = other.event;
        this.no_body_reason = other.no_body_reason;
        this.custom = other.custom;
        this.isSupplement = other.isSupplement;
        this.isFiltered = other.isFiltered;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
