package com.jalvibex.library.serverapi.data.feedback;

import json.JsonConvertible;

/** The app user who writes feedback. */
public class User implements JsonConvertible {
    public String email;
}
