/*
 * Pairs the vpa string with its UserBankAccount and adds card, balance, PIN-setup, transaction,
 * mandate and date fields as strings, plus a Payload object. Every field is public and also has a
 * getter and setter. clone copies the wrapper but shares the account and payload objects, and
 * toString shows only the account and the default flag.
 */
package com.bravevex.commonmodel;

import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;

/**
 * Java serialization writes account and payload as part of this object, so whatever Payload
 * instance is held must also be serializable for it to succeed.
 */
public class VpaBankAccount implements Serializable, Cloneable {

    public String vpa;
    /**
     * Held by reference: setAccount stores the caller's object and clone shares it, so edits made
     * through any holder are seen by all of them.
     */
    public UserBankAccount account;

    public String isDefault;

    public String cardExpiry;

    public String cardNo;

    public String balance;

    /**
     * Because these field names start with set, their accessors read getSetMpinName,
     * setSetMpinName, getSetpin and setSetpin.
     */
    public String setMpinName;

    public String setpin;

    /**
     * Amounts here and in balance and outstandingAmount are strings, so callers parse them and
     * decide how null or empty text is treated.
     */
    public String txnAmount;

    public String customerVpa;

    public String payeeBankAccountUniqueId;

    public String remarks;

    public String transactionType;

    public Payload payload;

    public String mandateType;

    public String outstandingAmount;

    public String interEndDate;

    public String interStartDate;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public UserBankAccount getAccount() {
        return account;
    }

    public String getVpa() {
        return vpa;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setAccount(UserBankAccount account) {
        this.account = account;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSetMpinName() {
        return setMpinName;
    }

    public void setSetMpinName(String setMpinName) {
        this.setMpinName = setMpinName;
    }

    public String getSetpin() {
        return setpin;
    }

    public void setSetpin(String setpin) {
        this.setpin = setpin;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getPayeeBankAccountUniqueId() {
        return payeeBankAccountUniqueId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setPayeeBankAccountUniqueId(String payeeBankAccountUniqueId) {
        this.payeeBankAccountUniqueId = payeeBankAccountUniqueId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getCustomerVpa() {
        return customerVpa;
    }

    public void setCustomerVpa(String customerVpa) {
        this.customerVpa = customerVpa;
    }

    public String getMandateType() {
        return mandateType;
    }

    public void setMandateType(String mandateType) {
        this.mandateType = mandateType;
    }

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public String getInterEndDate() {
        return interEndDate;
    }

    public void setInterEndDate(String interEndDate) {
        this.interEndDate = interEndDate;
    }

    public String getInterStartDate() {
        return interStartDate;
    }

    public void setInterStartDate(String interStartDate) {
        this.interStartDate = interStartDate;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    /**
     * Shows only account, through UserBankAccount.toString, and isDefault; vpa, card, amount, date
     * and payload fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "VpaBankAccount{" +
                "account=" + account +
                ", isDefault='" + isDefault + '\'' +
                '}';
    }

    /**
     * Shallow copy: string fields are copied, but account and payload still point to the
     * original's objects, so a copy that needs its own account has to clone it separately, for
     * example with account.clone().
     */
    @Override
    public VpaBankAccount clone() {
        try {
            return (VpaBankAccount) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable and super.clone therefore
            // does not throw.
            throw new AssertionError();
        }
    }


}
