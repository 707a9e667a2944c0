/*
 * Reply type of calls with no result, holding only ok and error. The creator is built once, when
 * the class loads.
 */
package com.jalvibex.library.serverapi.data;

import json.JsonSerializer;

/** A reply with no result. */
public class EmptyResponse {
    public static final JsonSerializer.Creator<EmptyResponse> FROM_JSON_CREATOR = JsonSerializer.creator(EmptyResponse.class);

    public boolean ok;
    public Error error;
}
