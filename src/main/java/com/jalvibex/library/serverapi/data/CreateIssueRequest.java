/*
 * JSON body of the create-issue call, with field names that are the wire names. It carries the
 * tokens, the report text and metadata, the environment, and the size and MD5 of the bundle file.
 */
package com.jalvibex.library.serverapi.data;

import java.util.ArrayList;

import json.JsonConvertible;

/** Body of the create-issue call. */
public class CreateIssueRequest implements JsonConvertible {
    /** What started the report (shake, screenshot, code) and from where. */
    public static class Source implements JsonConvertible {
        public String type;
        public String origin;

        /**
         * The constructor sets only the type; origin stays null until it is assigned.
         */
        public Source(String type) {
            this.type = type;
        }
    }

    /**
     * Tokens travel in the body here, unlike the feedback calls, which put them in headers.
     */
    public String app_token;
    public String access_token;
    public String summary;
    public String description;
    public String severity;
    public String type;
    public String email;
    public ArrayList<String> labels;
    public ArrayList<String> signatures;
    public Source source;
    public String crash;
    public String created_on;
    public Environment environment;
    public String bundle_md5;
    public long bundle_size;
    public boolean has_jalvibex_error;
}
