package com.jalvibex.library.serverapi.data.event;

import java.util.ArrayList;

import json.JsonConvertible;

/** The SDK's own log of a report, as the bundle carries it. */
public class InternalLogFile implements JsonConvertible {
    public int version;
    public ArrayList<InternalLogEvent> logs;
}
