/*
 * Gson-mapped data types for a bill reply. BillerResponse carries one bill's customer name,
 * number, dates and amounts as strings, plus an optional BillAmountSection and a list of
 * name/value BillTags. The static Response class wraps a reply's codes, reasons, reference ids and
 * error list, and can nest a BillerResponse, bill details, additional info and a
 * BillersListResponse. Every type declared here implements Serializable. No method does more than
 * read or write a field, apart from the empty-string fallbacks in BillAmountSection and the
 * toString of ErrorList.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BillerResponse implements Serializable {
    public static class Response implements Serializable{
        @SerializedName("responseReason")
        private String responseReason;
        @SerializedName("responseCode")
        private String responseCode;
        @SerializedName("approvalRefNum")
        private String approvalRefNum;
        /**
         * Boxed Integer, so it is null when the key is absent; unboxing it into an int would then
         * throw NullPointerException.
         */
        @SerializedName("chId")
        private Integer chId;
        @SerializedName("complianceReason")
        private String complianceReason;
        @SerializedName("complianceRespCd")
        private String complianceRespCd;
        @SerializedName("refId")
        private String refId;
        /**
         * List of ErrorList entries; it is null, not empty, when the reply carries no errorList
         * key.
         */
        @SerializedName("errorList")
        private ArrayList<ErrorList> errorList;
        /**
         * Nests the bill type declared further down, so one reply can carry its bill data inside
         * the same envelope.
         */
        @SerializedName("billerResponse")
        private BillerResponse billerResponse;

        public BillerResponse getBillerResponse() {
            return billerResponse;
        }

        public void setBillerResponse(BillerResponse billerResponse) {
            this.billerResponse = billerResponse;
        }

        /**
         * The explicit null initializers give the same result as leaving them out: these lists
         * stay null unless the JSON supplies the key, so callers must null-check before iterating.
         */
        @SerializedName("billDetails")
        private List<FetchBillerResponse.BillDetail> billDetails = null;
        @SerializedName("additionalInfo")
        private List<FetchBillerResponse.AdditionalInfo> additionalInfo = null;
        /**
         * Reuses the biller record type, so its fields follow the keys declared in
         * BillersListResponse.
         */
        @SerializedName("bbpsBiller")
        private BillersListResponse bbpsBiller =null;



        public List<FetchBillerResponse.AdditionalInfo> getAdditionalInfo() {
            return additionalInfo;
        }

        public String getApprovalRefNum() {
            return approvalRefNum;
        }

        public BillersListResponse getBbpsBiller() {
            return bbpsBiller;
        }

        public List<FetchBillerResponse.BillDetail> getBillDetails() {
            return billDetails;
        }

        public Integer getChId() {
            return chId;
        }

        public String getComplianceReason() {
            return complianceReason;
        }

        public String getComplianceRespCd() {
            return complianceRespCd;
        }

        public ArrayList<ErrorList> getErrorList() {
            return errorList;
        }

        public String getRefId() {
            return refId;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseReason() {
            return responseReason;
        }

        public void setAdditionalInfo(List<FetchBillerResponse.AdditionalInfo> additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public void setApprovalRefNum(String approvalRefNum) {
            this.approvalRefNum = approvalRefNum;
        }

        public void setBbpsBiller(BillersListResponse bbpsBiller) {
            this.bbpsBiller = bbpsBiller;
        }

        public void setBillDetails(List<FetchBillerResponse.BillDetail> billDetails) {
            this.billDetails = billDetails;
        }

        public void setChId(Integer chId) {
            this.chId = chId;
        }

        public void setComplianceReason(String complianceReason) {
            this.complianceReason = complianceReason;
        }

        public void setComplianceRespCd(String complianceRespCd) {
            this.complianceRespCd = complianceRespCd;
        }

        public void setErrorList(ArrayList<ErrorList> errorList) {
            this.errorList = errorList;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseReason(String responseReason) {
            this.responseReason = responseReason;
        }

        /**
         * Non-static inner class: each instance is tied to an enclosing Response, so code must
         * create one as response.new ErrorList(), and Java serialization of an ErrorList also
         * writes that enclosing Response.
         */
        public class ErrorList implements Serializable {
            @SerializedName("errorDtl")
            public String errorDtl;

            public String getErrorDtl() {
                return errorDtl;
            }

            public void setErrorDtl(String errorDtl) {
                this.errorDtl = errorDtl;
            }

            @Override
            public String toString() {
                // Example: errorDtl "Timeout" gives ErrorList{errorDtl='Timeout'}, and a null
                // detail prints as errorDtl='null'.
                return "ErrorList{" +
                        "errorDtl='" + errorDtl + '\'' +
                        '}';
            }
        }
    }

    /**
     * Bill fields are all strings exactly as received; amount and custConvFee must be parsed
     * before any arithmetic, and no format is checked here.
     */
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("billNumber")
    private String billNumber;
    @SerializedName("billDate")
    private String billDate;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("billPeriod")
    private String billPeriod;
    @SerializedName("amount")
    private String amount;
    @SerializedName("custConvFee")
    private String custConvFee;
    @SerializedName("custConvDesc")
    private String custConvDesc;

    /**
     * Null when the reply omits billAmountSection; its own getters guard only four of its fields
     * against null.
     */
    @SerializedName("billAmountSection")
    private BillAmountSection billAmountSection;

    /**
     * Name/value pairs from the billTags key; null when absent.
     */
    @SerializedName("billTags")
    private List<BillTags> billTags = null;

    private String blrIconURL;

    public String getBlrIconURL() {
        return blrIconURL;
    }

    public void setBlrIconURL(String blrIconURL) {
        this.blrIconURL = blrIconURL;
    }

    public List<BillTags> getBillTags() {
        return billTags;
    }

    public void setBillTags(List<BillTags> billTags) {
        this.billTags = billTags;
    }


    private String vehicleModel;
    private String vehicleModelLabel;
    private String fastTagBalance;
    private String taltazoBalanceLabel;
    private String tagStatus;
    private String tagStatusLabel;
    private String minimumAmountForTopUp;
    private String maximumAmountForTopUp;

    /**
     * Unlike the eight fields above, this one has a setter, so calling code can fill it after
     * parsing.
     */
    private String billerRechargeMobileNumber;

    public String getBillerRechargeMobileNumber() {
        return billerRechargeMobileNumber;
    }

    public void setBillerRechargeMobileNumber(String billerRechargeMobileNumber) {
        this.billerRechargeMobileNumber = billerRechargeMobileNumber;
    }


    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleModelLabel() {
        return vehicleModelLabel;
    }

    public String getFastTagBalance() {
        return fastTagBalance;
    }

    public String getTaltazoBalanceLabel() {
        return taltazoBalanceLabel;
    }

    public String getTagStatus() {
        return tagStatus;
    }

    public String getTagStatusLabel() {
        return tagStatusLabel;
    }

    public String getMinimumAmountForTopUp() {
        return minimumAmountForTopUp;
    }

    public String getMaximumAmountForTopUp() {
        return maximumAmountForTopUp;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getBillPeriod() {
        return billPeriod;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustConvFee() {
        return custConvFee;
    }

    public String getCustConvDesc() {
        return custConvDesc;
    }

    public BillAmountSection getBillAmountSection() {
        return billAmountSection;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillAmountSection(BillAmountSection billAmountSection) {
        this.billAmountSection = billAmountSection;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public void setCustConvDesc(String custConvDesc) {
        this.custConvDesc = custConvDesc;
    }

    public void setCustConvFee(String custConvFee) {
        this.custConvFee = custConvFee;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }


    /**
     * Amount breakdown, filled by Gson from the keys in its annotations; only four of its getters
     * replace null.
     */
    public static class BillAmountSection implements Serializable{
        @SerializedName("payableAmount")
        private String payableAmount;
        @SerializedName("afterAmount")
        private String afterAmount;
        @SerializedName("afterDate")
        private String afterDate;
        @SerializedName("beforeAmount")
        private String beforeAmount;
        @SerializedName("beforeDate")
        private String beforeDate;

        /**
         * Unlike the four getters below, this one has no fallback and can return null.
         */
        public String getPayableAmount() {
            return payableAmount;
        }

        public String getAfterAmount() {
            // Example: with no afterAmount key this returns "" so it can be shown or concatenated
            // directly, while getPayableAmount() in the same case returns null.
            return afterAmount==null ? "":afterAmount;
        }

        public String getAfterDate() {
            return afterDate==null ? "":afterDate;
        }

        public String getBeforeAmount() {
            return beforeAmount==null ? "":beforeAmount;
        }

        public String getBeforeDate() {
            return beforeDate==null ? "":beforeDate;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public void setAfterAmount(String afterAmount) {
            this.afterAmount = afterAmount;
        }

        public void setAfterDate(String afterDate) {
            this.afterDate = afterDate;
        }

        public void setBeforeAmount(String beforeAmount) {
            this.beforeAmount = beforeAmount;
        }

        public void setBeforeDate(String beforeDate) {
            this.beforeDate = beforeDate;
        }
    }

    /**
     * One name/value pair; either may be null if the JSON element lacks that key.
     */
    public static class BillTags implements Serializable{
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
