/*
 * Attributes of a log stream; withFormat returns the same object, so setting the format can be
 * chained.
 */
package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;

/** Attributes of a log stream. */
public class LogAttrs implements JsonConvertible {
    public String format;

    public LogAttrs withFormat(String format) {
        this.format = format;
        return this;
    }
}
