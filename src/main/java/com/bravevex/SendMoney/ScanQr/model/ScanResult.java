/*
 * Holds the details of a payment request: amount and its rule, payee, purpose and remark, mandate
 * validity and recurrence, signature fields, request identifiers, an optional FxList, the related
 * RequestScanQr and an isIntent flag. It is a plain holder: setters store values as given with no
 * checks, and nothing here relates one field to another. toString lists every field, so one string
 * shows the whole state.
 */
package com.bravevex.SendMoney.ScanQr.model;

import java.io.Serializable;

public class ScanResult implements Serializable {
    /**
     * Included in toString through its own toString.
     */
    public RequestScanQr requestScanQr;
    /**
     * Defaults to false, but it is a boxed Boolean, so a setter can store null and both getters
     * would then return null.
     */
    public Boolean isIntent = false;

    /**
     * Kept as text exactly as set; no parsing, format or range check happens in this class.
     */
    public String amount;
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Declared here, while its getter and setter sit further down next to those of sign.
     */
    public String mam;

    public String getAmountRule() {
        return amountRule;
    }

    public void setAmountRule(String amountRule) {
        this.amountRule = amountRule;
    }

    public String amountRule;

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String frequency;


    public FxList getFxList() {
        return fxList;
    }

    public void setFxList(FxList fxList) {
        this.fxList = fxList;
    }

    /**
     * FxList is itself Serializable, so this field does not block serializing the result.
     */
    public FxList fxList;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String mode;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String purpose;

    public String getEnTips() {
        return enTips;
    }

    /**
     * Has a getter but no setter; since the field is public, it can still be filled by assigning
     * it directly.
     */
    public String enTips;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String remark;

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String payeeName;

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String urlType;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String mcc;

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    /**
     * validityStart and validityEnd stay unparsed strings; nothing here compares them or checks
     * that start comes before end.
     */
    public String validityStart;

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public String validityEnd;

    public String getRecurrencePattern() {
        return recurrencePattern;
    }

    public void setRecurrencePattern(String recurrencePattern) {
        this.recurrencePattern = recurrencePattern;
    }

    public String recurrencePattern;

    public String getSignValid() {
        return signValid;
    }

    public void setSignValid(String signValid) {
        this.signValid = signValid;
    }

    /**
     * signValid and sign are plain strings; this class does no signature checking.
     */
    public String signValid;

    public String getSplit() {
        return split;
    }

    /**
     * Like enTips, it has a getter but no setter, and is filled through the public field.
     */
    public String split;

    public String getMandateName() {
        return mandateName;
    }

    public void setMandateName(String mandateName) {
        this.mandateName = mandateName;
    }

    public String mandateName;

    public String getRecurrenceValue() {
        return recurrenceValue;
    }

    public void setRecurrenceValue(String recurrenceValue) {
        this.recurrenceValue = recurrenceValue;
    }

    public String recurrenceValue;

    public String getRecurrenceRule() {
        return recurrenceRule;
    }

    public void setRecurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
    }

    public String recurrenceRule;

    public String getInitiationMode() {
        return initiationMode;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public String initiationMode;

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String transactionReference;

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String transactionType;

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }

    public String upiRequestId;

    public String getMam() {
        return mam;
    }

    public void setMam(String mam) {
        this.mam = mam;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String sign;

    /**
     * getIntent and setIntent, like getIsIntent and setIsIntent below, read and write the same
     * isIntent field, so either pair can be used and they always agree.
     */
    public Boolean getIntent() {
        return isIntent;
    }

    public void setIntent(Boolean intent) {
        isIntent = intent;
    }


    public Boolean getIsIntent() {
        return isIntent;
    }

    public void setIsIntent(Boolean isIntent) {
        this.isIntent = isIntent;
    }

    public RequestScanQr getRequestScanQr() {
        return requestScanQr;
    }

    public void setRequestScanQr(RequestScanQr requestScanQr) {
        this.requestScanQr = requestScanQr;
    }

    /**
     * Prints every field, including the two private ones declared below, and renders fxList and
     * requestScanQr with their own toString; a null field prints as null.
     */
    @Override
    public String toString() {
        return "ScanResult{" +
                "amount='" + amount + '\'' +
                ", mam='" + mam + '\'' +
                ", purpose='" + purpose + '\'' +
                ", remark='" + remark + '\'' +
                ", urlType='" + urlType + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", mcc='" + mcc + '\'' +
                ", mandateName='" + mandateName + '\'' +
                ", validityStart='" + validityStart + '\'' +
                ", validityEnd='" + validityEnd + '\'' +
                ", amountRule='" + amountRule + '\'' +
                ", recurrencePattern='" + recurrencePattern + '\'' +
                ", recurrenceValue='" + recurrenceValue + '\'' +
                ", recurrenceRule='" + recurrenceRule + '\'' +
                ", frequency='" + frequency + '\'' +
                ", upiRequestId='" + upiRequestId + '\'' +
                ", transactionReference='" + transactionReference + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", initiationMode='" + initiationMode + '\'' +
                ", signValid='" + signValid + '\'' +
                ", sign='" + sign + '\'' +
                ", mode='" + mode + '\'' +
                ", enTips='" + enTips + '\'' +
                ", split='" + split + '\'' +
                ", intlTxnConsent='" + intlTxnConsent + '\'' +
                ", originalTransactionUpiRequestId='" + originalTransactionUpiRequestId + '\'' +
                ", fxList=" + fxList +
                ", requestScanQr=" + requestScanQr +
                ", isIntent=" + isIntent +
                '}';
    }



    public String getIntlTxnConsent() {
        return intlTxnConsent;
    }

    public void setIntlTxnConsent(String intlTxnConsent) {
        this.intlTxnConsent = intlTxnConsent;
    }

    /**
     * Private, unlike most fields, so it is reached only through its getter and setter.
     */
    private String intlTxnConsent;

    public String getOriginalTransactionUpiRequestId() {
        return originalTransactionUpiRequestId;
    }

    public void setOriginalTransactionUpiRequestId(String originalTransactionUpiRequestId) {
        this.originalTransactionUpiRequestId = originalTransactionUpiRequestId;
    }

    /**
     * Also private, and likewise reached only through its accessors.
     */
    private String originalTransactionUpiRequestId;


}
