/*
 * Holds one biller identifier string, reachable as a public field or through its getter and
 * setter.
 */
package com.bravevex.CollectMoney.model;

public class BbpsTxnRequest {
    public String billerId;

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }
}
