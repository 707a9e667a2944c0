/*
 * Mutable bean that pairs per-row transaction display values (name, amount, date-time, an int bank
 * logo, debited bank, status) with pageSize, pageNumber, type and lastDate. Only the default
 * constructor exists, so every string starts null and every int starts at 0 until its setter runs.
 * Each getter and setter reads or writes exactly one field, and no value is checked or converted.
 */
package com.bravevex.HelpAndSupport.model;

public class LatestTransactionModel {


    private String Trans_Name;
    private String Trans_amount;
    private String Trans_DateTime;
    /**
     * Unlike the other Trans_ values, the bank logo is held as an int rather than a String.
     */
    private int Trans_bank_logo;
    private String Trans_Debited_bank;
    private String Trans_Status;
    /**
     * pageSize and pageNumber read back as 0 when never set, not as a missing value.
     */
    private int pageSize;
    private int pageNumber;
    private String type;
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTrans_DateTime() {
        return Trans_DateTime;
    }

    public void setTrans_DateTime(String trans_DateTime) {
        Trans_DateTime = trans_DateTime;
    }

    public String getTrans_Debited_bank() {
        return Trans_Debited_bank;
    }

    /**
     * The parameter is named trans_bank_name but writes Trans_Debited_bank, which
     * getTrans_Debited_bank returns.
     */
    public void setTrans_Debited_bank(String trans_bank_name) {
        Trans_Debited_bank = trans_bank_name;
    }

    public String getTrans_Name() {
        return Trans_Name;
    }

    public void setTrans_Name(String trans_Name) {
        Trans_Name = trans_Name;
    }

    public String getTrans_Status() {
        return Trans_Status;
    }

    public void setTrans_Status(String trans_Status) {
        Trans_Status = trans_Status;
    }

    public String getTrans_amount() {
        return Trans_amount;
    }

    public void setTrans_amount(String trans_amount) {
        Trans_amount = trans_amount;
    }

    public int getTrans_bank_logo() {
        return Trans_bank_logo;
    }

    public void setTrans_bank_logo(int trans_bank_logo) {
        Trans_bank_logo = trans_bank_logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
