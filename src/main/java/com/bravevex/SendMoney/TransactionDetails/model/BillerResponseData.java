/*
 * Carries the outcome of a biller call: reference numbers, response and failure codes with their
 * messages, and two separate status strings. It is Serializable, so the whole object can go
 * through Java serialization, such as inside a Bundle. Fields are public with getters but no
 * setters, so writers assign the fields directly and each getter returns its field unchanged.
 */
package com.bravevex.SendMoney.TransactionDetails.model;

import java.io.Serializable;

public class BillerResponseData implements Serializable {
    public String externalId;
    public String partnerReferenceNumber;
    public String responseCode;
    public String responseMessage;
    public String serviceFailureCode;
    public String serviceFailureMessage;
    public String serviceReferenceNumber;
    public String status;
    public String txnStatus;
    public String yppTxnReferenceNumber;

    public String getExternalId() {
        return this.externalId;
    }

    public String getPartnerReferenceNumber() {
        return this.partnerReferenceNumber;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }

    public String getServiceFailureCode() {
        return this.serviceFailureCode;
    }

    public String getServiceFailureMessage() {
        return this.serviceFailureMessage;
    }

    public String getServiceReferenceNumber() {
        return this.serviceReferenceNumber;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTxnStatus() {
        return this.txnStatus;
    }

    public String getYppTxnReferenceNumber() {
        return this.yppTxnReferenceNumber;
    }
}
