/*
 * Pairs an account id with a vpa string; the public fields and the accessors read and write the
 * same values without checks or defaults, so unset ones are null.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class DeleteAccount {
    public String bankAccountUniqueId;
    public String vpa;

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getVpa() {
        return vpa;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
