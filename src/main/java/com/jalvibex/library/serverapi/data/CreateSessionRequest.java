/*
 * JSON body of the create-session call, carrying both tokens and the app and device environment.
 */
package com.jalvibex.library.serverapi.data;

import json.JsonConvertible;

/** Body of the create-session call. */
public class CreateSessionRequest implements JsonConvertible {
    public String app_token;
    public String access_token;
    public Environment environment;
}
