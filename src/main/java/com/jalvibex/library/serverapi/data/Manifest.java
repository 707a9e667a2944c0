/*
 * JSON manifest of a report bundle: its id, stream files, attribute string, no-video reason and
 * timestamps.
 */
package com.jalvibex.library.serverapi.data;

import java.util.ArrayList;

import json.JsonConvertible;

/** The manifest of a report bundle. */
public class Manifest implements JsonConvertible {
    public int version;
    public String id;
    public ArrayList<Stream> files;
    public String attrs;
    public String no_video_reason;
    public TimeStamps time;
}
