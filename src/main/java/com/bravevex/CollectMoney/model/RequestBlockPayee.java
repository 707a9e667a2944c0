/*
 * Holds a request to act on one payee VPA, with a request id, a request type and two flags.
 */
package com.bravevex.CollectMoney.model;

public class RequestBlockPayee {
    public String upiRequestId;
    public String requestType;
    public String payeeVpa;
    /**
     * shouldBlock and shouldSpam are strings, not booleans, so their text, such as true or false,
     * is kept exactly as set and never checked here.
     */
    public String shouldBlock;
    public String shouldSpam;

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getShouldBlock() {
        return shouldBlock;
    }

    public String getShouldSpam() {
        return shouldSpam;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setShouldBlock(String shouldBlock) {
        this.shouldBlock = shouldBlock;
    }

    public void setShouldSpam(String shouldSpam) {
        this.shouldSpam = shouldSpam;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }
}
