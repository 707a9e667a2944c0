/*
 * Gathers the values of a transaction into one object built by a single twelve-argument
 * constructor, and each field also has a plain getter and setter. Since a constructor is declared,
 * Java supplies no no-argument one, so every instance must come through this constructor. The two
 * array fields are kept by reference, so whoever holds those arrays shares them with the payload.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class SaltPayload {

    /**
     * txnId and credType are String arrays, not single Strings, and may hold several entries or be
     * empty or null; nothing here checks their length.
     */
    public String[] txnId;
    public String txnAmount;
    public String deviceId;
    public String payerLiteAccNumber;
    public String txnTimestamp;
    public String accountRef;
    public String appId;
    public String mobileNumber;
    public String[] credType;
    public String payerAddr;
    public String payeeAddr;
    public String random;

    /**
     * Ten of the twelve parameters are plain Strings, so swapping two of them, say deviceId and
     * appId, still compiles; only the array positions, first and ninth, are type-checked. Each
     * argument is stored as given, with no null or format check.
     */
    public SaltPayload(String[] txnId, String txnAmount, String deviceId,
                       String payerLiteAccNumber, String txnTimestamp, String accountRef,
                       String appId, String mobileNumber, String[] credType, String payerAddr,
                       String payeeAddr, String random) {
        this.txnId = txnId;
        this.txnAmount = txnAmount;
        this.deviceId = deviceId;
        this.payerLiteAccNumber = payerLiteAccNumber;
        this.txnTimestamp = txnTimestamp;
        this.accountRef = accountRef;
        this.appId = appId;
        this.mobileNumber = mobileNumber;
        this.credType = credType;
        this.payerAddr = payerAddr;
        this.payeeAddr = payeeAddr;
        this.random = random;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this payload too;
     * the same holds for getCredType and both array setters.
     */
    public String[] getTxnId() {
        return txnId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPayerLiteAccNumber() {
        return payerLiteAccNumber;
    }

    public String getTxnTimestamp() {
        return txnTimestamp;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public String getAppId() {
        return appId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String[] getCredType() {
        return credType;
    }

    public String getPayerAddr() {
        return payerAddr;
    }

    public String getPayeeAddr() {
        return payeeAddr;
    }

    public String getRandom() {
        return random;
    }

    public void setTxnId(String[] txnId) {
        this.txnId = txnId;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPayerLiteAccNumber(String payerLiteAccNumber) {
        this.payerLiteAccNumber = payerLiteAccNumber;
    }

    public void setTxnTimestamp(String txnTimestamp) {
        this.txnTimestamp = txnTimestamp;
    }

    public void setAccountRef(String accountRef) {
        this.accountRef = accountRef;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCredType(String[] credType) {
        this.credType = credType;
    }

    public void setPayerAddr(String payerAddr) {
        this.payerAddr = payerAddr;
    }

    public void setPayeeAddr(String payeeAddr) {
        this.payeeAddr = payeeAddr;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
