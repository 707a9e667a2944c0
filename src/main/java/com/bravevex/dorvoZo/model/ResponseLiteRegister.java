/*
 * Holds a register response: top-level status, code and message strings, plus a nested PayloadLite
 * for the gateway's own reply fields. Fields are public, and the accessors only read or write
 * them.
 */
package com.bravevex.dorvoZo.model;

/**
 * Unlike JpResponse and PayloadLite, this class does not implement Serializable.
 */
public class ResponseLiteRegister {
    public String lrn;
    /**
     * Stays null until setPayload or a direct field write stores an object, so check it before
     * reading the nested fields.
     */
    public PayloadLite payload;
    public String respListKeys;
    public String responseCode;
    public String responseMessage;
    /**
     * Separate from the rotation field inside the payload; getRotation here reads only this
     * top-level value.
     */
    public String rotation;
    public String status;
    public String syncData;
    public String udfParameters;

    public PayloadLite getPayload() {
        return this.payload;
    }

    public String getRespListKeys() {
        return this.respListKeys;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }

    public String getRotation() {
        return this.rotation;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSyncData() {
        return this.syncData;
    }

    public String getUdfParameters() {
        return this.udfParameters;
    }

    /**
     * The getter is named getDorvoZoLrn while the setter is setLrn. Both act on the field lrn.
     */
    public String getDorvoZoLrn() {
        return this.lrn;
    }

    public void setLrn(String lrn) {
        this.lrn = lrn;
    }

    public void setPayload(PayloadLite payloadLite) {
        this.payload = payloadLite;
    }

    public void setRespListKeys(String respListKeys) {
        this.respListKeys = respListKeys;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSyncData(String syncData) {
        this.syncData = syncData;
    }

    public void setUdfParameters(String udfParameters) {
        this.udfParameters = udfParameters;
    }
}
