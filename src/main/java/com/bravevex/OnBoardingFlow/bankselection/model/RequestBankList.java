/*
 * Request body for the bank-list call; BankSelectionFragment sets accType from its fromScreen
 * argument (for example SAVINGS, CREDIT or MANDATE) before enqueueing the request.
 */
package com.bravevex.OnBoardingFlow.bankselection.model;

import java.util.ArrayList;

public class RequestBankList {
    public String accType;
    public ArrayList<String> version;

    public String getAccType() {
        return accType;
    }

    public ArrayList<String> getVersion() {
        return version;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setVersion(ArrayList<String> version) {
        this.version = version;
    }
}
