package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;
import java.util.List;

import k8.b_2;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field makes data serialized before the change fail to read back.
 * BillerResponse, BillersListResponse and every element of additionalInfo must also be
 * serializable when non-null, or writing throws NotSerializableException.
 */
public class RecentPaidResponse implements Serializable {

    @b_2("chId")
    private Integer chId;
    @b_2("refId")
    private String refId;
    @b_2("approvalRefNum")
    private String approvalRefNum;
    @b_2("responseCode")
    private String responseCode;
    @b_2("responseReason")
    private String responseReason;
    @b_2("complianceReason")
    private String complianceReason;
    @b_2("complianceRespCd")
    private String complianceRespCd;
    @b_2("billerResponse")
    private BillerResponse billerResponse;
    @b_2("billDetails")
    private String billDetails = null;
    @b_2("additionalInfo")
    private List<Object> additionalInfo = null;
    @b_2("bbpsBiller")
    private BillersListResponse bbpsBiller = null;

    /**
     * billDate and uniqueBillValue carry no b_2 annotation, unlike every other field in this
     * class.
     */
    private String billDate;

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
     * Labelled "Response" rather than the class name, and leaves out billDate and uniqueBillValue.
     * Null nested objects print as "null".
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
