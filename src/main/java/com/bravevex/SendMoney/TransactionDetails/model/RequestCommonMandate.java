package com.bravevex.SendMoney.TransactionDetails.model;

/**
 * Mandate request body. Every value, including amount and dates, is an unchecked String passed
 * through exactly as set.
 */
public class RequestCommonMandate {
    /**
     * Amount is text, so format and precision are left to the caller. Nothing here parses or
     * range-checks it.
     */
    public String amount;
    public String bankAccountUniqueId;
    public String credBlock;
    public String initiatedBy;
    public String orgMandateId;
    /**
     * pauseStart and pauseEnd are not compared. An end before the start is stored as given.
     */
    public String pauseEnd;
    public String pauseStart;
    public String remarks;
    public String requestType;
    public String upiRequestId;
    public String validityEnd;

    public String getAmount() {
        return this.amount;
    }

    public String getBankAccountUniqueId() {
        return this.bankAccountUniqueId;
    }

    public String getCredBlock() {
        return this.credBlock;
    }

    public String getInitiatedBy() {
        return this.initiatedBy;
    }

    public String getOrgMandateId() {
        return this.orgMandateId;
    }

    public String getPauseEnd() {
        return this.pauseEnd;
    }

    public String getPauseStart() {
        return this.pauseStart;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public String getUpiRequestId() {
        return this.upiRequestId;
    }

    public String getValidityEnd() {
        return this.validityEnd;
    }

    public void setAmount(String str) {
        this.amount = str;
    }

    public void setBankAccountUniqueId(String str) {
        this.bankAccountUniqueId = str;
    }

    public void setCredBlock(String str) {
        this.credBlock = str;
    }

    public void setInitiatedBy(String str) {
        this.initiatedBy = str;
    }

    public void setOrgMandateId(String str) {
        this.orgMandateId = str;
    }

    public void setPauseEnd(String str) {
        this.pauseEnd = str;
    }

    public void setPauseStart(String str) {
        this.pauseStart = str;
    }

    public void setRemarks(String str) {
        this.remarks = str;
    }

    public void setRequestType(String str) {
        this.requestType = str;
    }

    public void setUpiRequestId(String str) {
        this.upiRequestId = str;
    }

    public void setValidityEnd(String str) {
        this.validityEnd = str;
    }
}
