/*
 * Request body for linking bank accounts. It holds a list of account entries, a registration
 * reference and a VPA. The getters and setters only store and return values, with no checks or
 * defaults.
 */
package com.bravevex.OnBoardingFlow.linkaccount.model;

import java.util.ArrayList;

public class AddAccountRequest {

    public ArrayList<AddBankAccount> accounts;
    private String regRefNo;
    public String vpa;

    public ArrayList<AddBankAccount> getAccounts() {
        return accounts;
    }

    public String getRegRefNo() {
        return regRefNo;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAccounts(ArrayList<AddBankAccount> accounts) {
        this.accounts = accounts;
    }

    public void setRegRefNo(String regRefNo) {
        this.regRefNo = regRefNo;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
