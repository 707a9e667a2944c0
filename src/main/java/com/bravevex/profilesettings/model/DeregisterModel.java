/*
 * Holds nine public string fields, each with a getter and a setter and no other logic. Every value
 * starts null and keeps whatever the last caller or deserializer assigned.
 */
package com.bravevex.profilesettings.model;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization can write an instance as it stands, with no
 * custom writeObject logic.
 */
public class DeregisterModel implements Serializable {

    /**
     * The fields are public as well as wrapped by accessors, so code may read or assign them
     * directly; the getters and setters add no checks, trimming or defaults.
     */
    public String customerMobileNumber;
    public String merchantChannelId;
    public String merchantCustomerId;
    public String merchantId;
    public String payload;
    /**
     * responseCode, responseMessage and status are free-form strings; nothing in this class checks
     * them against ServerResponseCode or any other set of values.
     */
    public String responseCode;
    public String responseMessage;
    public String status;
    public String udfParameters;

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getMerchantChannelId() {
        return merchantChannelId;
    }

    public String getMerchantCustomerId() {
        return merchantCustomerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPayload() {
        return payload;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getUdfParameters() {
        return udfParameters;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setMerchantChannelId(String merchantChannelId) {
        this.merchantChannelId = merchantChannelId;
    }

    public void setMerchantCustomerId(String merchantCustomerId) {
        this.merchantCustomerId = merchantCustomerId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUdfParameters(String udfParameters) {
        this.udfParameters = udfParameters;
    }
}
