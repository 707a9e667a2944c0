/*
 * Carries one flat set of fields shared by several passcode requests, so each caller sets only
 * what its request needs and leaves the rest unset. Gson takes each JSON key from the annotation,
 * not the Java name. A field can therefore be renamed in Java without changing the wire format,
 * but editing an annotation string does change it. The class holds no logic: nothing is checked or
 * derived, and each setter replaces the value outright.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of login, profile creation, passcode change and reset.
 */
public class RequestPasscode {

    @SerializedName("mobile")
    private String mobile;

    /**
     * passcode and oldPasscode are both plain strings. Nothing here compares, hashes or validates
     * them, so a change request carries exactly what the caller put in each.
     */
    @SerializedName("passcode")
    private String passcode;

    @SerializedName("oldPasscode")
    private String oldPasscode;

    @SerializedName("name")
    private String name;

    /**
     * deviceToken, deviceId and simId are stored as given; the class neither reads them from the
     * device nor checks their form.
     */
    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("simId")
    private String simId;

    /**
     * currentTimeStamp is a caller-supplied string that is not produced or parsed here.
     */
    @SerializedName("currentTimeStamp")
    private String currentTimeStamp;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("model")
    private String model;

    @SerializedName("os")
    private String os;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("version")
    private String version;

    @SerializedName("regRefNo")
    private String regRefNo;

    @SerializedName("langKey")
    private String langKey;

    /**
     * Latitude and longitude are strings, not numbers. Their text and precision are exactly what
     * the caller set, and nothing parses or range-checks them.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("location")
    private String location;

    /**
     * checkedUser is a primitive boolean, so unlike the string fields it is never null and is
     * always written, as false if never set. Gson reads the field directly, so the isCheckedUser
     * accessor name plays no part in the JSON.
     */
    @SerializedName("checkedUser")
    private boolean checkedUser;

    /**
     * challenge is a separate field from passcode, so one request can carry either or both; this
     * class stores the string as given.
     */
    @SerializedName("challenge")
    private String challenge;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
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

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRegRefNo() {
        return regRefNo;
    }

    public void setRegRefNo(String regRefNo) {
        this.regRefNo = regRefNo;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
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

    public boolean isCheckedUser() {
        return checkedUser;
    }

    public void setCheckedUser(boolean checkedUser) {
        this.checkedUser = checkedUser;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
