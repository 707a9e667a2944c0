package com.jalvibex.library.serverapi.data;

import android.graphics.Bitmap;

import json.JsonConvertible;

/** Size of a report's screenshot and whether the user drew on it. */
public class ScreenshotAttrs implements JsonConvertible {
    public int width;
    public int height;
    public boolean modified;

    public ScreenshotAttrs(Bitmap screenshot, boolean modified) {
        this.width = screenshot == null ? 0 : screenshot.getWidth();
        this.height = screenshot == null ? 0 : screenshot.getHeight();
        this.modified = modified;
    }
}
