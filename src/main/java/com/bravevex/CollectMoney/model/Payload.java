/*
 * Carries the details behind one notification or request: status, remarks, payee account type, UPI
 * and merchant identifiers, gateway response fields, payer and existing VPAs, amount and expiry,
 * plus a nested payee, a nested mandate and a list of VPA suggestions. Every field is public and
 * all but transactionType have a plain getter and setter, so data can arrive either by direct
 * field assignment or through accessors. Nested objects and the list are stored and returned by
 * reference, never copied. toString gives a one-line dump of a chosen subset of fields.
 */
package com.bravevex.CollectMoney.model;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.ArrayList;

public class Payload implements Serializable {
    /**
     * The first four fields sit above the accessors and the rest below them. Java allows members
     * in any order, so this placement has no effect on behaviour.
     */
    public String rotation;
    public String status;
    public String remarks;
    public String payeeAcType;

    public String getRotation() {
        return rotation;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPayeeAcType() {
        return payeeAcType;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public void setPayeeAcType(String payeeAcType) {
        this.payeeAcType = payeeAcType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * From here the accessors cover the gateway, merchant, VPA and request identifier fields
     * declared further down. Each one is a direct read or write, with no validation or trimming.
     */
    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getExistingVpa() {
        return existingVpa;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }

    public String getGatewayResponseMessage() {
        return gatewayResponseMessage;
    }

    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public String getGatewayTimestamp() {
        return gatewayTimestamp;
    }

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public String getMerchantChannelId() {
        return merchantChannelId;
    }

    public String getMerchantCustomerId() {
        return merchantCustomerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getUpiNumber() {
        return upiNumber;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setExistingVpa(String existingVpa) {
        this.existingVpa = existingVpa;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }

    public void setGatewayResponseMessage(String gatewayResponseMessage) {
        this.gatewayResponseMessage = gatewayResponseMessage;
    }

    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }

    public void setGatewayTimestamp(String gatewayTimestamp) {
        this.gatewayTimestamp = gatewayTimestamp;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public void setMerchantChannelId(String merchantChannelId) {
        this.merchantChannelId = merchantChannelId;
    }

    public void setMerchantCustomerId(String merchantCustomerId) {
        this.merchantCustomerId = merchantCustomerId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setUpiNumber(String upiNumber) {
        this.upiNumber = upiNumber;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }

    public String getAmount() {
        return amount;
    }

    public String getArpc() {
        return arpc;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    /**
     * Returns the stored ResponseSendMoney itself, so changes the caller makes to it show up in
     * this Payload too.
     */
    public ResponseSendMoney getMandate() {
        return mandate;
    }

    public ResponseSavePayee getPayee() {
        return payee;
    }

    /**
     * transactionType has a getter but no setter in this class, so outside code fills it by
     * assigning the public field directly.
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * Returns the live list, or null if none was set, so adding to it changes this Payload's
     * suggestions.
     */
    public ArrayList<String> getVpaSuggestions() {
        return vpaSuggestions;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArpc(String arpc) {
        this.arpc = arpc;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setMandate(ResponseSendMoney mandate) {
        this.mandate = mandate;
    }

    public void setPayee(ResponseSavePayee payee) {
        this.payee = payee;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setVpaSuggestions(ArrayList<String> vpaSuggestions) {
        this.vpaSuggestions = vpaSuggestions;
    }

    /**
     * payee and mandate are nested response objects from the SendMoney model packages. Amount and
     * every other value here stays a string, so any numeric or date parsing is left to the caller.
     */
    public ResponseSavePayee payee;
    public String amount;
    public String expiry;
    public String upiRequestId;
    public String merchantId;
    public String merchantChannelId;
    public String merchantCustomerId;
    public String customerMobileNumber;
    public String gatewayTransactionId;
    public String gatewayResponseStatus;
    public String gatewayResponseCode;
    public String gatewayResponseMessage;
    public String existingVpa;
    public String responseCode;
    public String upiNumber;
    public String gatewayTimestamp;
    public String payerVpa;
    public String transactionType;
    public String arpc;
    public ResponseSendMoney mandate;
    public String bankAccountUniqueId;
    /**
     * vpaSuggestions starts as null, not an empty list, until it is set.
     */
    public ArrayList<String> vpaSuggestions;


    @Override
    public String toString() {
        return "Payload{" +
                "payee=" + payee +
                ", amount='" + amount + '\'' +
                ", expiry='" + expiry + '\'' +
                ", remarks='" + remarks + '\'' +
                ", upiRequestId='" + upiRequestId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", merchantChannelId='" + merchantChannelId + '\'' +
                ", merchantCustomerId='" + merchantCustomerId + '\'' +
                ", customerMobileNumber='" + customerMobileNumber + '\'' +
                ", gatewayTransactionId='" + gatewayTransactionId + '\'' +
                ", gatewayResponseStatus='" + gatewayResponseStatus + '\'' +
                ", gatewayResponseCode='" + gatewayResponseCode + '\'' +
                ", gatewayResponseMessage='" + gatewayResponseMessage + '\'' +
                ", existingVpa='" + existingVpa + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", upiNumber='" + upiNumber + '\'' +
                ", gatewayTimestamp='" + gatewayTimestamp + '\'' +
                ", payerVpa='" + payerVpa + '\'' +
                ", status='" + status + '\'' +
                ", mandate=" + mandate +
                '}';
    }
}
