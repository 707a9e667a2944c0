/*
 * Carries the fields of a register request as public strings with getters and setters, none of
 * which validate, so any field may be null or empty. Unlike PayloadLite, it does not implement
 * Serializable.
 */
package com.bravevex.dorvoZo.model;

/**
 * All seven fields are public, so callers can bypass the setters; the accessors only read or write
 * the field and add no logic.
 */
public class RequestLiteRegister {
    public String accountReferenceId;
    public String bankAccountUniqueId;
    public String credBlock;
    public String ifsc;
    public String lrn;
    public String note;
    public String upiRequestId;

    public String getAccountReferenceId() {
        return this.accountReferenceId;
    }

    public String getBankAccountUniqueId() {
        return this.bankAccountUniqueId;
    }

    public String getCredBlock() {
        return this.credBlock;
    }

    public String getIfsc() {
        return this.ifsc;
    }

    public String getNote() {
        return this.note;
    }

    /**
     * The getter is named getDorvoZoLrn while the setter is setLrn. Both act on the field lrn.
     */
    public String getDorvoZoLrn() {
        return this.lrn;
    }

    public String getUpiRequestId() {
        return this.upiRequestId;
    }

    public void setAccountReferenceId(String accountReferenceId) {
        this.accountReferenceId = accountReferenceId;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setLrn(String lrn) {
        this.lrn = lrn;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }
}
