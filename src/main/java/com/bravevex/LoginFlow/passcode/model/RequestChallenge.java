/*
 * Holds the four string values of a challenge request, each written by Gson under the key in its
 * annotation. It checks nothing, so whatever the caller set, null included, is what goes out.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of fetch-challenge (biometric or screen-lock login).
 */
public class RequestChallenge {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("simId")
    private String simId;

    /**
     * The timestamp is a plain string; nothing here produces or parses it, so its format is
     * whatever the caller puts in.
     */
    @SerializedName("currentTimeStamp")
    private String currentTimeStamp;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }
}
