/*
 * Holds one recharge transaction as Gson parses it from JSON, using the same keys as
 * RecentMobileRechargeModule but keeping the amount as a number. Each field is bound to the key in
 * its @SerializedName, and every getter and setter passes values through unchanged, so formatting
 * amounts or dates is left to callers. With no constructor declared, the class gets Java's
 * implicit no-argument one, which Gson uses to create instances before filling the fields present
 * in the JSON. Fields whose keys are absent stay null.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RechargeModel implements Serializable {
    /**
     * Boxed Double, so it is null when the key is missing or null, and unboxing it in arithmetic
     * or as a double argument then throws NullPointerException. A quoted numeric string such as
     * "49.5" is also read into it by Gson's number adapter.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("billDetails")
    private String billDetails;
    /**
     * Typed Object, so Gson stores a JSON object as a map, an array as a list, a number as a
     * Double, text as a String and true or false as a Boolean. Type-check the value before
     * casting; the other Object fields follow the same rule.
     */
    @SerializedName("billFetchResponse")
    private Object billFetchResponse;
    @SerializedName("billerId")
    private String billerId;
    @SerializedName("blrCategoryName")
    private Object blrCategoryName;
    @SerializedName("complianceResponseCode")
    private String complianceResponseCode;
    @SerializedName("complianceResponseReason")
    private String complianceResponseReason;
    /**
     * Date fields are kept as the raw JSON text; nothing here parses or validates them.
     */
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Integer rather than int, so an absent key reads as null instead of a misleading 0.
     */
    @SerializedName("customerOwnerId")
    private Integer customerOwnerId;
    @SerializedName("customerOwnerType")
    private String customerOwnerType;
    @SerializedName("id")
    private Integer id;
    @SerializedName("lastModifiedDate")
    private Object lastModifiedDate;
    @SerializedName("serviceReferenceNumber")
    private String serviceReferenceNumber;
    @SerializedName("serviceResponseCode")
    private String serviceResponseCode;
    @SerializedName("serviceResponseReason")
    private Object serviceResponseReason;
    @SerializedName("sorOwnerType")
    private String sorOwnerType;
    @SerializedName("sorReconId")
    private String sorReconId;
    @SerializedName("sorStatusUpdate")
    private String sorStatusUpdate;
    /**
     * A JSON number with a fraction, such as 2.5, makes Gson's integer adapter fail on this field
     * rather than truncate it.
     */
    @SerializedName("sorStatusUpdateAttempts")
    private Integer sorStatusUpdateAttempts;
    @SerializedName("transactionDate")
    private String transactionDate;
    @SerializedName("transactionStatus")
    private String transactionStatus;
    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("uniqueBillParam")
    private Object uniqueBillParam;
    @SerializedName("uniqueBillValue")
    private Object uniqueBillValue;
    @SerializedName("yppReferenceNumber")
    private String yppReferenceNumber;

    /**
     * Returns the stored Double as is, fraction included: 199.75 stays 199.75, unlike the
     * whole-number text that RecentMobileRechargeModule.getAmount gives.
     */
    public Double getAmount() {
        return amount;
    }

    public String getBillDetails() {
        return billDetails;
    }

    public Object getBillFetchResponse() {
        return billFetchResponse;
    }

    public String getBillerId() {
        return billerId;
    }

    public Object getBlrCategoryName() {
        return blrCategoryName;
    }

    public String getComplianceResponseCode() {
        return complianceResponseCode;
    }

    public String getComplianceResponseReason() {
        return complianceResponseReason;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getCustomerOwnerId() {
        return customerOwnerId;
    }

    public String getCustomerOwnerType() {
        return customerOwnerType;
    }

    public Integer getId() {
        return id;
    }

    public Object getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getServiceReferenceNumber() {
        return serviceReferenceNumber;
    }

    public String getServiceResponseCode() {
        return serviceResponseCode;
    }

    public Object getServiceResponseReason() {
        return serviceResponseReason;
    }

    public String getSorOwnerType() {
        return sorOwnerType;
    }

    public String getSorReconId() {
        return sorReconId;
    }

    public String getSorStatusUpdate() {
        return sorStatusUpdate;
    }

    public Integer getSorStatusUpdateAttempts() {
        return sorStatusUpdateAttempts;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public Object getUniqueBillParam() {
        return uniqueBillParam;
    }

    public Object getUniqueBillValue() {
        return uniqueBillValue;
    }

    public String getYppReferenceNumber() {
        return yppReferenceNumber;
    }

    /**
     * Accepts null, so anyone reading getAmount afterwards must handle null.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillDetails(String billDetails) {
        this.billDetails = billDetails;
    }

    public void setBillFetchResponse(Object billFetchResponse) {
        this.billFetchResponse = billFetchResponse;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBlrCategoryName(Object blrCategoryName) {
        this.blrCategoryName = blrCategoryName;
    }

    public void setComplianceResponseCode(String complianceResponseCode) {
        this.complianceResponseCode = complianceResponseCode;
    }

    public void setComplianceResponseReason(String complianceResponseReason) {
        this.complianceResponseReason = complianceResponseReason;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerOwnerId(Integer customerOwnerId) {
        this.customerOwnerId = customerOwnerId;
    }

    public void setCustomerOwnerType(String customerOwnerType) {
        this.customerOwnerType = customerOwnerType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastModifiedDate(Object lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setServiceReferenceNumber(String serviceReferenceNumber) {
        this.serviceReferenceNumber = serviceReferenceNumber;
    }

    public void setServiceResponseCode(String serviceResponseCode) {
        this.serviceResponseCode = serviceResponseCode;
    }

    public void setServiceResponseReason(Object serviceResponseReason) {
        this.serviceResponseReason = serviceResponseReason;
    }

    public void setSorOwnerType(String sorOwnerType) {
        this.sorOwnerType = sorOwnerType;
    }

    public void setSorReconId(String sorReconId) {
        this.sorReconId = sorReconId;
    }

    public void setSorStatusUpdate(String sorStatusUpdate) {
        this.sorStatusUpdate = sorStatusUpdate;
    }

    /**
     * Stores the count as given; nothing here bounds it or increments it.
     */
    public void setSorStatusUpdateAttempts(Integer sorStatusUpdateAttempts) {
        this.sorStatusUpdateAttempts = sorStatusUpdateAttempts;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueBillParam(Object uniqueBillParam) {
        this.uniqueBillParam = uniqueBillParam;
    }

    public void setUniqueBillValue(Object uniqueBillValue) {
        this.uniqueBillValue = uniqueBillValue;
    }

    /**
     * Like every setter here, assigns without checks, so an empty or null reference passes
     * through.
     */
    public void setYppReferenceNumber(String yppReferenceNumber) {
        this.yppReferenceNumber = yppReferenceNumber;
    }
}
