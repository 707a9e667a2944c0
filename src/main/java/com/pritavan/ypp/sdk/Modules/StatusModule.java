/*
 * Gson model for a status response whose result carries api_status, its message, a status value
 * and a registration reference number. pagination and exception are untyped Object, and the
 * accessors read and write the public fields Gson fills.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.SerializedName;

public class StatusModule {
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
     * Non-static inner class that Gson builds during parsing; creating one by hand requires an
     * outer StatusModule instance.
     */
    public class Result {

        @SerializedName("api_status")
        public String apiStatus;
        @SerializedName("api_status_message")
        public String apiStatusMessage;
        @SerializedName("status")
        public String status;
        @SerializedName("registration_reference_number")
        public String registrationReferenceNumber;


        /**
         * Accessors here use camelCase names such as getApiStatus, unlike the getApi_status form
         * in the other response models, so code moving between them must switch names.
         */
        public String getApiStatus() {
            return apiStatus;
        }

        public void setApiStatus(String apiStatus) {
            this.apiStatus = apiStatus;
        }

        public String getApiStatusMessage() {
            return apiStatusMessage;
        }

        public void setApiStatusMessage(String apiStatusMessage) {
            this.apiStatusMessage = apiStatusMessage;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRegistrationReferenceNumber() {
            return registrationReferenceNumber;
        }

        public void setRegistrationReferenceNumber(String registrationReferenceNumber) {
            this.registrationReferenceNumber = registrationReferenceNumber;
        }
    }
}
