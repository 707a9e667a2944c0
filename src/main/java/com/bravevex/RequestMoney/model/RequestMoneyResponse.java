/*
 * Carries the details of one money request as twenty-one String fields, each with a plain getter
 * and setter. They cover payer and payee names, VPAs and bank data, amount, expiry, remarks,
 * transaction types and timestamps, and gateway ids, codes and status. It implements Serializable,
 * so a whole instance can be put into a Bundle or Intent as a Serializable extra.
 */
package com.bravevex.RequestMoney.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming members changes it, and copies serialized before the change then fail to deserialize.
 */
public class RequestMoneyResponse implements Serializable {
    /**
     * Every field is a String, amounts and timestamps included, so no parsing or formatting
     * happens here and each value starts as null. With no annotations, a JSON mapper using default
     * naming would take these field names as keys.
     */
    private String bankAccountUniqueId,payeeVpa,payeeName,expiry,amount,payeeBank,payeeUserId,refurl,gatewayTransactionId,
            transactionType,transactionTimestamp,remarks,transactionSubType,expiryTimestamp,
            gatewayResponseStatus,payerVpa,payerName,gatewayReferenceId,payeeBankCode,gatewayResponseCode,transferMode;

    /**
     * Returned as stored text, or null if never set; callers that compute with it must parse it
     * themselves.
     */
    public String getAmount() {
        return amount;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    /**
     * expiry and expiryTimestamp are separate fields, and setting one never updates the other.
     */
    public String getExpiry() {
        return expiry;
    }

    public String getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public String getGatewayReferenceId() {
        return gatewayReferenceId;
    }

    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }

    /**
     * Status and code are independent strings, and nothing here keeps them consistent with each
     * other.
     */
    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public String getPayeeBankCode() {
        return payeeBankCode;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeUserId() {
        return payeeUserId;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getRefurl() {
        return refurl;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTransactionSubType() {
        return transactionSubType;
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

    /**
     * No validation is done: any value, null included, is stored as given.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public void setGatewayReferenceId(String gatewayReferenceId) {
        this.gatewayReferenceId = gatewayReferenceId;
    }

    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }

    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public void setPayeeBankCode(String payeeBankCode) {
        this.payeeBankCode = payeeBankCode;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeUserId(String payeeUserId) {
        this.payeeUserId = payeeUserId;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setRefurl(String refurl) {
        this.refurl = refurl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTransactionSubType(String transactionSubType) {
        this.transactionSubType = transactionSubType;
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
}
