package com.jalvibex.library.serverapi.data.feedback;

import json.JsonConvertible;

/** A feedback message written here and not yet sent. */
public class InitialMessage implements JsonConvertible {
    public String text;
    public long created_on;

    public InitialMessage(String text) {
        this.text = text;
        this.created_on = System.currentTimeMillis();
    }
}
