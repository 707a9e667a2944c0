package com.bravevex.LoginFlow.setupipin.model;

import com.google.gson.annotations.SerializedName;

/**
 * One name/value entry of the payInfo list handed to the NPCI common library.
 */
public class PayInfoBody {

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

    public PayInfoBody(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
