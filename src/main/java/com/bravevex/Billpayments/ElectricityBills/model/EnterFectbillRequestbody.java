/*
 * Plain Gson model serialized as a name and value pair. Either field may be null, and Gson's
 * default settings leave null fields out of the JSON.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import com.google.gson.annotations.SerializedName;

/**
 * One customer parameter (name and value) of a bill fetch.
 */
public class EnterFectbillRequestbody {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
