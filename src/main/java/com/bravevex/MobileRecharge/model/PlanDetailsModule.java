/*
 * Top-level response that holds the plan categories and the recent recharges side by side. Either
 * list is null when its key is missing from the JSON, so callers must check before iterating.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlanDetailsModule implements Serializable {
    @SerializedName("planCategories")
    private List<PlanCategory> planCategories;
    @SerializedName("recharges")
    private List<RecentMobileRechargeModule> recharges;

    public List<PlanCategory> getPlanCategories() {
        return planCategories;
    }

    public void setPlanCategories(List<PlanCategory> planCategories) {
        this.planCategories = planCategories;
    }

    public List<RecentMobileRechargeModule> getRecharges() {
        return recharges;
    }

    public void setRecharges(List<RecentMobileRechargeModule> recharges) {
        this.recharges = recharges;
    }
}
