/*
 * Gson-mapped biller record: each annotated field is read from the JSON key named in its
 * @SerializedName, and most are exposed through plain getters and setters. compareTo gives a
 * natural order by yppAlias, so lists of billers can be sorted directly with Collections.sort.
 * Values such as blrCustomerParams and blrResponseParams are kept as raw strings with no parsing
 * here. The CustomerDetailsModel field carries no annotation and can be attached after decoding
 * through its setter.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements raw Comparable, so compareTo takes Object and casts it; comparing with anything other
 * than a BillersListResponse throws ClassCastException, and a null argument throws
 * NullPointerException.
 */
public class BillersListResponse implements Comparable,Serializable {
    @Override
    public int compareTo(Object o) {
        // Order: non-null aliases by String.compareTo, which is case-sensitive, then all null
        // aliases last. Example: aliases "beta", null, "Alpha" sort to "Alpha", "beta", null,
        // since 'A' (65) is below 'b' (98).
        String a = this.getYppAlias();
        String b = ((BillersListResponse) o).getYppAlias();
        // A null alias ranks after every non-null one, and two nulls compare as equal (0), which
        // keeps the ordering consistent for sorting.
        if (a == null) {
            return b == null ? 0 : 1;
        }
        if (b == null) {
            return -1;
        }
        // Because equals is not overridden, two different billers with the same alias compare as 0
        // yet are not equal; a TreeSet or TreeMap using this order keeps only the first of them.
        return a.compareTo(b);
    }


    @SerializedName("blrCategoryName")
    private String blrCategoryName;
    @SerializedName("supportValidationApi")
    private String supportValidationApi;
    @SerializedName("yppStatus")
    private String yppStatus;
    @SerializedName("blrEffctvTo")
    private String blrEffctvTo;
    @SerializedName("sampleBillURL")
    private String sampleBillURL;
    @SerializedName("blrEffctvFrom")
    private String blrEffctvFrom;
    @SerializedName("blrIcon")
    private String blrIcon;
    @SerializedName("blrId")
    private String blrId;
    /**
     * Sort key for compareTo and the only field that ordering looks at, so billers with different
     * ids but equal aliases sort as ties.
     */
    @SerializedName("yppAlias")
    private String yppAlias;
    @SerializedName("blrCoverage")
    private String blrCoverage;
    @SerializedName("blrIconURL")
    private String blrIconURL;
    /**
     * Boxed Integer, null when the key is absent.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("blrPaymentChannels")
    private String blrPaymentChannels;
    @SerializedName("blrIntFeeConf")
    private String blrIntFeeConf;
    /**
     * Like blrAdditionalInfo and blrCustomerParams below, kept as one raw string that this class
     * never parses.
     */
    @SerializedName("blrResponseParams")
    private String blrResponseParams;
    @SerializedName("blrMode")
    private String blrMode;
    @SerializedName("blrSource")
    private String blrSource;
    /**
     * Boxed Boolean that stays null when absent; unboxing it in a condition would throw
     * NullPointerException.
     */
    @SerializedName("blrAcceptsAdhoc")
    private Boolean blrAcceptsAdhoc;
    @SerializedName("blrStatus")
    private String blrStatus;
    @SerializedName("externalId")
    private String externalId;
    /** The operator the number's prefix belongs to (the mobile-operator answer; BillersResponseCallback reads it). */
    @SerializedName("operatorCode")
    private String operatorCode;
    @SerializedName("blrIntChgFee")
    private String blrIntChgFee;
    @SerializedName("blrPmtAmtExactness")
    private String blrPmtAmtExactness;
    @SerializedName("blrName")
    private String blrName;
    @SerializedName("fetchRequirement")
    private String fetchRequirement;
    @SerializedName("blrAliasName")
    private String blrAliasName;
    @SerializedName("blrPaymentModes")
    private String blrPaymentModes;
    @SerializedName("blrAdditionalInfo")
    private String blrAdditionalInfo;
    @SerializedName("blrCustomerParams")
    private String blrCustomerParams;
    @SerializedName("uniqueBillParam")
    private String uniqueBillParam;
    @SerializedName("sampleBill")
    private String sampleBill;
    private CustomerDetailsModel CustomerDetailsModel;


    public String getBlrCategoryName() {
        return blrCategoryName;
    }

    public String getSupportValidationApi() {
        return supportValidationApi;
    }

    public String getYppStatus() {
        return yppStatus;
    }

    public String getBlrEffctvTo() {
        return blrEffctvTo;
    }

    public String getSampleBillURL() {
        return sampleBillURL;
    }

    public String getBlrEffctvFrom() {
        return blrEffctvFrom;
    }

    public String getBlrIcon() {
        return blrIcon;
    }

    public String getBlrId() {
        return blrId;
    }

    /**
     * May be null; compareTo relies on this value alone.
     */
    public String getYppAlias() {
        return yppAlias;
    }

    public String getBlrCoverage() {
        return blrCoverage;
    }

    public Integer getId() {
        return id;
    }

    public String getBlrPaymentChannels() {
        return blrPaymentChannels;
    }

    public String getBlrIntFeeConf() {
        return blrIntFeeConf;
    }

    public String getBlrResponseParams() {
        return blrResponseParams;
    }



    public String getBlrMode() {
        return blrMode;
    }

    public String getBlrSource() {
        return blrSource;
    }

    public Boolean getBlrAcceptsAdhoc() {
        return blrAcceptsAdhoc;
    }

    public String getBlrStatus() {
        return blrStatus;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getBlrIntChgFee() {
        return blrIntChgFee;
    }

    public String getBlrPmtAmtExactness() {
        return blrPmtAmtExactness;
    }

    public String getBlrName() {
        return blrName;
    }

    public String getFetchRequirement() {
        return fetchRequirement;
    }

    public String getBlrAliasName() {
        return blrAliasName;
    }

    public String getBlrPaymentModes() {
        return blrPaymentModes;
    }

    public String getBlrAdditionalInfo() {
        return blrAdditionalInfo;
    }

    public String getBlrCustomerParams() {
        return blrCustomerParams;
    }



    public String getUniqueBillParam() {
        return uniqueBillParam;
    }

    public String getSampleBill() {
        return sampleBill;
    }

    public void setBlrCategoryName(String blrCategoryName) {
        this.blrCategoryName = blrCategoryName;
    }

    public void setSupportValidationApi(String supportValidationApi) {
        this.supportValidationApi = supportValidationApi;
    }


    public void setYppStatus(String yppStatus) {
        this.yppStatus = yppStatus;
    }

    public void setBlrEffctvTo(String blrEffctvTo) {
        this.blrEffctvTo = blrEffctvTo;
    }

    public void setSampleBillURL(String sampleBillURL) {
        this.sampleBillURL = sampleBillURL;
    }

    public void setBlrEffctvFrom(String blrEffctvFrom) {
        this.blrEffctvFrom = blrEffctvFrom;
    }

    public void setBlrIcon(String blrIcon) {
        this.blrIcon = blrIcon;
    }

    public void setBlrId(String blrId) {
        this.blrId = blrId;
    }

    public void setYppAlias(String yppAlias) {
        this.yppAlias = yppAlias;
    }

    public void setBlrCoverage(String blrCoverage) {
        this.blrCoverage = blrCoverage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBlrPaymentChannels(String blrPaymentChannels) {
        this.blrPaymentChannels = blrPaymentChannels;
    }

    public void setBlrIntFeeConf(String blrIntFeeConf) {
        this.blrIntFeeConf = blrIntFeeConf;
    }

    public void setBlrResponseParams(String blrResponseParams) {
        this.blrResponseParams = blrResponseParams;
    }

    public void setBlrMode(String blrMode) {
        this.blrMode = blrMode;
    }

    public void setBlrSource(String blrSource) {
        this.blrSource = blrSource;
    }

    public void setBlrAcceptsAdhoc(Boolean blrAcceptsAdhoc) {
        this.blrAcceptsAdhoc = blrAcceptsAdhoc;
    }

    public void setBlrStatus(String blrStatus) {
        this.blrStatus = blrStatus;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setBlrIntChgFee(String blrIntChgFee) {
        this.blrIntChgFee = blrIntChgFee;
    }

    public void setBlrPmtAmtExactness(String blrPmtAmtExactness) {
        this.blrPmtAmtExactness = blrPmtAmtExactness;
    }

    public void setBlrName(String blrName) {
        this.blrName = blrName;
    }

    public void setFetchRequirement(String fetchRequirement) {
        this.fetchRequirement = fetchRequirement;
    }

    public void setBlrAliasName(String blrAliasName) {
        this.blrAliasName = blrAliasName;
    }

    public void setBlrPaymentModes(String blrPaymentModes) {
        this.blrPaymentModes = blrPaymentModes;
    }

    public void setBlrAdditionalInfo(String blrAdditionalInfo) {
        this.blrAdditionalInfo = blrAdditionalInfo;
    }

    public void setBlrCustomerParams(String blrCustomerParams) {
        this.blrCustomerParams = blrCustomerParams;
    }

    public void setUniqueBillParam(String uniqueBillParam) {
        this.uniqueBillParam = uniqueBillParam;
    }

    public void setSampleBill(String sampleBill) {
        this.sampleBill = sampleBill;
    }

    public String getBlrIconURL() {
        return blrIconURL;
    }

    public void setBlrIconURL(String blrIconURL) {
        this.blrIconURL = blrIconURL;
    }
    /**
     * Returns null until setCustomerDetailsModel is called or a matching key is decoded.
     */
    public CustomerDetailsModel getCustomerDetailsModel() {
        return CustomerDetailsModel;
    }

    /**
     * Stores the reference as given, so later changes to that CustomerDetailsModel are visible
     * through this biller.
     */
    public void setCustomerDetailsModel(com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel customerDetailsModel) {
        CustomerDetailsModel = customerDetailsModel;
    }
}
