/*
 * Plain holder for one transaction-history entry: payee name, date and time, amount and bank
 * status, all kept as strings with no parsing or checks. The fields are public and are also
 * reachable through getters and setters. The no-argument constructor leaves every field null.
 */
package com.bravevex.History.model;

public class TransactionHistoryModel {
    public String payeeName;
    public String dateTime;
    public String amount;
    public String bankStatus;

    // Constructor
    public TransactionHistoryModel() { }

    /**
     * Fills all four fields in one step, in the order payee, date and time, amount, status.
     */
    public TransactionHistoryModel(String payeeName, String dateTime, String amount, String bankStatus) {
        this.payeeName = payeeName;
        this.dateTime = dateTime;
        this.amount = amount;
        this.bankStatus = bankStatus;
    }

    // Getters
    public String getPayeeName() {
        return payeeName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    // Setters

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
}
