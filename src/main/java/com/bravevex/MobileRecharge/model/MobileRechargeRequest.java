/*
 * Holds one body shared by several recharge lookups, so each caller fills only the fields its
 * request uses. Every field is a Gson-mapped string with no checks.
 */
package com.bravevex.MobileRecharge.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the operator, plan and recent-recharge requests.
 */
public class MobileRechargeRequest {

    /**
     * mobileNumber and number are separate keys, and nothing here ties them together, so setting
     * one does not set the other.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("number")
    private String number;

    @SerializedName("operator")
    private String operator;

    @SerializedName("circle")
    private String circle;

    /**
     * pageNo and pageSize are strings, not ints, so the caller formats the numbers and no range
     * check applies here.
     */
    @SerializedName("pageNo")
    private String pageNo;

    @SerializedName("pageSize")
    private String pageSize;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
