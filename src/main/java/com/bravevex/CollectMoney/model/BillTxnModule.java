/*
 * Holds one bill-payment transaction record as strings, with Gson key names pinned for the amount,
 * bill details, biller, date, type and status fields. Every accessor is a plain field read or
 * write except getAmount, which turns the stored amount into a whole number. The class is
 * Serializable and all its fields are Strings, so an instance can be written with Java
 * serialization as is.
 */
package com.bravevex.CollectMoney.model;

import com.bravevex.utils.Utility;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BillTxnModule implements Serializable {
    @SerializedName("amount")
    private String amount;
    @SerializedName("billDetails")
    private String billDetails;
    @SerializedName("billerId")
    private String billerId;

    private String layoutChange;
    private String monthChange;
    private String firstParamValue;

    private String payeeName;
    private String transferMode;
    private String gatewayResponseStatus;
    @SerializedName("transactionDate")
    private String transactionDate;
    private String transactionTimestamp;
    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("transactionStatus")
    private String transactionStatus;
    private String voucherType;

    /**
     * Parses the raw amount through Utility.parseDoubleSafe, then casts to int, which drops the
     * fraction toward zero: a parsed 150.75 gives "150" and -2.9 gives "-2". A double beyond int
     * range saturates at Integer.MAX_VALUE or MIN_VALUE, and NaN becomes "0".
     */
    public String getAmount() {
        return String.valueOf((int) Utility.parseDoubleSafe(amount));
    }

    public String getBillDetails() {
        return billDetails;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getFirstParamValue() {
        return firstParamValue;
    }

    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public String getLayoutChange() {
        return layoutChange;
    }

    public String getMonthChange() {
        return monthChange;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * Stores the text unchanged and rounds only on read in getAmount, so a set of "99.9" followed
     * by a get returns "99", not the stored string.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillDetails(String billDetails) {
        this.billDetails = billDetails;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setFirstParamValue(String firstParamValue) {
        this.firstParamValue = firstParamValue;
    }

    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }

    public void setLayoutChange(String layoutChange) {
        this.layoutChange = layoutChange;
    }

    public void setMonthChange(String monthChange) {
        this.monthChange = monthChange;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
