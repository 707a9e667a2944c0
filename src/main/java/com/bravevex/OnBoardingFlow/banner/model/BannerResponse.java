/*
 * Gson model for a banner lookup reply: a list of banner entries plus response code, message and
 * status strings, each read and written through plain accessors. It is Serializable so it can be
 * put whole into a Bundle.
 */
package com.bravevex.OnBoardingFlow.banner.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BannerResponse implements Serializable {

    /**
     * Gson leaves this null when the key is absent; callers handle both null and empty.
     */
    @SerializedName("responseBody")
    private ArrayList<ResponseBody> responseBodyArrayList;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    /**
     * Kept as raw text; no status value is checked here.
     */
    @SerializedName("responseStatus")
    private String responseStatus;

    public ArrayList<ResponseBody> getResponseBodyArrayList() {
        return responseBodyArrayList;
    }

    public void setResponseBodyArrayList(ArrayList<ResponseBody> responseBodyArrayList) {
        this.responseBodyArrayList = responseBodyArrayList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

}
