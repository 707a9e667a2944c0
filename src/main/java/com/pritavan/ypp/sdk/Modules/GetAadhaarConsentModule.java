/*
 * Gson model for a response envelope made of pagination, result and exception. Its result part
 * carries an api_status code and message, plus string fields for keys, local times, a random
 * value, a hash key, a certificate, an expiry date, a reference number and a consent token. Gson
 * fills the public fields through their @SerializedName keys. The getters and setters only read
 * and write those same fields.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.SerializedName;

public class GetAadhaarConsentModule {

    /**
     * pagination and exception are typed Object, so Gson fills them with its generic maps, lists,
     * strings or numbers instead of a dedicated class.
     */
    @SerializedName("pagination")
    public Object pagination;
    @SerializedName("result")
    public Result result;
    @SerializedName("exception")
    public Object exception;

    public Object getException() {
        return exception;
    }

    public void setException(Object exception) {
        this.exception = exception;
    }


    public Object getPagination() {
        return pagination;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class. Gson builds it while parsing the outer object, but code creating one
     * by hand needs an outer instance, as in outer.new Result().
     */
    public class Result {

        /**
         * The JSON key api_status maps to apiStatus, while the accessors keep the underscore form
         * getApi_status, the same naming as GetTokenModule.Result.
         */
        @SerializedName("api_status")
        public String apiStatus;
        @SerializedName("api_status_message")
        public String apiStatusMessage;
        @SerializedName("msKey")
        public String msKey;
        @SerializedName("uidiaKey")
        public String uidiaKey;
        /**
         * Every time, date and key field here is a plain String, so no parsing or format check
         * happens when the JSON is read.
         */
        @SerializedName("msLocalTime")
        public String msLocalTime;
        @SerializedName("uidiaLocalTime")
        public String uidiaLocalTime;
        @SerializedName("random")
        public String random;
        @SerializedName("hashKey")
        public String hashKey;

        @SerializedName("certificate")
        public String certificate;
        @SerializedName("key")
        public String key;

        @SerializedName("expiryDate")
        public String expiryDate;

        @SerializedName("yppRefNum")
        public String yppRefNum;
        @SerializedName("customerConsentToken")
        public String customerConsentToken;

        /**
         * Returns null when the JSON had no api_status key, so a caller comparing it with equals
         * must check for null first.
         */
        public String getApi_status() {
            return apiStatus;
        }

        public void setApi_status(String apiStatus) {
            this.apiStatus = apiStatus;
        }

        public String getApi_status_message() {
            return apiStatusMessage;
        }

        public void setApi_status_message(String apiStatusMessage) {
            this.apiStatusMessage = apiStatusMessage;
        }

        public String getMsKey() {
            return msKey;
        }

        public void setMsKey(String msKey) {
            this.msKey = msKey;
        }

        public String getUidiaKey() {
            return uidiaKey;
        }

        public void setUidiaKey(String uidiaKey) {
            this.uidiaKey = uidiaKey;
        }

        public String getMsLocalTime() {
            return msLocalTime;
        }

        public void setMsLocalTime(String msLocalTime) {
            this.msLocalTime = msLocalTime;
        }

        public String getUidiaLocalTime() {
            return uidiaLocalTime;
        }

        public void setUidiaLocalTime(String uidiaLocalTime) {
            this.uidiaLocalTime = uidiaLocalTime;
        }

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getHashKey() {
            return hashKey;
        }

        public void setHashKey(String hashKey) {
            this.hashKey = hashKey;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getYppRefNum() {
            return yppRefNum;
        }

        public void setYppRefNum(String yppRefNum) {
            this.yppRefNum = yppRefNum;
        }

        public String getCustomerConsentToken() {
            return customerConsentToken;
        }

        public void setCustomerConsentToken(String customerConsentToken) {
            this.customerConsentToken = customerConsentToken;
        }
    }

}
