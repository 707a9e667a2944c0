package com.bravevex.MobileRecharge.model;

import java.io.Serializable;
import java.util.List;

import k8.b_2;

/**
 * Both lists stay null until set, so check them before iterating. Plan categories and recent
 * recharges are independent, and neither is derived from the other.
 */
public class PlanDetailsModule implements Serializable {
    @b_2("planCategories")
    private List<PlanCategory> planCategories;
    @b_2("recharges")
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
