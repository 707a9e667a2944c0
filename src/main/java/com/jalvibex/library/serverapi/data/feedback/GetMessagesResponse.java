package com.jalvibex.library.serverapi.data.feedback;

import com.jalvibex.library.serverapi.data.Error;

import java.util.ArrayList;

import json.JsonSerializer;

/** Reply of the get-feedback-messages call. */
public class GetMessagesResponse {
    public static final JsonSerializer.Creator<GetMessagesResponse> FROM_JSON_CREATOR = JsonSerializer.creator(GetMessagesResponse.class);

    /** A page of messages and the support greeting. */
    public static class Data {
        public ArrayList<ReceivedMessage> messages = new ArrayList<>();
        public String greeting;
    }

    public boolean ok;
    public Error error;
    public Data result;
}
