/*
 * Holds three notification counts as strings: collect requests, mandates and a total. The total is
 * stored as given and nothing here sums the other two, so the three values can disagree.
 */
package com.bravevex.CollectMoney.model;

public class NotificationCount {
    public String collectRequestCount;
    public String mandateCount;
    public String totalCount;

    public String getCollectRequestCount() {
        return collectRequestCount;
    }

    public String getMandateCount() {
        return mandateCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCollectRequestCount(String collectRequestCount) {
        this.collectRequestCount = collectRequestCount;
    }

    public void setMandateCount(String mandateCount) {
        this.mandateCount = mandateCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
