/*
 * Wraps five private strings, balance, bankAccountUniqueId, bankCode, maskedAccountNumber and
 * outstandingAmount, accessed only through plain getters and setters.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class ResponseChkBal {
    /**
     * balance and outstandingAmount are text, not numbers, so any arithmetic or comparison needs
     * the caller to parse them first; empty or null values pass through untouched.
     */
    private String balance;
    private String bankAccountUniqueId;
    private String bankCode;
    /**
     * maskedAccountNumber is stored as given; no masking happens in this class.
     */
    private String maskedAccountNumber;
    private String outstandingAmount;

    public String getBalance() {
        return balance;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }
}
