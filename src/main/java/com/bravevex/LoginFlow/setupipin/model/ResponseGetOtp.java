/*
 * Holds the fields of an OTP response as public members with plain getters and setters that do no
 * checks or conversion. Results come in two layers: responseCode and responseMessage, alongside
 * gatewayResponseStatus, gatewayResponseCode and gatewayResponseMessage. Each is stored
 * independently, so a reader must decide which one to test. Strings stay null and the int stays 0
 * until assigned.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class ResponseGetOtp {

    public String customerMobileNumber;
    /**
     * The top-level code and message sit beside the gateway trio below; nothing here ties one to
     * the other, so both, one or neither may be set.
     */
    public String responseCode;
    public String responseMessage;
    /**
     * otpLength, atmPinLength and mpinLength are Strings, so a caller that needs a number must
     * parse them, and Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    public String otpLength;
    /**
     * merchantId and merchantChannelId also appear in ResponseNpciKey with the same String type.
     */
    public String merchantId;
    public String gatewayTransactionId;
    /**
     * bankAccountUniqueId and mobRegFormat share name and type with the fields in RequestGetOtp,
     * so values from this response can be passed into that request unchanged.
     */
    public String bankAccountUniqueId;
    public String bankCode;
    /**
     * Only the masked form of the account number is held here; this class has no field for the
     * full number.
     */
    public String maskedAccountNumber;
    public String merchantChannelId;
    public String merchantCustomerId;
    public String gatewayResponseStatus;
    public String gatewayResponseCode;
    public String gatewayResponseMessage;
    public String customerVpa;
    public String atmPinLength;
    public String mobRegFormat;
    public String mpinLength;
    /**
     * The only numeric field; as a primitive int it cannot be null and reads 0 when never set, so
     * a 0 does not tell an absent value apart from a real zero.
     */
    public int wrongAadhaarCount;

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(String otpLength) {
        this.otpLength = otpLength;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public String getMerchantChannelId() {
        return merchantChannelId;
    }

    public void setMerchantChannelId(String merchantChannelId) {
        this.merchantChannelId = merchantChannelId;
    }

    public String getMerchantCustomerId() {
        return merchantCustomerId;
    }

    public void setMerchantCustomerId(String merchantCustomerId) {
        this.merchantCustomerId = merchantCustomerId;
    }

    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }

    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }

    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }

    public String getGatewayResponseMessage() {
        return gatewayResponseMessage;
    }

    public void setGatewayResponseMessage(String gatewayResponseMessage) {
        this.gatewayResponseMessage = gatewayResponseMessage;
    }

    public String getCustomerVpa() {
        return customerVpa;
    }

    public void setCustomerVpa(String customerVpa) {
        this.customerVpa = customerVpa;
    }

    public String getAtmPinLength() {
        return atmPinLength;
    }

    public void setAtmPinLength(String atmPinLength) {
        this.atmPinLength = atmPinLength;
    }

    public String getMobRegFormat() {
        return mobRegFormat;
    }

    public void setMobRegFormat(String mobRegFormat) {
        this.mobRegFormat = mobRegFormat;
    }

    public String getMpinLength() {
        return mpinLength;
    }

    public void setMpinLength(String mpinLength) {
        this.mpinLength = mpinLength;
    }

    public int getWrongAadhaarCount() {
        return wrongAadhaarCount;
    }

    public void setWrongAadhaarCount(int wrongAadhaarCount) {
        this.wrongAadhaarCount = wrongAadhaarCount;
    }

}
