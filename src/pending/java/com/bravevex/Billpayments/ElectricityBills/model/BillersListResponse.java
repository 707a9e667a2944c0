package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;

import k8.b_2;

public class BillersListResponse implements Comparable,Serializable {
    @Override
    public int compareTo(Object o) {
        return this.getYppAlias().compareTo(((BillersListResponse) o).getYppAlias());
    }


    @b_2("blrCategoryName")
    private String blrCategoryName;
    @b_2("supportValidationApi")
    private String supportValidationApi;
    @b_2("yppStatus")
    private String yppStatus;
    @b_2("blrEffctvTo")
    private String blrEffctvTo;
    @b_2("sampleBillURL")
    private String sampleBillURL;
    @b_2("blrEffctvFrom")
    private String blrEffctvFrom;
    @b_2("blrIcon")
    private String blrIcon;
    @b_2("blrId")
    private String blrId;
    @b_2("yppAlias")
    private String yppAlias;
    @b_2("blrCoverage")
    private String blrCoverage;
    @b_2("blrIconURL")
    private String blrIconURL;
    /**
     * This boxed Integer id is separate from the String values blrId and externalId.
     */
    @b_2("id")
    private Integer id;
    @b_2("blrPaymentChannels")
    private String blrPaymentChannels;
    @b_2("blrIntFeeConf")
    private String blrIntFeeConf;
    @b_2("blrResponseParams")
    private String blrResponseParams;
    @b_2("blrMode")
    private String blrMode;
    @b_2("blrSource")
    private String blrSource;
    /**
     * This is a boxed Boolean, so null is possible besides true and false.
     */
    @b_2("blrAcceptsAdhoc")
    private Boolean blrAcceptsAdhoc;
    @b_2("blrStatus")
    private String blrStatus;
    @b_2("externalId")
    private String externalId;
    @b_2("blrIntChgFee")
    private String blrIntChgFee;
    @b_2("blrPmtAmtExactness")
    private String blrPmtAmtExactness;
    @b_2("blrName")
    private String blrName;
    @b_2("fetchRequirement")
    private String fetchRequirement;
    @b_2("blrAliasName")
    private String blrAliasName;
    @b_2("blrPaymentModes")
    private String blrPaymentModes;
    @b_2("blrAdditionalInfo")
    private String blrAdditionalInfo;
    /**
     * This is held as a single String, not a list. Any structure inside it must be parsed by the
     * caller.
     */
    @b_2("blrCustomerParams")
    private String blrCustomerParams;
    @b_2("uniqueBillParam")
    private String uniqueBillParam;
    @b_2("sampleBill")
    private String sampleBill;
    /**
     * The field name is spelled exactly like its type and has no annotation. Within this class it
     * is set only through setCustomerDetailsModel.
     */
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
     * Returns the stored object itself, not a copy.
     */
    public CustomerDetailsModel getCustomerDetailsModel() {
        return CustomerDetailsModel;
    }

    /**
     * The parameter uses the fully qualified name, which refers to the same CustomerDetailsModel
     * class as the field's type.
     */
    public void setCustomerDetailsModel(com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel customerDetailsModel) {
        CustomerDetailsModel = customerDetailsModel;
    }
}
