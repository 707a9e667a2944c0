/*
 * ok flags success, while error and result carry the failure or the stored message;
 * FROM_JSON_CREATOR is this class's JsonSerializer creator.
 */
package com.jalvibex.library.serverapi.data.feedback;

import com.jalvibex.library.serverapi.data.Error;

import json.JsonSerializer;

/** Reply of the add-feedback-message call: the stored message. */
public class AddMessageResponse {
    public static final JsonSerializer.Creator<AddMessageResponse> FROM_JSON_CREATOR = JsonSerializer.creator(AddMessageResponse.class);

    public boolean ok;
    public Error error;
    public ReceivedMessage result;
}
