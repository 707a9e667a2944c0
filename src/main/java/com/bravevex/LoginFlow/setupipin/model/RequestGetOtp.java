/*
 * Carries the inputs for an OTP request as public String fields with plain accessors; nothing
 * checks format or presence, so unset fields stay null.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class RequestGetOtp {

    /**
     * Card number and expiry are held as free text, so any formatting or length check is up to the
     * caller.
     */
    public String card;
    public String expiry;
    public String mobRegFormat;
    public String aadhaarNo;
    /**
     * Has the same name and type as the field in ResponseGetOtp, so a value read there can be
     * copied here without conversion.
     */
    public String bankAccountUniqueId;
    public String otpRequestType;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getMobRegFormat() {
        return mobRegFormat;
    }

    public void setMobRegFormat(String mobRegFormat) {
        this.mobRegFormat = mobRegFormat;
    }

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public String getOtpRequestType() {
        return otpRequestType;
    }

    public void setOtpRequestType(String otpRequestType) {
        this.otpRequestType = otpRequestType;
    }
}
