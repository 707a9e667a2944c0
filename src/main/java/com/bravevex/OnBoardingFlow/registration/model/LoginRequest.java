/*
 * Mutable request body for a login call, carrying the mobile number, passcode, device and app
 * details, two counters and an error code and message. Every field starts null, including the two
 * Integer counters, and each has a plain getter and setter with no validation. Callers must fill
 * whatever the receiving side expects before sending it.
 */
package com.bravevex.OnBoardingFlow.registration.model;

public class LoginRequest {

    /**
     * Boxed Integer, so an unset counter stays null rather than 0, and unboxing it into an int at
     * that point throws a NullPointerException.
     */
    private Integer counter;

    /**
     * Separate from mobileNumber below; setting one leaves the other null.
     */
    private String mobile;

    private String osVersion;

    private String appVersion;

    private String simId;

    private String deviceType;

    /**
     * Kept as text; nothing here enforces a format or checks that it is a number.
     */
    private String currentTimeStamp;

    private String deviceId;

    private String passcode;

    private String sdkVersion;

    private String device;

    /**
     * Independent of mobile above; callers decide which of the two the receiver reads.
     */
    private String mobileNumber;

    /**
     * A String, not a number, so codes are compared as text.
     */
    private String errorCode;

    private String deviceToken;

    /**
     * Also a nullable Integer, with no link to counter; neither setter changes the other.
     */
    private Integer retryCounter;

    private String errorMessage;

    public String getAppVersion() {
        return appVersion;
    }

    public Integer getCounter() {
        return counter;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPasscode() {
        return passcode;
    }

    public Integer getRetryCounter() {
        return retryCounter;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSimId() {
        return simId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setRetryCounter(Integer retryCounter) {
        this.retryCounter = retryCounter;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }
}
