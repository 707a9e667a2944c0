package com.bravevex.MobileRecharge.model;

import com.bravevex.utils.Utility;

import java.io.Serializable;

import k8.b_2;

/**
 * Recent recharge record. Most fields carry an annotation whose string equals the field name.
 * contactName, gatewayTransactionId, name and planExpiry carry none. Because the class is
 * Serializable, any value placed in an Object-typed field must also be serializable, or writing
 * the object throws NotSerializableException.
 */
public class RecentMobileRechargeModule implements Serializable {
    @b_2("amount")
    private String amount;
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
    @b_2("id")
    private Integer id;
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

    /**
     * Returns a whole-number string, not the stored text. The double from Utility.parseDoubleSafe
     * is cast to int, which drops the fraction toward zero: a parsed 149.75 gives "149" and -0.5
     * gives "0". NaN becomes "0", and a value past the int range is clamped to 2147483647 or
     * -2147483648. So setAmount("149.75") followed by getAmount does not round-trip.
     */
    public String getAmount() {
        return String.valueOf((int) Utility.parseDoubleSafe(amount));
    }

    public String getBillDetails() {
        return billDetails;
    }

    /**
     * Object-typed fields return whatever was assigned. Check the runtime type before casting,
     * since a wrong cast throws ClassCastException.
     */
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
     * Stores the raw text unchanged; only getAmount reduces it to a whole number.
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
     * Declared after the accessors but read by getBillDetails, setBillDetails and the constructor.
     * Field position has no effect on them.
     */
    @b_2("billDetails")
    private String billDetails;
    /**
     * These four fields have no annotation, unlike the ones above. In the code shown, they get
     * values only through the constructor or their setters.
     */
    private String contactName;
    private String gatewayTransactionId,name,planExpiry;
    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs a
     * contact name and bill details, either of which may be null. All other fields start null,
     * including the Integer ones. Unboxing getId or getCustomerOwnerId into an int without a null
     * check throws NullPointerException.
     */
    public RecentMobileRechargeModule(String contactName, String billDetails) {
        this.contactName=contactName;
        this.billDetails=billDetails;
    }
}
