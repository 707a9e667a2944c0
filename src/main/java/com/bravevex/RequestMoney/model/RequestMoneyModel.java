/*
 * Holds the fields of a request-money call as Gson-mapped strings with no logic. Every value,
 * including the amount and the date, is sent exactly as the caller formatted it.
 */
package com.bravevex.RequestMoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a collect (request money) call.
 */
public class RequestMoneyModel {

    @SerializedName("payerVpa")
    private String payerVpa;

    @SerializedName("payerName")
    private String payerName;

    /**
     * date is an unparsed string whose format the caller decides.
     */
    @SerializedName("date")
    private String date;

    /**
     * amount is a string, so no rounding, sign or range check happens here; a caller that sets
     * "100.5" sends exactly that text.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("remarks")
    private String remarks;

    /**
     * channelType and transactionType are free strings; no fixed set of values is enforced here.
     */
    @SerializedName("channelType")
    private String channelType;

    @SerializedName("transactionType")
    private String transactionType;

    /**
     * Latitude and longitude are strings and may be left null by a caller that has no location.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getPayerVpa() {
        return payerVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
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
}
