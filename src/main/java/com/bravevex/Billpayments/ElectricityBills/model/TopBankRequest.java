package com.bravevex.Billpayments.ElectricityBills.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the top-banks request for a biller category.
 */
public class TopBankRequest {

    @SerializedName("categoryName")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
