/*
 * Holds the three string fields of a forgot-passcode body, each written by Gson under its
 * annotated key. Nothing here checks that they are set or that the two passcodes differ.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of forgot-passcode.
 */
public class RequestResetPass {

    @SerializedName("passcode")
    private String passcode;

    /**
     * oldPasscode uses the same JSON key as in RequestPasscode, so both bodies name it alike on
     * the wire.
     */
    @SerializedName("oldPasscode")
    private String oldPasscode;

    @SerializedName("deviceToken")
    private String deviceToken;

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getOldPasscode() {
        return oldPasscode;
    }

    public void setOldPasscode(String oldPasscode) {
        this.oldPasscode = oldPasscode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
