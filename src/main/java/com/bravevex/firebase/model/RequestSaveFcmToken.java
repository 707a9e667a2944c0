/*
 * Carries a device token and an exception message as a request body. getFcmToken and setFcmToken
 * read and write the public fcmDeviceToken field.
 */
package com.bravevex.firebase.model;

public class RequestSaveFcmToken {

    private String fcmException;
    public String fcmDeviceToken;

    public String getFcmException() {
        return fcmException;
    }

    public String getFcmToken() {
        return fcmDeviceToken;
    }

    public void setFcmException(String fcmException) {
        this.fcmException = fcmException;
    }

    public void setFcmToken(String fcmDeviceToken) {
        this.fcmDeviceToken = fcmDeviceToken;
    }
}
