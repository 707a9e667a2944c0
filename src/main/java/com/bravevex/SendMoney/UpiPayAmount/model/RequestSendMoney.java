/*
 * Collects what one send-money request needs: payer and payee identifiers, the amount with
 * optional extra charges, references to earlier transactions, optional biller, scan and
 * saved-payee objects, and location data. Nearly every value is a String kept exactly as given,
 * with no parsing or checks. The class is Serializable, so under Java serialization any non-null
 * BillerData, ScanResult or ResponseSavePayee it holds must be serializable too, or writing it
 * throws NotSerializableException. toString is the one place that reads almost all the fields
 * together.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing a field changes it.
 */
public class RequestSendMoney implements Serializable {
    /**
     * It is marked deprecated but still has a getter and a setter and is printed first by
     * toString, so any use of it draws a deprecation warning from the compiler.
     */
    @Deprecated
    public String payeeVpa;
    public String payeeName;
    /**
     * The amount is text, and no total is worked out with the loyalty, rewards, tips or fee
     * fields.
     */
    public String amount;
    public String remarks;
    public String credBlock;
    public String transactionType;
    /**
     * bankAccountUniqueId identifies the payer's account, while payeeBankAccountUniqueId further
     * down is a separate value for the payee's account.
     */
    public String bankAccountUniqueId;
    public String transferMode;
    public String upiRequestId;
    public String merchantRequestId;
    public String payeeBankAccountUniqueId;
    public String transactionReference;
    /**
     * This reference to an earlier transaction's request id is stored independently of
     * upiRequestId, and nothing links the two.
     */
    public String originalTransactionUpiRequestId;
    public String ifsc;
    /**
     * Read through getDorvoZoLrn but written through setLrn, so bean-style tools that pair
     * accessors by name see two separate properties.
     */
    public String lrn;
    /**
     * The timestamp is a plain string, so no time zone or format is enforced.
     */
    public String timestamp;
    public String purpose;
    public BillerData billerData;
    public String payerVpa;
    public String channelType;
    /**
     * Loyalty points, rewards amount, tips and convenience fee are four separate strings, none
     * derived from the others.
     */
    public String loyaltyPointsToBeRedeemed;
    public String rewardsAmount;
    /**
     * tips and convenienceFee have setters but no getters, so code can read them only through the
     * public fields or toString.
     */
    public String tips;
    public String convenienceFee;
    /**
     * scanResult is the only field that toString leaves out.
     */
    public ScanResult scanResult;
    /**
     * latitude, longitude and location are private, unlike the other fields, so only their
     * accessors reach them, and a tool that reads public fields alone would skip them.
     */
    private String latitude;
    private String longitude;
    /**
     * The saved payee object sits alongside payeeVpa, payeeName and the payee account id, and is
     * not kept in step with them.
     */
    public ResponseSavePayee payee;
    private String location;

    /**
     * Every field starts null, so a request is filled piece by piece through the setters or the
     * public fields.
     */
    public RequestSendMoney() {
    }

    public String getAmount() {
        return amount;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public BillerData getBillerData() {
        return billerData;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCredBlock() {
        return credBlock;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLoyaltyPointsToBeRedeemed() {
        return loyaltyPointsToBeRedeemed;
    }

    public String getMerchantRequestId() {
        return merchantRequestId;
    }

    public String getOriginalTransactionUpiRequestId() {
        return originalTransactionUpiRequestId;
    }

    /**
     * Returns the stored ResponseSavePayee reference itself, so changes made through it show up in
     * this request.
     */
    public ResponseSavePayee getPayee() {
        return payee;
    }

    public String getPayeeBankAccountUniqueId() {
        return payeeBankAccountUniqueId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRewardsAmount() {
        return rewardsAmount;
    }

    /**
     * Returns the stored ScanResult reference, which may be null when no scan was set.
     */
    public ScanResult getScanResult() {
        return scanResult;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public String getDorvoZoLrn() {
        return lrn;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setBillerData(BillerData billerData) {
        this.billerData = billerData;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLoyaltyPointsToBeRedeemed(String loyaltyPointsToBeRedeemed) {
        this.loyaltyPointsToBeRedeemed = loyaltyPointsToBeRedeemed;
    }

    /**
     * Writes the same field that getDorvoZoLrn reads.
     */
    public void setLrn(String lrn) {
        this.lrn = lrn;
    }

    public void setMerchantRequestId(String merchantRequestId) {
        this.merchantRequestId = merchantRequestId;
    }

    public void setOriginalTransactionUpiRequestId(String originalTransactionUpiRequestId) {
        this.originalTransactionUpiRequestId = originalTransactionUpiRequestId;
    }

    public void setPayee(ResponseSavePayee payee) {
        this.payee = payee;
    }

    public void setPayeeBankAccountUniqueId(String payeeBankAccountUniqueId) {
        this.payeeBankAccountUniqueId = payeeBankAccountUniqueId;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRewardsAmount(String rewardsAmount) {
        this.rewardsAmount = rewardsAmount;
    }

    /**
     * The scan result is held but never printed by toString.
     */
    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }

    /**
     * Prints each field in declaration order except scanResult, the private location fields
     * included. Nested billerData and payee are printed through their own toString, and null
     * values print as null.
     */
    @Override
    public String toString() {
        return "RequestSendMoney{" +
                "payeeVpa='" + payeeVpa + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", amount='" + amount + '\'' +
                ", remarks='" + remarks + '\'' +
                ", credBlock='" + credBlock + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", bankAccountUniqueId='" + bankAccountUniqueId + '\'' +
                ", transferMode='" + transferMode + '\'' +
                ", upiRequestId='" + upiRequestId + '\'' +
                ", merchantRequestId='" + merchantRequestId + '\'' +
                ", payeeBankAccountUniqueId='" + payeeBankAccountUniqueId + '\'' +
                ", transactionReference='" + transactionReference + '\'' +
                ", originalTransactionUpiRequestId='" + originalTransactionUpiRequestId + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", lrn='" + lrn + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", purpose='" + purpose + '\'' +
                ", billerData=" + billerData +
                ", payerVpa='" + payerVpa + '\'' +
                ", channelType='" + channelType + '\'' +
                ", loyaltyPointsToBeRedeemed='" + loyaltyPointsToBeRedeemed + '\'' +
                ", rewardsAmount='" + rewardsAmount + '\'' +
                ", tips='" + tips + '\'' +
                ", convenienceFee='" + convenienceFee + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", payee=" + payee +
                '\'' +
                ", location=" + location +
                '}';
    }
}
