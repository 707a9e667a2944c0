/*
 * Holds the three strings Gson reads from the ifscCode, bankName and branchAddress keys, with no
 * logic. A key missing from the reply leaves its field null, and the address is kept as one
 * unsplit string.
 */
package com.bravevex.SendMoney.BankMoneyTransfer.model;

import com.google.gson.annotations.SerializedName;

/**
 * One branch of the IFSC search reply.
 */
public class ResponseIfsc {

    @SerializedName("ifscCode")
    private String ifscCode;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("branchAddress")
    private String branchAddress;

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }
}
