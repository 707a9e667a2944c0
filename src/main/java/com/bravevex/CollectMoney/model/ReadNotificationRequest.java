/*
 * Holds a request with a mandate id, a transactor id and a Boolean flag telling whether the target
 * is a mandate.
 */
package com.bravevex.CollectMoney.model;

public class ReadNotificationRequest {
    private Boolean isMandate;
    private String mandateId;
    private String transactorId;

    public ReadNotificationRequest() {
        // Starts the flag at false, so it stays non-null unless setMandate(null) is called, and
        // unboxing a null result would throw.
        isMandate = false;
    }

    public Boolean getMandate() {
        return isMandate;
    }

    public String getMandateId() {
        return mandateId;
    }

    public String getTransactorId() {
        return transactorId;
    }

    public void setMandate(Boolean mandate) {
        isMandate = mandate;
    }

    public void setMandateId(String mandateId) {
        this.mandateId = mandateId;
    }

    public void setTransactorId(String transactorId) {
        this.transactorId = transactorId;
    }
}
