package com.bravevex.firebase.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a mandate push message; event names what happened (MANDATE_REVOKE_SUCCESS, UPI_LITE_LOW_BALANCE, ...).
 */
public class MandateFCMPayload {

    @SerializedName("event")
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
