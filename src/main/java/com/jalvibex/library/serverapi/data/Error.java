package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;

/** An error the SDK server answers with. */
public class Error implements JsonConvertible {
    public int code;
    public String message;

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
