/*
 * Carries one transaction record as plain string fields: identifiers, type and timing, payer and
 * payee bank details, the amount and the gateway's result. Each field is public and paired with a
 * getter and setter that read or write it unchanged, with no validation or conversion. The one
 * constructor sets only the payee name, so every other field stays null until a setter or a direct
 * field write fills it.
 */
package com.bravevex.SendMoney.transactionlist.model;

public class TransactionResponseBody {
    /**
     * Every value here is a String, including amount and timestamp, so callers parse them
     * themselves; no numeric or date form is kept.
     */
    public String id;
    public String ypnxtUserId;
    public String transactionType;
    public String transactionSubType;
    public String transactionTimestamp;
    public String transferMode;
    public String remarks;
    public String bankAccountUniqueId;

    /**
     * Payer side: bank code, bank name and a masked account number, stored as given.
     */
    public String payerBankCode;
    public String payerBank;
    public String payerMaskedAccountNumber;

    /**
     * Payee side mirrors the payer group, and adds identifiers and the payee's VPA, which the
     * payer group lacks.
     */
    public String payeeId;
    public String payeeUserId;
    public String payeeName;
    public String payeeVpa;
    public String payeeBankCode;
    public String payeeMaskedAccountNumber;
    public String payeeBank;

    /**
     * Amount and gateway outcome fields; the gateway code, status and transaction id are kept
     * separately and nothing here checks that they agree.
     */
    public String amount;
    public String gatewayResponseCode;
    public String gatewayResponseStatus;
    public String gatewayTransactionId;

    /**
     * The only constructor, and it takes an argument, so creating an instance always needs a payee
     * name; that name may be null, since it is stored without a check.
     */
    public TransactionResponseBody(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Getters return the fields as stored; a field never set returns null.
     */
    public String getAmount() {
        return amount;
    }
    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }
    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }
    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }
    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }
    public String getId() {
        return id;
    }
    public String getPayeeBank() {
        return payeeBank;
    }
    public String getPayeeBankCode() {
        return payeeBankCode;
    }
    public String getPayeeId() {
        return payeeId;
    }
    public String getPayeeMaskedAccountNumber() {
        return payeeMaskedAccountNumber;
    }
    public String getPayeeName() {
        return payeeName;
    }
    public String getPayeeUserId() {
        return payeeUserId;
    }
    public String getPayeeVpa() {
        return payeeVpa;
    }
    public String getPayerBank() {
        return payerBank;
    }
    public String getPayerBankCode() {
        return payerBankCode;
    }
    public String getPayerMaskedAccountNumber() {
        return payerMaskedAccountNumber;
    }
    public String getRemarks() {
        return remarks;
    }
    public String getTransactionSubType() {
        return transactionSubType;
    }
    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }
    public String getTransactionType() {
        return transactionType;
    }
    public String getTransferMode() {
        return transferMode;
    }
    public String getYpnxtUserId() {
        return ypnxtUserId;
    }

    /**
     * Setters overwrite the field with no checks, so null or empty strings are accepted and a
     * later call replaces an earlier one.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }
    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }
    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }
    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }
    public void setPayeeBankCode(String payeeBankCode) {
        this.payeeBankCode = payeeBankCode;
    }
    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }
    public void setPayeeMaskedAccountNumber(String payeeMaskedAccountNumber) {
        this.payeeMaskedAccountNumber = payeeMaskedAccountNumber;
    }
    /**
     * Replaces the name given to the constructor.
     */
    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
    public void setPayeeUserId(String payeeUserId) {
        this.payeeUserId = payeeUserId;
    }
    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }
    public void setPayerBank(String payerBank) {
        this.payerBank = payerBank;
    }
    public void setPayerBankCode(String payerBankCode) {
        this.payerBankCode = payerBankCode;
    }
    public void setPayerMaskedAccountNumber(String payerMaskedAccountNumber) {
        this.payerMaskedAccountNumber = payerMaskedAccountNumber;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public void setTransactionSubType(String transactionSubType) {
        this.transactionSubType = transactionSubType;
    }
    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }
    public void setYpnxtUserId(String ypnxtUserId) {
        this.ypnxtUserId = ypnxtUserId;
    }
}
