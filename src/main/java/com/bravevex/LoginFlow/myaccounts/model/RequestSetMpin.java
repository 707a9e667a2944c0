/*
 * Collects seven public strings, including merchantRequestId, expiry, credBlock and card, with
 * setters for all seven and getters for six.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class RequestSetMpin {
    /**
     * merchantRequestId and upiRequestId are separate ids; nothing here links or generates them.
     */
    public String merchantRequestId;
    public String upiRequestId;
    public String bankAccountUniqueId;
    /**
     * accountType has no getter, so it is read only through the public field.
     */
    public String accountType;
    /**
     * expiry and card are stored verbatim; no length, digit or date format is checked here.
     */
    public String expiry;
    public String credBlock;
    public String card;

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getCard() {
        return card;
    }

    public String getCredBlock() {
        return credBlock;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getMerchantRequestId() {
        return merchantRequestId;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setMerchantRequestId(String merchantRequestId) {
        this.merchantRequestId = merchantRequestId;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }
}
