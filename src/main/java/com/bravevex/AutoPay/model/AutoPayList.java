/*
 * Plain mutable holder for one autopay entry: its name, id, amount and date, all kept as strings
 * and set through the constructor or the setters. It does no parsing or checking, so any format
 * rules belong to whoever builds it.
 */
package com.bravevex.AutoPay.model;

public class AutoPayList {

    private String autoName;
    private String autoId;
    private String amount;
    private String date;

    public AutoPayList(String autoName, String autoId, String amount, String date) {
        this.autoName = autoName;
        this.autoId = autoId;
        this.amount = amount;
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getAutoName() {
        return autoName;
    }

    public String getDate() {
        return date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
