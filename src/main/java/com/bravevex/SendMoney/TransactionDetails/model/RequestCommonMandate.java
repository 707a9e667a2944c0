/*
 * Holds the fields of one mandate request as strings, to be filled and then read elsewhere. Each
 * field is public and also has a getter and setter, so a direct write and a setter call change the
 * same value; no method checks, converts or links the fields.
 */
package com.bravevex.SendMoney.TransactionDetails.model;

public class RequestCommonMandate {
    /**
     * Amount is text, so no number format, rounding or sign is enforced here.
     */
    public String amount;
    public String bankAccountUniqueId;
    public String credBlock;
    public String initiatedBy;
    public String orgMandateId;
    /**
     * The pause window and validity end are plain strings; nothing here checks their format or
     * that the pause ends after it starts.
     */
    public String pauseEnd;
    public String pauseStart;
    public String remarks;
    public String requestType;
    /**
     * Every field stays null until set, since only the default constructor exists.
     */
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

    /**
     * Setters store the argument as given, including null or an empty string.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setInitiatedBy(String initiatedBy) {
        this.initiatedBy = initiatedBy;
    }

    public void setOrgMandateId(String orgMandateId) {
        this.orgMandateId = orgMandateId;
    }

    public void setPauseEnd(String pauseEnd) {
        this.pauseEnd = pauseEnd;
    }

    public void setPauseStart(String pauseStart) {
        this.pauseStart = pauseStart;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }
}
