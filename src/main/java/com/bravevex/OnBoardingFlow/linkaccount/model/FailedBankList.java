/*
 * Pairs a bank name with an int logo value for one list entry. The constructor sets both, and the
 * setters can replace either value later.
 */
package com.bravevex.OnBoardingFlow.linkaccount.model;

public class FailedBankList {

    private String bankName;
    private int logo;

    public FailedBankList(String bankName, int logo) {
        this.bankName = bankName;
        this.logo = logo;
    }

    public String getBankName() {
        return bankName;
    }

    public int getLogo() {
        return logo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
