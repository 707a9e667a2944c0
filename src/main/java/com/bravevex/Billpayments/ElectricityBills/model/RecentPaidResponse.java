/*
 * Carries a payment response decoded from JSON by Gson: channel id, reference and approval
 * numbers, response and compliance codes with their reasons, a biller response, a biller record,
 * extra info entries and bill details. Two further fields, billDate and uniqueBillValue, are set
 * and read through accessors but left out of toString. Every accessor reads or replaces a field
 * directly, and the class is Serializable so an instance can go through Java serialization.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of an instance also writes billerResponse, bbpsBiller and the additionalInfo
 * elements, so each of those objects must itself be serializable or writeObject throws
 * NotSerializableException.
 */
public class RecentPaidResponse implements Serializable {

    @SerializedName("chId")
    private Integer chId;
    @SerializedName("refId")
    private String refId;
    @SerializedName("approvalRefNum")
    private String approvalRefNum;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("responseReason")
    private String responseReason;
    @SerializedName("complianceReason")
    private String complianceReason;
    @SerializedName("complianceRespCd")
    private String complianceRespCd;
    @SerializedName("billerResponse")
    private BillerResponse billerResponse;
    /**
     * The explicit null initialisers match Java's defaults; a key missing from the JSON leaves
     * these fields null.
     */
    @SerializedName("billDetails")
    private String billDetails = null;
    /**
     * Declared as List<Object>, so Gson decodes each element into generic types: JSON objects
     * become maps and numbers become Double, so 5 reads back as 5.0.
     */
    @SerializedName("additionalInfo")
    private List<Object> additionalInfo = null;
    @SerializedName("bbpsBiller")
    private BillersListResponse bbpsBiller = null;

    /**
     * billDate and uniqueBillValue carry no SerializedName annotation, unlike every other field in this
     * class.
     */
    private String billDate;

    /**
     * Without an annotation, Gson uses the field name itself as the key under its default naming
     * policy, so a configured FieldNamingPolicy would change the keys of these two fields only.
     */
    private String uniqueBillValue;

    public Integer getChId() {
        return chId;
    }

    public void setChId(Integer chId) {
        this.chId = chId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getApprovalRefNum() {
        return approvalRefNum;
    }

    public void setApprovalRefNum(String approvalRefNum) {
        this.approvalRefNum = approvalRefNum;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseReason() {
        return responseReason;
    }

    public void setResponseReason(String responseReason) {
        this.responseReason = responseReason;
    }

    public String getComplianceReason() {
        return complianceReason;
    }

    public void setComplianceReason(String complianceReason) {
        this.complianceReason = complianceReason;
    }

    public String getComplianceRespCd() {
        return complianceRespCd;
    }

    public void setComplianceRespCd(String complianceRespCd) {
        this.complianceRespCd = complianceRespCd;
    }

    public String getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(String billDetails) {
        this.billDetails = billDetails;
    }

    public BillerResponse getBillerResponse() {
        return billerResponse;
    }

    public void setBillerResponse(BillerResponse billerResponse) {
        this.billerResponse = billerResponse;
    }

    public List<Object> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(List<Object> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public BillersListResponse getBbpsBiller() {
        return bbpsBiller;
    }

    public void setBbpsBiller(BillersListResponse bbpsBiller) {
        this.bbpsBiller = bbpsBiller;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getUniqueBillValue() {
        return uniqueBillValue;
    }

    public void setUniqueBillValue(String uniqueBillValue) {
        this.uniqueBillValue = uniqueBillValue;
    }

    /**
     * Prefixes the output with "Response{" rather than the class name and quotes the string fields
     * except billDetails. It omits billDate and uniqueBillValue, prints nested objects through
     * their own toString, and prints nulls as "null".
     */
    @Override
    public String toString() {
        return "Response{" +
                "chId=" + chId +
                ", refId='" + refId + '\'' +
                ", approvalRefNum='" + approvalRefNum + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", responseReason='" + responseReason + '\'' +
                ", complianceReason='" + complianceReason + '\'' +
                ", complianceRespCd='" + complianceRespCd + '\'' +
                ", billDetails=" + billDetails +
                ", billerResponse=" + billerResponse +
                ", additionalInfo=" + additionalInfo +
                ", bbpsBiller=" + bbpsBiller +
                '}';
    }
}
