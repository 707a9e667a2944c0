/*
 * Wraps one public list of ResponseSendMoney objects rather than a number. The getter returns that
 * list itself, so a count is its size.
 */
package com.bravevex.CollectMoney.model;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.util.ArrayList;

public class PendingTxnCount {
    public ArrayList<ResponseSendMoney> pendingTxnCount;

    public ArrayList<ResponseSendMoney> getPendingTxnCount() {
        return pendingTxnCount;
    }

    public void setPendingTxnCount(ArrayList<ResponseSendMoney> pendingTxnCount) {
        this.pendingTxnCount = pendingTxnCount;
    }
}
