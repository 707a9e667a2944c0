package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;

/** Start and end of a report's recording. */
public class TimeStamps implements JsonConvertible {
    public long start;
    public long end;
}
