package com.bravevex.CollectMoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the mark-read request: the notification id.
 */
public class RequestMarkRead {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
