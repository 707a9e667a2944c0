/*
 * Holds one section of the all-services screen: a category type string and the list of biller
 * categories under it. AllServicesFragment keeps a list of these and gives it to its adapter on
 * every search edit.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;

import java.util.ArrayList;

public class AllServicesModel {

    public ArrayList<BillersCatList> categories;
    public String categoryType;

    public ArrayList<BillersCatList> getCategories() {
        return categories;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategories(ArrayList<BillersCatList> categories) {
        this.categories = categories;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
