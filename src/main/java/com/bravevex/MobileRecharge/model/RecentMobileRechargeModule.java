/*
 * Holds one recent recharge transaction as Gson parses it from JSON, with each annotated field
 * bound to the JSON key named in its @SerializedName. Most accessors pass stored values through
 * unchanged, but getAmount turns the stored amount text into a whole number. A second group of
 * fields, declared after the methods, holds contact and bill text. These are filled from JSON or
 * through the two-argument constructor and the setters. Being Serializable, an instance can be
 * written with Java serialization as long as its Object-typed fields hold serializable values.
 */
package com.bravevex.MobileRecharge.model;

import com.bravevex.utils.Utility;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RecentMobileRechargeModule implements Serializable {
    /**
     * Kept as the raw JSON text and converted only in getAmount, so a value with a fraction does
     * not survive a setAmount then getAmount round trip.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null. Check the runtime type
     * before casting; the other Object fields below work the same way.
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
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Boxed, so a missing or null key leaves it null rather than 0, and unboxing it without a
     * check throws NullPointerException; the same holds for id and sorStatusUpdateAttempts.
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
     * Parses the stored text with Utility.parseDoubleSafe, then casts to int, which drops the
     * fraction toward zero: "199.75" gives 199.75, then 199, returned as "199", and "-4.9" gives
     * "-4". A double beyond the int range saturates at Integer.MAX_VALUE or MIN_VALUE, and NaN
     * becomes "0".
     */
    public String getAmount() {
        return String.valueOf((int) Utility.parseDoubleSafe(amount));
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

    public String getContactName() {
        return contactName;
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

    /**
     * Like name and planExpiry, this field stays null unless its setter or a JSON key equal to the
     * field name supplies it.
     */
    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public Integer getId() {
        return id;
    }

    public Object getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getPlanExpiry() {
        return planExpiry;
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
     * Stores the text untouched; parsing and truncation happen only when getAmount is read.
     */
    public void setAmount(String amount) {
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

    public void setContactName(String contactName) {
        this.contactName = contactName;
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

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastModifiedDate(Object lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanExpiry(String planExpiry) {
        this.planExpiry = planExpiry;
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

    public void setYppReferenceNumber(String yppReferenceNumber) {
        this.yppReferenceNumber = yppReferenceNumber;
    }

    /**
     * Declared after the accessors but still bound to the "billDetails" key; where a field sits in
     * the class body has no effect on Gson's mapping.
     */
    @SerializedName("billDetails")
    private String billDetails;
    private String contactName;
    private String gatewayTransactionId,name,planExpiry;
    /**
     * The only declared constructor, so the class has no no-argument one. Gson therefore allocates
     * instances without calling it, and every field absent from the JSON, these two included,
     * stays null.
     */
    public RecentMobileRechargeModule(String contactName, String billDetails) {
        this.contactName=contactName;
        this.billDetails=billDetails;
    }
}
