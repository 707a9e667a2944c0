package com.pritavan.ypp.sdk.Modules;

import k8.b_2;

/**
 * Response wrapper with pagination, result and exception. Only result has a typed shape;
 * pagination and exception are kept as plain Object.
 */
public class GetAadhaarConsentModule {

    @b_2("pagination")
    public Object pagination;
    @b_2("result")
    public Result result;
    @b_2("exception")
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
     * This is a non-static inner class, so creating a Result with new needs an enclosing
     * GetAadhaarConsentModule instance. Its getters use the getApi_status style, matching
     * GetTokenModule and SMSOutwardModules rather than StatusModule.
     */
    public class Result {

        @b_2("api_status")
        public String apiStatus;
        @b_2("api_status_message")
        public String apiStatusMessage;
        @b_2("msKey")
        public String msKey;
        @b_2("uidiaKey")
        public String uidiaKey;
        /**
         * Both local times and expiryDate are held as String. Any parsing is left to the caller.
         */
        @b_2("msLocalTime")
        public String msLocalTime;
        @b_2("uidiaLocalTime")
        public String uidiaLocalTime;
        @b_2("random")
        public String random;
        @b_2("hashKey")
        public String hashKey;

        @b_2("certificate")
        public String certificate;
        @b_2("key")
        public String key;

        @b_2("expiryDate")
        public String expiryDate;

        @b_2("yppRefNum")
        public String yppRefNum;
        @b_2("customerConsentToken")
        public String customerConsentToken;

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
