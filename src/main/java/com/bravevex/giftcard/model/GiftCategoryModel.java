/*
 * One page of gift-card history: the transactions under txnList, the purchaser's name, pagination
 * counters and a list of category names. Getters return the stored lists themselves and setters
 * store the caller's list, so a change made through either one is seen by both.
 */
package com.bravevex.giftcard.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GiftCategoryModel {

    @SerializedName("txnList")
    private ArrayList<GiftCardHistoryModule> txnList;

    private String purchaserName;

    @SerializedName("pagination")
    private PaginationModule pagination;

    /**
     * Public as well as exposed through accessors, so it can be replaced without calling
     * setCategories.
     */
    public ArrayList<String> categories;


    public ArrayList<GiftCardHistoryModule> getTxnList() {
        return txnList;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public PaginationModule getPagination() {
        return pagination;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setTxnList(ArrayList<GiftCardHistoryModule> txnList) {
        this.txnList = txnList;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setPagination(PaginationModule pagination) {
        this.pagination = pagination;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }
}
