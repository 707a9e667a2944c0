package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;

/** One file of a report bundle, as the manifest lists it. */
public class Stream implements JsonConvertible {
    /** Kinds of bundle files. */
    public enum Type {
        Video, Screenshot, CustomAttachment, Touch, Traces, Events, Log, InternalLog, Network, ViewTree, Crash
    }

    public String name;
    public String type;
    public String filename;
    public Object attrs;
    public Object video_attrs;
    public LogAttrs log_attrs;
}
