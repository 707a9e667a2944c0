/*
 * Holds one operator-and-circle record read by Gson, with each JSON key mapped to its field
 * through @SerializedName and exposed by plain getters and setters. Serializable lets an instance
 * be put in a Bundle or Intent.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OperatorListModule implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("operatorName")
    private String operatorName;
    @SerializedName("operatorCode")
    private String operatorCode;
    @SerializedName("circleCode")
    private String circleCode;
    @SerializedName("circleName")
    private String circleName;
    /**
     * Kept as a String even though it reads as a digit count, so callers must parse it and handle
     * null when the key is absent.
     */
    @SerializedName("mobDigits")
    private String mobDigits;
    @SerializedName("status")
    private String status;
    /**
     * Also a String rather than a boolean, so any check on it compares text. It is null when the
     * JSON lacks this key.
     */
    @SerializedName("inValid")
    private String inValid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getMobDigits() {
        return mobDigits;
    }

    public void setMobDigits(String mobDigits) {
        this.mobDigits = mobDigits;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInValid() {
        return inValid;
    }

    public void setInValid(String inValid) {
        this.inValid = inValid;
    }
}
