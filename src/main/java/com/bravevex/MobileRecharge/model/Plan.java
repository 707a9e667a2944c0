/*
 * Describes one recharge plan as Gson reads it from snake_case JSON keys, with every value, amount
 * and validity included, kept as an unparsed String.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Plan implements Serializable {
    @SerializedName("plan_id")
    private String planId;
    /**
     * The amount is text, so arithmetic or sorting on it needs parsing first; comparing the
     * strings would put "100" before "20".
     */
    @SerializedName("plan_amt")
    private String planAmt;
    @SerializedName("plan_desc")
    private String planDesc;
    @SerializedName("plan_validity")
    private String planValidity;
    @SerializedName("data")
    private String data;
    @SerializedName("talktime")
    private String talktime;
    /**
     * A textual flag, not a boolean. The getter returns whatever string the JSON held, or null if
     * the key was missing.
     */
    @SerializedName("show_flag")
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
