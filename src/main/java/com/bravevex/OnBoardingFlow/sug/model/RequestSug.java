/*
 * Holds the consent request that the secured-guidelines screen fills in and sends. It carries
 * timestamp, device, SIM, mobile, OS, model, SDK level, manufacturer, consent flag, registration
 * reference and OS version, each as a String. Every field except osVersion has a Gson
 * @SerializedName whose key equals the field name, so under Gson's default naming all eleven keys
 * match their field names.
 */
package com.bravevex.OnBoardingFlow.sug.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every field starts null. Gson's default settings leave null fields out of the JSON, so a value
 * that is never set is simply absent from the request.
 */
public class RequestSug {
    @SerializedName("currentTimeStamp")
    private String currentTimeStamp;

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("simId")
    private String simId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("os")
    private String os;
    @SerializedName("model")
    private String model;
    @SerializedName("version")
    private String version;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("sugConsent")
    private String sugConsent;

    @SerializedName("regRefNo")
    private String regRefNo;

    /**
     * With no annotation, its JSON key comes from whatever Gson naming policy is in use; with the
     * defaults that is the field name itself.
     */
    private String osVersion;



    public RequestSug(){

    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRegRefNo() {
        return regRefNo;
    }

    public String getSimId() {
        return simId;
    }

    public String getSugConsent() {
        return sugConsent;
    }

    public String getVersion() {
        return version;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Kept apart from version, which the fragment fills with the SDK level; this one is filled
     * from Utility.getAndroidVersion().
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRegRefNo(String regRefNo) {
        this.regRefNo = regRefNo;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setSugConsent(String sugConsent) {
        this.sugConsent = sugConsent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
