package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;
import json.JsonSerializer;

/** Reply of the create-session call; also kept as the SDK's stored session. */
public class CreateSessionResponse implements JsonConvertible {
    /** The session the server opened. */
    public static class Result implements JsonConvertible {
        public String access_token;
        public String session_token;
        public boolean isInvalid;
    }

    public boolean ok;
    public Error error;
    public Result result;

    public CreateSessionResponse withError(Error error) {
        this.error = error;
        return this;
    }

    /** Marks the stored session invalid (the server refused the app token). */
    public CreateSessionResponse withIsInvalid(boolean invalid) {
        if (result == null) {
            result = new Result();
        }
        result.isInvalid = invalid;
        return this;
    }

    public static CreateSessionResponse fromJsonString(String json) {
        return JsonSerializer.fromJson(json, JsonSerializer.creator(CreateSessionResponse.class));
    }
}
