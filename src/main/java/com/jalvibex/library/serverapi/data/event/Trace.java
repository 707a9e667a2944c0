package com.jalvibex.library.serverapi.data.event;

import java.util.ArrayList;

import json.JsonConvertible;

/** A named value followed over time, with its values. */
public class Trace implements JsonConvertible, java.io.Serializable {
    /** Value types of traces. */
    public enum Type {
        String, Number, Bool
    }

    public String name;
    public String type;
    public Object value;
    public ArrayList<TraceEvent> events;

    public Trace withName(String name) {
        this.name = name;
        return this;
    }

    public Trace withType(String type) {
        this.type = type;
        return this;
    }
}
