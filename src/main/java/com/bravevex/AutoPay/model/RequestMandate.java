package com.bravevex.AutoPay.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the mandate list request: kind is "active" or "inactive".
 */
public class RequestMandate {

    @SerializedName("kind")
    private String kind;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
