/*
 * Groups a list of VpaBankAccount entries, a selectedType string and two UserBankAccount lists,
 * failedItem and failedSearch. Fields are public and also reachable through getters and setters,
 * and both paths share the same references.
 */
package com.bravevex.LoginFlow.myaccounts.model;

import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.List;

public class AddAccountResponse {
    /**
     * No list is created here, so each stays null until set, and the setters keep the caller's
     * list rather than a copy.
     */
    public List<VpaBankAccount> accountList;
    public String selectedType;
    public List<UserBankAccount> failedItem;
    public List<UserBankAccount> failedSearch;

    public List<VpaBankAccount> getAccountList() {
        return accountList;
    }

    public List<UserBankAccount> getFailedItem() {
        return failedItem;
    }

    public List<UserBankAccount> getFailedSearch() {
        return failedSearch;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setAccountList(List<VpaBankAccount> accountList) {
        this.accountList = accountList;
    }

    public void setFailedItem(List<UserBankAccount> failedItem) {
        this.failedItem = failedItem;
    }

    public void setFailedSearch(List<UserBankAccount> failedSearch) {
        this.failedSearch = failedSearch;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }
}
