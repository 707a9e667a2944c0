/*
 * Carries the device and key details sent when the device is registered for biometric or
 * screen-lock sign-in. BiometricFragment fills every field through the setters just before handing
 * the object to the view model. All values are strings, including the millisecond timestamp. The
 * public key arrives as Base64 text. bioKeyType has a setter but no getter, so only code that
 * reads fields directly can see it.
 */
package com.bravevex.OnBoardingFlow.biometric.model;

public class BioRequest {

    /**
     * Epoch milliseconds as a decimal string, taken at the moment the request is built.
     */
    private String currentTimeStamp;
    private String deviceId;
    private String deviceToken;
    private String mobile;
    private String osVersion;
    /**
     * Base64 of the encoded RSA public key; the matching private key stays on the device.
     */
    private String publicKey;
     private String simId;
     /**
      * "BIOMETRIC" or "SCREEN_LOCK", copied from the fragment's authType.
      */
     private String bioKeyType;

    public void setBioKeyType(String bioKeyType) {
        this.bioKeyType = bioKeyType;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

}
