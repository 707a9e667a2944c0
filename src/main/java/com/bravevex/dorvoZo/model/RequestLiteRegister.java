package com.bravevex.dorvoZo.model;

/**
 * Plain mutable request holder with no validation, so any field may be null.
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

    public void setAccountReferenceId(String str) {
        this.accountReferenceId = str;
    }

    public void setBankAccountUniqueId(String str) {
        this.bankAccountUniqueId = str;
    }

    public void setCredBlock(String str) {
        this.credBlock = str;
    }

    public void setIfsc(String str) {
        this.ifsc = str;
    }

    public void setLrn(String str) {
        this.lrn = str;
    }

    public void setNote(String str) {
        this.note = str;
    }

    public void setUpiRequestId(String str) {
        this.upiRequestId = str;
    }
}
