/*
 * Groups plans under one category name, with the nested "plans" JSON array deserialized into a
 * list of Plan.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlanCategory implements Serializable {
    @SerializedName("category")
    private String category;
    @SerializedName("plans")
    private List<Plan> plans;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    /**
     * Prints only the category name and leaves the plans list out of log output.
     */
    @Override
    public String toString() {
        return "PlanCategory{" +
                "category='" + category + '\'' +
                '}';
    }
}
