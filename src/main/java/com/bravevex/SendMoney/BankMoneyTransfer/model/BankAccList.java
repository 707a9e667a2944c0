/*
 * Holds one bank entry: a bank name, a registered name and two int values labelled as logos, all
 * set through the constructor and replaceable by setters. The class reads none of them itself, so
 * their meaning comes only from callers.
 */
package com.bravevex.SendMoney.BankMoneyTransfer.model;

public class BankAccList {
    private String bankName1;
    private int bank_logo1;
    private int delete_logo;
    private String registered_name;


    /**
     * No argument is checked; null names are stored as given.
     */
    public BankAccList(String bankName1, int bank_logo1, int delete_logo, String registered_name) {
        this.bankName1 = bankName1;
        this.bank_logo1 = bank_logo1;
        this.delete_logo = delete_logo;
        this.registered_name = registered_name;
    }

    public String getBankName1() {
        return bankName1;
    }

    public int getBank_logo1() {
        return bank_logo1;
    }

    public int getDelete_logo() {
        return delete_logo;
    }

    public String getRegistered_name() {
        return registered_name;
    }

    public void setBankName1(String bankName1) {
        this.bankName1 = bankName1;
    }

    public void setBank_logo1(int bank_logo1) {
        this.bank_logo1 = bank_logo1;
    }

    public void setDelete_logo(int delete_logo) {
        this.delete_logo = delete_logo;
    }

    public void setRegistered_name(String registered_name) {
        this.registered_name = registered_name;
    }
}
