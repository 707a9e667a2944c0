/*
 * Result of an account fetch: the fetched accounts, the accounts that could not be fetched, VPA
 * suggestions and a list of JpResponse items. It is Serializable, so it can travel in a Bundle.
 * LinkBankFragment reads getAccounts and getFailedItems from its "fetchedAccount" argument to fill
 * its two lists.
 */
package com.bravevex.OnBoardingFlow.linkaccount.model;

import com.bravevex.TeldaVo.model.JpResponse;
import com.bravevex.commonmodel.UserBankAccount;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this object only works if UserBankAccount and JpResponse are Serializable too.
 * Otherwise writing it throws NotSerializableException.
 */
public class FetchAccountResponse implements Serializable {

    private ArrayList<UserBankAccount> accounts;
    /**
     * The field is named failedItem, but callers reach it as getFailedItems and setFailedItems.
     */
    private ArrayList<UserBankAccount> failedItem;
    private ArrayList<UserBankAccount> failedSearch;
    private ArrayList<String> vpaSuggestions;

    private ArrayList<JpResponse> jpResponse;

    public ArrayList<UserBankAccount> getAccounts() {
        return accounts;
    }

    public ArrayList<UserBankAccount> getFailedItems() {
        return failedItem;
    }

    /**
     * Still readable and writable, but marked deprecated. The fragment reads failed accounts
     * through getFailedItems instead.
     */
    @Deprecated
    public ArrayList<UserBankAccount> getFailedSearch() {
        return failedSearch;
    }

    public ArrayList<JpResponse> getJpResponse() {
        return jpResponse;
    }

    public ArrayList<String> getVpaSuggestions() {
        return vpaSuggestions;
    }

    public void setAccounts(ArrayList<UserBankAccount> accounts) {
        this.accounts = accounts;
    }

    public void setFailedItems(ArrayList<UserBankAccount> failedItem) {
        this.failedItem = failedItem;
    }

    public void setFailedSearch(ArrayList<UserBankAccount> failedSearch) {
        this.failedSearch = failedSearch;
    }

    public void setVpaSuggestions(ArrayList<String> vpaSuggestions) {
        this.vpaSuggestions = vpaSuggestions;
    }

}
