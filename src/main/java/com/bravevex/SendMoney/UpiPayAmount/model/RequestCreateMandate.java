/*
 * Carries the inputs for creating a mandate as 24 public String fields, with a no-argument
 * constructor and one getter and one setter for each field. Nothing here parses or checks a value,
 * so amounts, dates and yes/no settings stay as the text they were given. Because the fields are
 * public, code can bypass the accessors entirely. The class does not implement Serializable, and
 * it has no toString, equals or hashCode, so printing it shows the default identity string and two
 * instances compare equal only if they are the same object.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

public class RequestCreateMandate {
    /**
     * Every field defaults to null until it is set, and an unset field is indistinguishable from
     * one explicitly set to null.
     */
    public String payeeVpa;
    public String upiRequestId;
    public String mandateName;
    public String transactionReference;
    public String bankAccountUniqueId;
    public String remarks;
    public String recipientName;
    /**
     * The validity window is two independent strings, so nothing checks a format or that the start
     * comes before the end.
     */
    public String validityStart;
    public String validityEnd;
    /**
     * The amount is kept as text with no numeric parsing, so "100" and "100.00" remain different
     * values.
     */
    public String amount;
    public String credBlock;
    public String transactionType;
    /**
     * blockFund is a string rather than a boolean, so any spelling of yes or no is stored
     * unchanged.
     */
    public String blockFund;
    /**
     * Pattern, rule and value for recurrence are three separate strings that are never
     * cross-checked against one another.
     */
    public String recurrencePattern;
    public String recurrenceRule;
    public String recurrenceValue;
    /**
     * autoTopUpAmount and threshold are text like amount, with no comparison made against it.
     */
    public String autoTopUpAmount;
    /**
     * payerRevocable and initiationMode are plain strings with no fixed set of allowed values
     * enforced here.
     */
    public String payerRevocable;
    public String initiationMode;
    public String amountRule;
    public String threshold;
    public String purpose;
    public String channelType;
    public String mcc;

    /**
     * Leaves every field null, so a mapping tool can build an empty instance and then fill it
     * through the setters or the fields.
     */
    public RequestCreateMandate() {
    }

    /**
     * The getters return the stored reference directly, null included.
     */
    public String getAmount() {
        return amount;
    }

    public String getAmountRule() {
        return amountRule;
    }

    public String getAutoTopUpAmount() {
        return autoTopUpAmount;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getBlockFund() {
        return blockFund;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCredBlock() {
        return credBlock;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getMandateName() {
        return mandateName;
    }

    public String getMcc() {
        return mcc;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerRevocable() {
        return payerRevocable;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecurrencePattern() {
        return recurrencePattern;
    }

    public String getRecurrenceRule() {
        return recurrenceRule;
    }

    public String getRecurrenceValue() {
        return recurrenceValue;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getUpiRequestId() {
        return upiRequestId;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    /**
     * The setters accept null or empty text and store it without trimming or validation.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountRule(String amountRule) {
        this.amountRule = amountRule;
    }

    public void setAutoTopUpAmount(String autoTopUpAmount) {
        this.autoTopUpAmount = autoTopUpAmount;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setBlockFund(String blockFund) {
        this.blockFund = blockFund;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCredBlock(String credBlock) {
        this.credBlock = credBlock;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setMandateName(String mandateName) {
        this.mandateName = mandateName;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerRevocable(String payerRevocable) {
        this.payerRevocable = payerRevocable;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecurrencePattern(String recurrencePattern) {
        this.recurrencePattern = recurrencePattern;
    }

    public void setRecurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
    }

    public void setRecurrenceValue(String recurrenceValue) {
        this.recurrenceValue = recurrenceValue;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }
}
