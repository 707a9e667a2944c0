package com.bravevex.MobileRecharge.model;

import java.util.List;

import k8.b_2;

public class PlanCategory {
    @b_2("category")
    private String category;
    @b_2("plans")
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
     * Prints only the category and leaves out the plans list, so logged output never shows plan
     * contents.
     */
    @Override
    public String toString() {
        return "PlanCategory{" +
                "category='" + category + '\'' +
                '}';
    }
}
