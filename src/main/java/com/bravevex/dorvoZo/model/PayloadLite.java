package com.bravevex.dorvoZo.model;

import java.io.Serializable;

/**
 * All fields are Strings, so default Java serialization covers them. No serialVersionUID is
 * declared, so adding or removing fields changes the computed one. Instances serialized before
 * such a change would then fail to read back.
 */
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

    public void setArpc(String str) {
        this.arpc = str;
    }

    public void setGatewayResponseCode(String str) {
        this.gatewayResponseCode = str;
    }

    public void setGatewayResponseMessage(String str) {
        this.gatewayResponseMessage = str;
    }

    public void setGatewayResponseStatus(String str) {
        this.gatewayResponseStatus = str;
    }

    public void setRotation(String str) {
        this.rotation = str;
    }

    @Override
    public String toString() {
        // Every field is printed, in an order different from the declaration order.
        return "PayloadLite{rotation='" + this.rotation + '\'' + ", gatewayResponseStatus='" + this.gatewayResponseStatus + '\'' + ", gatewayResponseMessage='" + this.gatewayResponseMessage + '\'' + ", gatewayResponseCode='" + this.gatewayResponseCode + '\'' + ", arpc='" + this.arpc + '\'' + '}';
    }
}
