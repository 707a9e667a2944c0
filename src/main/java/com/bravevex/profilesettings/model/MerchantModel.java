/*
 * Wraps a list of LinkedMerchantModel entries and a user id string, with Gson's @SerializedName
 * tying each field to its JSON key.
 */
package com.bravevex.profilesettings.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MerchantModel implements Serializable {

    /**
     * JSON input without the "merchants" key leaves this null rather than an empty list, so
     * callers must check it before iterating.
     */
    @SerializedName("merchants")
    private ArrayList<LinkedMerchantModel> merchants;

    @SerializedName("ypnxtUserId")
    private String ypnxtUserId;

    public ArrayList<LinkedMerchantModel> getMerchants() {
        return merchants;
    }

    public String getYpnxtUserId() {
        return ypnxtUserId;
    }

    public void setMerchants(ArrayList<LinkedMerchantModel> merchants) {
        this.merchants = merchants;
    }

    public void setYpnxtUserId(String ypnxtUserId) {
        this.ypnxtUserId = ypnxtUserId;
    }
}
