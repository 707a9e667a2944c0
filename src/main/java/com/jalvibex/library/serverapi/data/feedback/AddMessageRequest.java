/*
 * Request body pairing the unsent message with the user and environment objects.
 */
package com.jalvibex.library.serverapi.data.feedback;

import com.jalvibex.library.serverapi.data.Environment;

import json.JsonConvertible;

/** Body of the add-feedback-message call. */
public class AddMessageRequest implements JsonConvertible {
    public InitialMessage message;
    public User user;
    public Environment environment;
}
