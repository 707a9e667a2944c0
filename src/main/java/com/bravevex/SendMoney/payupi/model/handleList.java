/*
 * Wraps a single bank-handle string, set in the constructor and replaceable through setBankHandle.
 * Nothing checks it for null or format.
 */
package com.bravevex.SendMoney.payupi.model;

public class handleList {


    private String bankHandle;

    public handleList(String bankHandle) {
        this.bankHandle = bankHandle;
    }

    public String getBankHandle() {
        return bankHandle;
    }

    public void setBankHandle(String bankHandle) {
        this.bankHandle = bankHandle;
    }
}
