/*
 * One account entry inside an add-account request. It holds the account type and sub-type, a
 * default-bank flag, a unique id, and lists of allowed and not-allowed MCC codes. The lists are
 * stored by reference, so later changes to a caller's list show through here.
 */
package com.bravevex.OnBoardingFlow.linkaccount.model;

import java.util.List;

public class AddBankAccount {

    private String accountType;
    public String accSubType;
    /**
     * Kept as a String, not a boolean, and returned exactly as set, with no parsing or
     * normalising.
     */
    private String setAsDefaultBank;
    private String bankAccountUniqueId;

    /**
     * accSubType and both MCC lists have setters but no getters here, so they can be read only
     * through their public fields.
     */
    public List<String> allowedMCC;
    public List<String> notallowedMCC;

    public String getAccountType() {
        return accountType;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getSetAsDefaultBank() {
        return setAsDefaultBank;
    }

    public void setAccSubType(String accSubType) {
        this.accSubType = accSubType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAllowedMCC(List<String> allowedMCC) {
        this.allowedMCC = allowedMCC;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setNotallowedMCC(List<String> notallowedMCC) {
        this.notallowedMCC = notallowedMCC;
    }

    public void setSetAsDefaultBank(String setAsDefaultBank) {
        this.setAsDefaultBank = setAsDefaultBank;
    }
}
