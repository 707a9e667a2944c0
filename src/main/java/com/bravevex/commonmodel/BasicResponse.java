/*
 * Holds a server reply's message and status, which Gson fills from the JSON keys named in the
 * annotations.
 */
package com.bravevex.commonmodel;

import com.google.gson.annotations.SerializedName;

public class BasicResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }


}
