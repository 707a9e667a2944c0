/*
 * Plain mutable holder for one bank entry: a bank name, an int logo value and a registered name.
 * The constructor sets all three and each setter replaces one later; nothing is checked, so nulls
 * are kept as given.
 */
package com.bravevex.SendMoney.SelfTransfer.model;

public class SelfBankList {
    private String bankName;
    private int bankLogo1;
    private String registered_name;

    public SelfBankList(String bankName, int bankLogo1, String registered_name) {
        this.bankName = bankName;
        this.bankLogo1 = bankLogo1;
        this.registered_name = registered_name;
    }
    public String getRegistered_name() {
        return registered_name;
    }
    public void setRegistered_name(String registered_name) {
        this.registered_name = registered_name;
    }

    public int getBankLogo1() {
        return bankLogo1;
    }

    public void setBankLogo1(int bankLogo1) {
        this.bankLogo1 = bankLogo1;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
