/*
 * Mutable Gson model with two string fields mapped to the JSON keys category and icon. Nothing
 * here checks them, so either is null when its key is missing.
 */
package com.bravevex.HelpAndSupport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One help category: its name and icon URL.
 */
public class CategoriesModel {

    @SerializedName("category")
    private String category;

    @SerializedName("icon")
    private String icon;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
