/*
 * Holds one transaction's display details, such as the payee, amount, references and debited
 * account, all as strings. Values come in through the constructor, and each can later be read or
 * replaced through its public field, getter or setter; nothing converts or validates them.
 */
package com.bravevex.SendMoney.TransactionDetails.model;

public class TransactionDetailsModel {
    public String amount;
    public String clientname;
    public String client_accno;
    public String date;
    public String debited_acc_bank;
    public String debited_acc_no;
    public String phone_no;
    public String time;
    public String trans_id;
    public String transaction_success;
    public String upi_id;
    public String upi_refno;

    /**
     * Getters return the stored string unchanged, null included.
     */
    public String getAmount() {
        return this.amount;
    }

    public String getClient_accno() {
        return this.client_accno;
    }

    public String getClientname() {
        return this.clientname;
    }

    /**
     * Date and time are kept as two separate strings; nothing joins or parses them.
     */
    public String getDate() {
        return this.date;
    }

    public String getDebited_acc_bank() {
        return this.debited_acc_bank;
    }

    public String getDebited_acc_no() {
        return this.debited_acc_no;
    }

    public String getPhone_no() {
        return this.phone_no;
    }

    public String getTime() {
        return this.time;
    }

    public String getTrans_id() {
        return this.trans_id;
    }

    /**
     * The outcome is kept as a string, not a boolean, so whatever value the constructor receives
     * is stored as is.
     */
    public String getTransaction_success() {
        return this.transaction_success;
    }

    public String getUpi_id() {
        return this.upi_id;
    }

    public String getUpi_refno() {
        return this.upi_refno;
    }

    /**
     * Each setter replaces a single field and leaves the others as the constructor set them.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClient_accno(String client_accno) {
        this.client_accno = client_accno;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDebited_acc_bank(String debited_acc_bank) {
        this.debited_acc_bank = debited_acc_bank;
    }

    public void setDebited_acc_no(String debited_acc_no) {
        this.debited_acc_no = debited_acc_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setTransaction_success(String transaction_success) {
        this.transaction_success = transaction_success;
    }

    public void setUpi_id(String upi_id) {
        this.upi_id = upi_id;
    }

    public void setUpi_refno(String upi_refno) {
        this.upi_refno = upi_refno;
    }

    /**
     * Parameters are not in field order: payee name, UPI id, phone, payee account, amount,
     * outcome, date, time, transaction id, UPI reference, debited account number, debited bank.
     * All are String, so a call that swaps two, such as phone and account, still compiles and
     * stores each in the other's field.
     */
    public TransactionDetailsModel(String clientname, String upi_id, String phone_no, String client_accno, String amount, String transaction_success, String date, String time, String trans_id, String upi_refno, String debited_acc_no, String debited_acc_bank) {
        this.clientname = clientname;
        this.upi_id = upi_id;
        this.phone_no = phone_no;
        this.client_accno = client_accno;
        this.amount = amount;
        this.transaction_success = transaction_success;
        this.date = date;
        this.time = time;
        this.trans_id = trans_id;
        this.upi_refno = upi_refno;
        this.debited_acc_no = debited_acc_no;
        this.debited_acc_bank = debited_acc_bank;
    }
}
