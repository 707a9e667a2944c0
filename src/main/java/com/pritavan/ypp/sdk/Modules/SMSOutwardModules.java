/*
 * Gson model for a response envelope whose result carries an api_status code and message along
 * with SMS-related data. That data includes a token, registration status and message, SMS text
 * fields, a status-check frequency, a wait time, one or more virtual mobile numbers and a
 * multiple-account flag. Gson fills the public fields by their @SerializedName keys, and the
 * accessors expose them. pagination and exception are untyped Object and take whatever JSON
 * structure arrives.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.SerializedName;

public class SMSOutwardModules {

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

    public class Result {

        @SerializedName("api_status")
        public String apiStatus;
        @SerializedName("api_status_message")
        public String apiStatusMessage;
        @SerializedName("token")
        public String token;
        @SerializedName("registration_status")
        public String registrationStatus;
        @SerializedName("registration_message")
        public String registrationMessage;
        /**
         * sms_message and smsContent are separate JSON keys that map to separate fields; a
         * response may carry either, both or neither.
         */
        @SerializedName("sms_message")
        public String smsMessage;
        @SerializedName("smsContent")
        public String smsContent;
        /**
         * Frequency and wait time arrive as strings, so a numeric JSON value like 5 would be read
         * as the text "5"; any conversion to a number is left to the reader.
         */
        @SerializedName("smsStatusCheckFreq")
        public String smsStatusCheckFreq;
        @SerializedName("outwardSmsWaitTime")
        public String outwardSmsWaitTime;
        @SerializedName("virtualMobileNumber")
        public String virtualMobileNumber;
        /**
         * Filled directly by Gson from a JSON array of strings; a missing key leaves it null
         * rather than an empty array.
         */
        @SerializedName("virtualMobileNumberList")
        public String[] virtualMobileNumberList;
        /**
         * Boxed Boolean, so an absent key stays null instead of false, and unboxing it without a
         * null check throws.
         */
        @SerializedName("multiple_account_selection")
        public Boolean multipleAccountSelection;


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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRegistrationStatus() {
            return registrationStatus;
        }

        public void setRegistrationStatus(String registrationStatus) {
            this.registrationStatus = registrationStatus;
        }

        public String getRegistrationMessage() {
            return registrationMessage;
        }

        public void setRegistrationMessage(String registrationMessage) {
            this.registrationMessage = registrationMessage;
        }

        public String getSmsMessage() {
            return smsMessage;
        }

        public void setSmsMessage(String smsMessage) {
            this.smsMessage = smsMessage;
        }

        public String getSmsContent() {
            return smsContent;
        }

        public void setSmsContent(String smsContent) {
            this.smsContent = smsContent;
        }

        public String getSmsStatusCheckFreq() {
            return smsStatusCheckFreq;
        }

        public void setSmsStatusCheckFreq(String smsStatusCheckFreq) {
            this.smsStatusCheckFreq = smsStatusCheckFreq;
        }

        public String getOutwardSmsWaitTime() {
            return outwardSmsWaitTime;
        }

        public void setOutwardSmsWaitTime(String outwardSmsWaitTime) {
            this.outwardSmsWaitTime = outwardSmsWaitTime;
        }

        public String getVirtualMobileNumber() {
            return virtualMobileNumber;
        }

        public void setVirtualMobileNumber(String virtualMobileNumber) {
            this.virtualMobileNumber = virtualMobileNumber;
        }

        public String[] getVirtualMobileNumberList() {
            return virtualMobileNumberList;
        }

        /**
         * Takes one string and wraps it in a new single-element array, replacing any existing
         * list. For example, setVirtualMobileNumberList("X") leaves the list as {"X"}, and passing
         * null gives {null}.
         */
        public void setVirtualMobileNumberList(String virtualMobileNumberList) {
            this.virtualMobileNumberList = new String[]{virtualMobileNumberList};
        }

        public Boolean getMultipleAccountSelection() {
            return multipleAccountSelection;
        }

        public void setMultipleAccountSelection(Boolean multipleAccountSelection) {
            this.multipleAccountSelection = multipleAccountSelection;
        }
    }

}
