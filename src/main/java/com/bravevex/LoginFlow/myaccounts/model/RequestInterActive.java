/*
 * Holds seven public string fields, from action and testCase to credBlock, with getter and setter
 * pairs that store values exactly as given.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class RequestInterActive {
    /**
     * action and testCase accept any text; no set of allowed values is enforced in this class.
     */
    public String action;
    public String testCase;
    /**
     * Both dates are plain strings, so no format is checked and nothing stops startDate from
     * falling after endDate.
     */
    public String startDate;
    public String endDate;
    /**
     * bankAccountUniqueId, upiRequestId and credBlock stay null when unset.
     */
    public String bankAccountUniqueId;
    public String upiRequestId;
    public String credBlock;

    public String getAction() {
        return action;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getCredBlock() {
        return credBlock;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTestCase() {
        return testCase;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTestCase(String testCase) {
        this.testCase = testCase;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }
}
