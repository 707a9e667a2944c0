/*
 * Holds what Gson reads from a login reply: string fields for identity and profile, boolean flags
 * for account and update state, and a nested ParametersLimit object for the limits. There is no
 * logic. A key missing from the reply leaves a string or object field null and a boolean false, so
 * a reader cannot tell a missing flag from a false one.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply (login, verify-challenge, passcode change and reset): the JWT, the user's state and the limits the server sets.
 */
public class ResponseLoginPasscode {

    @SerializedName("jwt")
    private String jwt;

    @SerializedName("vpa")
    private String vpa;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userState")
    private String userState;

    @SerializedName("sugConsent")
    private String sugConsent;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    /**
     * The getter is named getBlocked rather than isBlocked; Gson maps by field, so only the
     * annotation decides the JSON key.
     */
    @SerializedName("blocked")
    private boolean blocked;

    /**
     * lockedPeriod is a string, not a number or a date. Nothing here parses it, so its unit and
     * format are whatever the server sends.
     */
    @SerializedName("lockedPeriod")
    private String lockedPeriod;

    @SerializedName("upiLinked")
    private boolean upiLinked;

    /**
     * The two update flags are independent booleans, so a reply could set both; nothing here
     * decides which one wins.
     */
    @SerializedName("mandatoryUpdate")
    private boolean mandatoryUpdate;

    @SerializedName("nonMandatoryUpdate")
    private boolean nonMandatoryUpdate;

    /**
     * encryptedChallenge uses the same key as in ResponseBodyChallenge, so the same encrypted text
     * can also arrive in this reply.
     */
    @SerializedName("encryptedChallenge")
    private String encryptedChallenge;

    /**
     * lastLoginAt stays a raw string and is not converted to a date here.
     */
    @SerializedName("lastLoginAt")
    private String lastLoginAt;

    /**
     * parameters is read as a nested JSON object into ParametersLimit; when the key is absent the
     * getter returns null.
     */
    @SerializedName("parameters")
    private ParametersLimit parameters;

    @SerializedName("profilePhoto")
    private String profilePhoto;

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getSugConsent() {
        return sugConsent;
    }

    public void setSugConsent(String sugConsent) {
        this.sugConsent = sugConsent;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getLockedPeriod() {
        return lockedPeriod;
    }

    public void setLockedPeriod(String lockedPeriod) {
        this.lockedPeriod = lockedPeriod;
    }

    public boolean isUpiLinked() {
        return upiLinked;
    }

    public void setUpiLinked(boolean upiLinked) {
        this.upiLinked = upiLinked;
    }

    public boolean isMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public boolean isNonMandatoryUpdate() {
        return nonMandatoryUpdate;
    }

    public void setNonMandatoryUpdate(boolean nonMandatoryUpdate) {
        this.nonMandatoryUpdate = nonMandatoryUpdate;
    }

    public String getEncryptedChallenge() {
        return encryptedChallenge;
    }

    public void setEncryptedChallenge(String encryptedChallenge) {
        this.encryptedChallenge = encryptedChallenge;
    }

    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public ParametersLimit getParameters() {
        return parameters;
    }

    public void setParameters(ParametersLimit parameters) {
        this.parameters = parameters;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
