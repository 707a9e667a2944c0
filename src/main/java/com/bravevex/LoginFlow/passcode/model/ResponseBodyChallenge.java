package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of fetch-challenge: the challenge encrypted with the registered biometric public key.
 */
public class ResponseBodyChallenge {

    @SerializedName("encryptedChallenge")
    private String encryptedChallenge;

    public String getEncryptedChallenge() {
        return encryptedChallenge;
    }

    public void setEncryptedChallenge(String encryptedChallenge) {
        this.encryptedChallenge = encryptedChallenge;
    }
}
