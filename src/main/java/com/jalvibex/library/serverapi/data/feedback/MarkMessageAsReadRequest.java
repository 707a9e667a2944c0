package com.jalvibex.library.serverapi.data.feedback;

import java.util.ArrayList;

import json.JsonConvertible;

/** Body of the mark-messages-read call. */
public class MarkMessageAsReadRequest implements JsonConvertible {
    public ArrayList<String> ids;
}
