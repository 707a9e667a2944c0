/*
 * Serializable value object for complaint data. The five-argument constructor fills the display
 * fields (name, date, time, amount, crnNo). All remaining fields start as null, or 0 for offSet
 * and limit, and are filled one at a time through setters. All values are stored as given, with no
 * checks, and amount is kept as a String rather than a number.
 */
package com.bravevex.HelpAndSupport.model;

import java.io.Serializable;

public class ComplainModel implements Serializable {

    public ComplainModel() {
    }

    /**
     * Sets only the five display fields, so reasonId, description, transactionId, type, id and the
     * four code and status fields stay null.
     */
    public ComplainModel(String complainName, String date, String time, String amount, String crnNo) {
        this.complainName = complainName;
        this.date = date;
        this.time = time;
        this.amount = amount;
        this.crnNo = crnNo;
    }

    private String complainName;
    private String date;
    private String time;
    private String amount;
    private String crnNo;


    /**
     * reasonId has a getter but no setter in this class, and neither constructor assigns it.
     */
    private String reasonId;
    private String description;
    private String transactionId;
    private String type;
    private String id;
    /**
     * Both ints default to 0 until setOffSet or setLimit is called.
     */
    private int offSet;
    private int limit;

    /**
     * These four strings stay null until set. adjCode and adjFlag have accessors, while
     * gatewayResponseCode and gatewayResponseStatus have none in this class.
     */
    private String adjCode;
    private String adjFlag;
    private String gatewayResponseCode;
    private String gatewayResponseStatus;

    public String getAdjCode() {
        return adjCode;
    }

    public void setAdjCode(String adjCode) {
        this.adjCode = adjCode;
    }

    public String getAdjFlag() {
        return adjFlag;
    }

    public void setAdjFlag(String adjFlag) {
        this.adjFlag = adjFlag;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComplainName() {
        return complainName;
    }

    public void setComplainName(String complainName) {
        this.complainName = complainName;
    }

    public String getCrnNo() {
        return crnNo;
    }

    public void setCrnNo(String crnNo) {
        this.crnNo = crnNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffSet() {
        return offSet;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
