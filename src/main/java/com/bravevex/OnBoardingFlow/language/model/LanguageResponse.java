/*
 * Holds the language-list reply as Gson maps it: three status strings plus the "responseBody"
 * array, each bound to a field by its serialized name. The choose-language screen reads only the
 * list.
 */
package com.bravevex.OnBoardingFlow.language.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LanguageResponse implements Serializable {

    @SerializedName("responseStatus")
    private String responseStatus;


    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("responseCode")
    private String responseCode;

   /**
    * The JSON key "responseBody" fills this list, while the getter and setter below use the name
    * ResponseBodyArrayList. Renaming the key only means changing the annotation.
    */
   @SerializedName("responseBody")
   private ArrayList<ResponseBodyLang>responseBodyLangArrayList ;


    public ArrayList<ResponseBodyLang> getResponseBodyArrayList() {
        return responseBodyLangArrayList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseBodyArrayList(ArrayList<ResponseBodyLang> responseBodyLangArrayList) {
        this.responseBodyLangArrayList = responseBodyLangArrayList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }
}
