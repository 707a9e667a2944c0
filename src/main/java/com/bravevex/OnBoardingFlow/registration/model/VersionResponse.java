/*
 * Version info mapped by Gson: a version string and a mandatory flag, each bound to a JSON key
 * through @SerializedName.
 */
package com.bravevex.OnBoardingFlow.registration.model;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("version")
    public String version;


    /**
     * Kept as a String, not a boolean, so callers compare its text; the key must match the JSON
     * spelling exactly.
     */
    @SerializedName("is_mandetory")
    public String is_mandetory;

    public String getIs_mandetory() {
        return is_mandetory;
    }

    public String getVersion() {
        return version;
    }

    public void setIs_mandetory(String is_mandetory) {
        this.is_mandetory = is_mandetory;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
