/*
 * Carries five public strings, customerVpa, bankAccountUniqueId, accountType, credBlock and
 * upiRequestId, each with a getter and setter that pass values through unchanged.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class RequestChkBal {
    public String customerVpa;
    public String bankAccountUniqueId;
    public String accountType;
    /**
     * credBlock is kept as an opaque string; nothing here parses, encodes or validates it, and it
     * stays null if never set.
     */
    public String credBlock;

    /**
     * upiRequestId is independent of the other fields; no id is generated here, so callers must
     * supply one.
     */
    public String upiRequestId;

    public String getAccountType() {
        return accountType;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getCredBlock() {
        return credBlock;
    }

    public String getCustomerVpa() {
        return customerVpa;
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

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setCustomerVpa(String customerVpa) {
        this.customerVpa = customerVpa;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }
}
