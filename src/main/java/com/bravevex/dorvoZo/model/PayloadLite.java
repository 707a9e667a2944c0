/*
 * Holds the gateway's reply fields as plain strings, each public and also reachable through a
 * matching getter and setter, with no checking or conversion of values. It implements Serializable
 * and is the payload type embedded in both JpResponse and ResponseLiteRegister.
 */
package com.bravevex.dorvoZo.model;

import java.io.Serializable;

public class PayloadLite implements Serializable {
    public String arpc;
    public String gatewayResponseCode;
    public String gatewayResponseMessage;
    public String gatewayResponseStatus;
    public String rotation;

    public String getArpc() {
        return this.arpc;
    }

    public String getGatewayResponseCode() {
        return this.gatewayResponseCode;
    }

    public String getGatewayResponseMessage() {
        return this.gatewayResponseMessage;
    }

    public String getGatewayResponseStatus() {
        return this.gatewayResponseStatus;
    }

    public String getRotation() {
        return this.rotation;
    }

    public void setArpc(String arpc) {
        this.arpc = arpc;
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

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        // Prints the fields in the reverse of their declaration order; a null field prints as the
        // text null inside the quotes, for example rotation='null'.
        return "PayloadLite{rotation='" + this.rotation + '\'' + ", gatewayResponseStatus='" + this.gatewayResponseStatus + '\'' + ", gatewayResponseMessage='" + this.gatewayResponseMessage + '\'' + ", gatewayResponseCode='" + this.gatewayResponseCode + '\'' + ", arpc='" + this.arpc + '\'' + '}';
    }
}
