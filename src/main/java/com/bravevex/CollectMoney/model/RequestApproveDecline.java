/*
 * Holds the string fields of one request: identifiers for the UPI, merchant and mandate request,
 * the notification, request, channel and collect types, a cred block, the payee name and VPA, the
 * bank account id, the amount and a location. Fields are public and each has a plain getter and
 * setter, so callers may use either. Nothing validates or converts the values.
 */
package com.bravevex.CollectMoney.model;

public class RequestApproveDecline {

    public String notificationType;
    public String upiRequestId;
    public String requestType;
    public String merchantRequestId;
    /**
     * Three separate identifiers are kept: upiRequestId, merchantRequestId and mandateRequestId.
     * Each one is read and written on its own, so setting one never fills another.
     */
    public String mandateRequestId;
    public String channelType;
    public String collectType;
    /**
     * credBlock is held as one opaque string and passed through as given. This class neither
     * builds nor parses it.
     */
    public String credBlock;
    public String payeeName;
    public String payeeVpa;
    public String bankAccountUniqueId;
    /**
     * amount, longitude and latitude are strings, so a value such as 12.50 stays text. Any parsing
     * into numbers and any range check happen outside this class.
     */
    public String amount;
    public String location;
    public String longitude;
    public String latitude;

    public String getAmount() {
        return amount;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCollectType() {
        return collectType;
    }

    public String getCredBlock() {
        return credBlock;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMandateRequestId() {
        return mandateRequestId;
    }

    public String getMerchantRequestId() {
        return merchantRequestId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMandateRequestId(String mandateRequestId) {
        this.mandateRequestId = mandateRequestId;
    }

    public void setMerchantRequestId(String merchantRequestId) {
        this.merchantRequestId = merchantRequestId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }
}
