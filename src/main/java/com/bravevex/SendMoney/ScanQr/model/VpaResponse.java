/*
 * Holds the details returned for a payment address: the address itself, whether it is a merchant,
 * its ifsc, bank code and two bank names, each as a plain string with plain accessors.
 */
package com.bravevex.SendMoney.ScanQr.model;

public class VpaResponse {

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String vpa;


    public String getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(String isMerchant) {
        this.isMerchant = isMerchant;
    }

    /**
     * A String rather than a boolean, so callers compare its text; no value is checked here.
     */
    public String isMerchant;

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String ifsc;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String bankCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * bankName and registeredBankName are separate fields, the same pair the send-money search
     * matches on saved payees.
     */
    public String bankName;

    public String getRegisteredBankName() {
        return registeredBankName;
    }

    public void setRegisteredBankName(String registeredBankName) {
        this.registeredBankName = registeredBankName;
    }

    public String registeredBankName;
}
