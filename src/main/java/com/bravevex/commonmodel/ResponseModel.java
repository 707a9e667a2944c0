/*
 * Generic envelope for a server reply that wraps a body of type T with string message, status,
 * code and sub-message fields and a polling interval in seconds.
 */
package com.bravevex.commonmodel;

public class ResponseModel<T> {


    private String responseMessage;
    private String responseStatus;
    private String responseCode;
    /**
     * Readable through its getter but has no setter here, and toString leaves it out, as it also
     * leaves out pollingTime.
     */
    private String responseSubMessage;
    /** Seconds the server asks the app to keep polling a pending payment (BP000S). */
    public long pollingTime;
    /**
     * Public as well as reachable through getResponseBody and setResponseBody, so direct writes
     * and setter writes land on the same field.
     */
    public T responseBody;


    public T getResponseBody() {
        return responseBody;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseSubMessage() {
        return responseSubMessage;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseBody(T responseBody) {
        this.responseBody = responseBody;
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

    @Override
    public String toString() {
        return "ResponseModel{" +
                "responseMessage='" + responseMessage + '\'' +
                ", responseStatus='" + responseStatus + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", responseBody=" + responseBody +
                '}';
    }


}
