/*
 * Holds one plan entry that Gson parses from JSON, each field bound to the key in its
 * @SerializedName and passed through its getter and setter unchanged.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ViewPlansModule implements Serializable {
    @SerializedName("data")
    private String data;
    /**
     * Every field here is a String, amounts and flags included. Gson's string adapter also accepts
     * JSON numbers and booleans, so 199 arrives as "199" and true as "true", and any numeric use
     * needs the caller to parse it.
     */
    @SerializedName("plan_amt")
    private String plan_amt;
    @SerializedName("plan_desc")
    private String plan_desc;
    @SerializedName("plan_id")
    private String plan_id;
    @SerializedName("plan_validity")
    private String plan_validity;
    /**
     * Stored as text, so checking it takes a string comparison rather than a boolean test.
     */
    @SerializedName("show_flag")
    private String show_flag;
    @SerializedName("stv")
    private String stv;
    @SerializedName("talktime")
    private String talktime;

    public String getData() {
        return data;
    }

    public String getPlan_amt() {
        return plan_amt;
    }

    public String getPlan_desc() {
        return plan_desc;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_validity() {
        return plan_validity;
    }

    public String getShow_flag() {
        return show_flag;
    }

    public String getStv() {
        return stv;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPlan_amt(String plan_amt) {
        this.plan_amt = plan_amt;
    }

    public void setPlan_desc(String plan_desc) {
        this.plan_desc = plan_desc;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_validity(String plan_validity) {
        this.plan_validity = plan_validity;
    }

    public void setShow_flag(String show_flag) {
        this.show_flag = show_flag;
    }

    public void setStv(String stv) {
        this.stv = stv;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }
}
