/*
 * One entry of the language list, with Gson filling an English name and a local name from
 * "en_name" and "local_name".
 */
package com.bravevex.OnBoardingFlow.language.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ResponseBodyLang implements Serializable {

    /**
     * The screens compare this value, ignoring case, with "english" or "hindi" to mark and apply a
     * choice.
     */
    @SerializedName("en_name")
    private String en_name;
    @SerializedName("local_name")
    private String local_name;

    public ResponseBodyLang() {
    }


    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

}
