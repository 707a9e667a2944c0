package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import k8.b_2;

/**
 * All fields are Strings, including mobDigits, status and inValid, so callers must parse or
 * compare the text themselves. No serialVersionUID is declared, so the JVM derives one from the
 * class shape. Adding or removing fields then makes earlier serialized copies unreadable.
 */
public class OperatorListModule implements Serializable {
    @b_2("id")
    private String id;
    @b_2("operatorName")
    private String operatorName;
    @b_2("operatorCode")
    private String operatorCode;
    @b_2("circleCode")
    private String circleCode;
    @b_2("circleName")
    private String circleName;
    @b_2("mobDigits")
    private String mobDigits;
    @b_2("status")
    private String status;
    @b_2("inValid")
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
