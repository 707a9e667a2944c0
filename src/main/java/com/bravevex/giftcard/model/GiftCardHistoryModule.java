/*
 * One transaction in a gift card's history as read by Gson. Each annotated field maps a snake_case
 * JSON key, such as txn_amount, to a camel-case field. Every value, amounts and balances included,
 * stays the string it was set to. monthChange has no @SerializedName, so Gson fills it only from a
 * key spelled monthChange; otherwise it stays null until setMonthChange is called.
 */
package com.bravevex.giftcard.model;

import com.google.gson.annotations.SerializedName;

public class GiftCardHistoryModule {
    /**
     * Kept as a string, so a code with leading zeros keeps them, since nothing converts it to a
     * number.
     */
    @SerializedName("mcc")
    private String mcc;

    @SerializedName("txn_type")
    private String txnType;

    @SerializedName("txn_date")
    private String txnDate;

    @SerializedName("txn_description")
    private String txnDescription;

    /**
     * txnAmount, previousBalance and updatedBalance are independent strings. Nothing here checks
     * that the previous balance moved by the amount gives the updated balance.
     */
    @SerializedName("txn_amount")
    private String txnAmount;

    @SerializedName("previous_balance")
    private String previousBalance;

    @SerializedName("updated_balance")
    private String updatedBalance;

    @SerializedName("merchant_name")
    private String merchantName;

    /**
     * txnTag and txnType are separate keys and separate fields. Neither is derived from the other.
     */
    @SerializedName("txn_tag")
    private String txnTag;

    /**
     * Set through setMonthChange unless the JSON happens to carry a monthChange key. Null until
     * then.
     */
    private String monthChange;

    public String getMcc() {
        return mcc;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnDescription() {
        return txnDescription;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    public String getUpdatedBalance() {
        return updatedBalance;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTxnTag() {
        return txnTag;
    }

    public String getMonthChange() {
        return monthChange;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnDescription(String txnDescription) {
        this.txnDescription = txnDescription;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setPreviousBalance(String previousBalance) {
        this.previousBalance = previousBalance;
    }

    public void setUpdatedBalance(String updatedBalance) {
        this.updatedBalance = updatedBalance;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTxnTag(String txnTag) {
        this.txnTag = txnTag;
    }

    public void setMonthChange(String monthChange) {
        this.monthChange = monthChange;
    }
}
