/*
 * Holds a set of configuration values as public String fields, each paired with a plain getter and
 * setter that read or write the field with no checks or conversion. Because the fields are public,
 * code can also set them directly and skip the setters. Every field is null until assigned.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class ConfigPayload {

    /**
     * Flag-like entries such as isAuthOffline or forgotUpiPINEnabled are Strings, not booleans, so
     * a reader must compare the text itself and handle null when the value was never set.
     */
    public String verifiedMerchant;
    public String getDeviceDetails;
    public String imageUrl;
    public String payerBankName;
    public String isAuthOffline;
    public String enableUserAuth;
    /**
     * Each resend feature switch is stored apart from its matching limit, so the two can be set
     * independently and nothing here keeps them consistent.
     */
    public String resendIssuerOTPFeature;
    /**
     * The two limit fields are Strings too; a caller that needs a count must parse them, and
     * Integer.parseInt throws on null or non-digit text.
     */
    public String aadhaarResendOTPLimit;
    public String issuerResendOTPLimit;
    public String resendAadhaarOTPFeature;
    public String forgotUpiPINEnabled;
    public String captureCardDetails;

    public String getVerifiedMerchant() {
        return verifiedMerchant;
    }

    public void setVerifiedMerchant(String verifiedMerchant) {
        this.verifiedMerchant = verifiedMerchant;
    }

    /**
     * The field is already named getDeviceDetails, so the bean-style getter for it comes out as
     * getGetDeviceDetails.
     */
    public String getGetDeviceDetails() {
        return getDeviceDetails;
    }

    public void setGetDeviceDetails(String getDeviceDetails) {
        this.getDeviceDetails = getDeviceDetails;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getIsAuthOffline() {
        return isAuthOffline;
    }

    public void setIsAuthOffline(String isAuthOffline) {
        this.isAuthOffline = isAuthOffline;
    }

    public String getEnableUserAuth() {
        return enableUserAuth;
    }

    public void setEnableUserAuth(String enableUserAuth) {
        this.enableUserAuth = enableUserAuth;
    }

    public String getResendIssuerOTPFeature() {
        return resendIssuerOTPFeature;
    }

    public void setResendIssuerOTPFeature(String resendIssuerOTPFeature) {
        this.resendIssuerOTPFeature = resendIssuerOTPFeature;
    }

    public String getAadhaarResendOTPLimit() {
        return aadhaarResendOTPLimit;
    }

    public void setAadhaarResendOTPLimit(String aadhaarResendOTPLimit) {
        this.aadhaarResendOTPLimit = aadhaarResendOTPLimit;
    }

    public String getIssuerResendOTPLimit() {
        return issuerResendOTPLimit;
    }

    public void setIssuerResendOTPLimit(String issuerResendOTPLimit) {
        this.issuerResendOTPLimit = issuerResendOTPLimit;
    }

    public String getResendAadhaarOTPFeature() {
        return resendAadhaarOTPFeature;
    }

    public void setResendAadhaarOTPFeature(String resendAadhaarOTPFeature) {
        this.resendAadhaarOTPFeature = resendAadhaarOTPFeature;
    }

    public String getForgotUpiPINEnabled() {
        return forgotUpiPINEnabled;
    }

    public void setForgotUpiPINEnabled(String forgotUpiPINEnabled) {
        this.forgotUpiPINEnabled = forgotUpiPINEnabled;
    }

    public String getCaptureCardDetails() {
        return captureCardDetails;
    }

    public void setCaptureCardDetails(String captureCardDetails) {
        this.captureCardDetails = captureCardDetails;
    }

}
