/*
 * Gson model for the token response that GetTokenActivity reads. The activity checks
 * result.api_status ("00" for success, DB109 and DB113 specially, anything else passed through).
 * On success it returns deviceToken and yppReferenceNumber to the caller. pagination and exception
 * are kept as untyped Object.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.SerializedName;

public class GetTokenModule {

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
     * Non-static inner class. When the JSON has no result object, getResult() returns null and the
     * api_status check in GetTokenActivity throws, which ends as DB011.
     */
    public class Result {

        @SerializedName("api_status")
        public String apiStatus;
        @SerializedName("api_status_message")
        public String apiStatusMessage;
        /**
         * deviceToken and yppReferenceNumber are copied into the result intent as device_token and
         * ypp_reference_number only when api_status is "00".
         */
        @SerializedName("deviceToken")
        public String deviceToken;
        @SerializedName("yppReferenceNumber")
        public String yppReferenceNumber;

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

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getYppReferenceNumber() {
            return yppReferenceNumber;
        }

        public void setYppReferenceNumber(String yppReferenceNumber) {
            this.yppReferenceNumber = yppReferenceNumber;
        }
    }
}
