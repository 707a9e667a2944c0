package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;
import json.JsonSerializer;

/** Reply of the create-issue call: where to upload the bundle. */
public class CreateIssueResponse implements JsonConvertible {
    /** The created issue. */
    public static class Result implements JsonConvertible {
        public String id;
        public String endpoint;
    }

    public boolean ok;
    public Error error;
    public Result result;

    public static CreateIssueResponse fromJsonString(String json) {
        return JsonSerializer.fromJson(json, JsonSerializer.creator(CreateIssueResponse.class));
    }
}
