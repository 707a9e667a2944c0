/*
 * Holds the answer to a login challenge together with device, location and login-method details,
 * as Gson-mapped fields with no logic. mobile, deviceId, simId and currentTimeStamp use the same
 * keys as in RequestChallenge. The values set on the fetch request can therefore be copied into
 * this one for the matching verify call.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of verify-challenge: the decrypted challenge plus the device and location details.
 */
public class RequestVerifyChallenge {

    @SerializedName("mobile")
    private String mobile;

    /**
     * The class only stores the challenge string as the caller set it; producing that value is
     * left to the caller.
     */
    @SerializedName("challenge")
    private String challenge;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("simId")
    private String simId;

    @SerializedName("currentTimeStamp")
    private String currentTimeStamp;

    @SerializedName("regRefNo")
    private String regRefNo;

    @SerializedName("os")
    private String os;

    @SerializedName("osVersion")
    private String osVersion;

    /**
     * Latitude and longitude are strings, so they pass through unparsed and unchecked, and a
     * caller without a position can leave them null.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("location")
    private String location;

    /**
     * lastLoginVia is a free string; no set of allowed values is enforced here.
     */
    @SerializedName("lastLoginVia")
    private String lastLoginVia;

    /**
     * checkedUser is primitive, so it is always present in the JSON and defaults to false when
     * never set, while an unset string field stays null.
     */
    @SerializedName("checkedUser")
    private boolean checkedUser;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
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

    public String getRegRefNo() {
        return regRefNo;
    }

    public void setRegRefNo(String regRefNo) {
        this.regRefNo = regRefNo;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLastLoginVia() {
        return lastLoginVia;
    }

    public void setLastLoginVia(String lastLoginVia) {
        this.lastLoginVia = lastLoginVia;
    }

    public boolean isCheckedUser() {
        return checkedUser;
    }

    public void setCheckedUser(boolean checkedUser) {
        this.checkedUser = checkedUser;
    }
}
