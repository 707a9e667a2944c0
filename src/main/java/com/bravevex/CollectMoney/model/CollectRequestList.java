/*
 * Represents one notification entry: a type, message, header, read flag, creation time and month
 * marker, plus a Payload with the request details. Fields are public, so the accessors are one way
 * of reaching them, and toString prints every field, nesting Payload's own toString.
 */
package com.bravevex.CollectMoney.model;

import java.io.Serializable;

public class CollectRequestList implements Serializable {

    public String notificationType;
    public String message;
    public String notificatioId;
    /**
     * isRead is a string, not a boolean, and whatever text it holds is passed through unchanged.
     */
    public String isRead;
    public String header;
    public String createdTime;
    public String monthChange;
    /**
     * The nested Payload is held by reference, and the getter and setter share that same object,
     * so edits made through either are seen by this entry.
     */
    public Payload payload;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getHeader() {
        return header;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getMessage() {
        return message;
    }

    public String getMonthChange() {
        return monthChange;
    }

    public String getNotificatioId() {
        return notificatioId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMonthChange(String monthChange) {
        this.monthChange = monthChange;
    }

    public void setNotificatioId(String notificatioId) {
        this.notificatioId = notificatioId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "CollectRequestList{" +
                "notificationType='" + notificationType + '\'' +
                ", message='" + message + '\'' +
                ", notificatioId='" + notificatioId + '\'' +
                ", isRead='" + isRead + '\'' +
                ", header='" + header + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", monthChange='" + monthChange + '\'' +
                ", payload=" + payload +
                '}';
    }
}
