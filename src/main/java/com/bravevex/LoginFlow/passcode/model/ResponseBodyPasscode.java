/*
 * Holds the three strings Gson reads from the reply's jwt, id and status keys, with no logic. A
 * key missing from the reply leaves its field null, so readers must allow for that.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of register/user-details (profile creation).
 */
public class ResponseBodyPasscode {

    @SerializedName("jwt")
    private String jwt;

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
