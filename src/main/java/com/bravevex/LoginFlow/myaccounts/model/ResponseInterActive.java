/*
 * Carries seven public strings, status, action, the two dates and three gateway fields, each with
 * a getter and setter that pass values through unchanged.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class ResponseInterActive {
    /**
     * status is separate from gatewayResponseStatus; the class never derives one from the other.
     */
    public String status;
    public String action;
    /**
     * Dates are plain strings with no format checks.
     */
    public String startDate;
    public String endDate;
    /**
     * The gateway code, status and message are set independently, so nothing keeps them consistent
     * or non-null.
     */
    public String gatewayResponseCode;
    public String gatewayResponseStatus;
    public String gatewayResponseMessage;

    public String getAction() {
        return action;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }

    public String getGatewayResponseMessage() {
        return gatewayResponseMessage;
    }

    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }

    public void setGatewayResponseMessage(String gatewayResponseMessage) {
        this.gatewayResponseMessage = gatewayResponseMessage;
    }

    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
