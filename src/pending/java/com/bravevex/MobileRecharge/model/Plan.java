package com.bravevex.MobileRecharge.model;

import k8.b_2;

public class Plan {
    @b_2("plan_id")
    private String planId;
    @b_2("plan_amt")
    private String planAmt;
    @b_2("plan_desc")
    private String planDesc;
    @b_2("plan_validity")
    private String planValidity;
    @b_2("data")
    private String data;
    @b_2("talktime")
    private String talktime;
    @b_2("show_flag")
    private String showFlag;

    public String getPlanId() {
        return planId;
    }

    public String getPlanAmt() {
        return planAmt;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public String getPlanValidity() {
        return planValidity;
    }

    public String getData() {
        return data;
    }

    public String getTalktime() {
        return talktime;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanAmt(String planAmt) {
        this.planAmt = planAmt;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public void setPlanValidity(String planValidity) {
        this.planValidity = planValidity;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }
}
