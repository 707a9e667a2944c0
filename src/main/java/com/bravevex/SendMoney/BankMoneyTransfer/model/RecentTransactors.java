/*
 * Wraps a list of ResponseSendMoney entries in a public field with a getter and setter. The list
 * is null until set and is returned without copying.
 */
package com.bravevex.SendMoney.BankMoneyTransfer.model;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.util.ArrayList;

public class RecentTransactors {
    public ArrayList<ResponseSendMoney> recentTransactors;

    public ArrayList<ResponseSendMoney> getRecentTransactors() {
        return recentTransactors;
    }

    public void setRecentTransactors(ArrayList<ResponseSendMoney> recentTransactors) {
        this.recentTransactors = recentTransactors;
    }
}
