package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import k8.b_2;

/**
 * Recharge record with the same annotated fields as RecentMobileRechargeModule, but amount is a
 * Double returned unchanged. No constructor is declared, so the implicit no-argument one exists
 * and every field starts null. Because the class is Serializable, values placed in Object-typed
 * fields must be serializable too, or writing it throws NotSerializableException.
 */
public class RechargeModel implements Serializable {
    @b_2("amount")
    private Double amount;
    @b_2("billDetails")
    private String billDetails;
    @b_2("billFetchResponse")
    private Object billFetchResponse;
    @b_2("billerId")
    private String billerId;
    @b_2("blrCategoryName")
    private Object blrCategoryName;
    @b_2("complianceResponseCode")
    private String complianceResponseCode;
    @b_2("complianceResponseReason")
    private String complianceResponseReason;
    @b_2("createdDate")
    private String createdDate;
    @b_2("customerOwnerId")
    private Integer customerOwnerId;
    @b_2("customerOwnerType")
    private String customerOwnerType;
    /**
     * This field, customerOwnerId and sorStatusUpdateAttempts are Integer and start null, not 0.
     * Check for null before unboxing or doing arithmetic.
     */
    @b_2("id")
    private Integer id;
    /**
     * Object-typed fields hold whatever was assigned. Check the runtime type before casting, since
     * a wrong cast throws ClassCastException.
     */
    @b_2("lastModifiedDate")
    private Object lastModifiedDate;
    @b_2("serviceReferenceNumber")
    private String serviceReferenceNumber;
    @b_2("serviceResponseCode")
    private String serviceResponseCode;
    @b_2("serviceResponseReason")
    private Object serviceResponseReason;
    @b_2("sorOwnerType")
    private String sorOwnerType;
    @b_2("sorReconId")
    private String sorReconId;
    @b_2("sorStatusUpdate")
    private String sorStatusUpdate;
    @b_2("sorStatusUpdateAttempts")
    private Integer sorStatusUpdateAttempts;
    @b_2("transactionDate")
    private String transactionDate;
    @b_2("transactionStatus")
    private String transactionStatus;
    @b_2("transactionType")
    private String transactionType;
    @b_2("uniqueBillParam")
    private Object uniqueBillParam;
    @b_2("uniqueBillValue")
    private Object uniqueBillValue;
    @b_2("yppReferenceNumber")
    private String yppReferenceNumber;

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
}
