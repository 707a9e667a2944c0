/*
 * Plain holder for the four display strings of an existing UPI account: client name, UPI id, bank
 * name and masked account number. The constructor sets all four at once, and each has a getter and
 * setter with no checks, so null or empty values pass through unchanged.
 */
package com.bravevex.OnBoardingFlow.registration.model;

public class ExistingUpiIdModel {
    private String existing_client_name;
    private String existing_upi_id;
    private String existing_bank_name;
    private String existing_mask_num;

    /**
     * Arguments go in field order (client name, UPI id, bank name, masked number); all four are
     * String, so two swapped arguments still compile.
     */
    public ExistingUpiIdModel(String existing_client_name, String existing_upi_id, String existing_bank_name, String existing_mask_num)
    {
        this.existing_client_name=existing_client_name;
        this.existing_upi_id=existing_upi_id;
        this.existing_bank_name=existing_bank_name;
        this.existing_mask_num=existing_mask_num;


    }

    public String getExisting_bank_name() {
        return existing_bank_name;
    }

    public String getExisting_client_name() {
        return existing_client_name;
    }

    public String getExisting_mask_num() {
        return existing_mask_num;
    }

    public String getExisting_upi_id() {
        return existing_upi_id;
    }

    public void setExisting_bank_name(String existing_bank_name) {
        this.existing_bank_name = existing_bank_name;
    }

    public void setExisting_client_name(String existing_client_name) {
        this.existing_client_name = existing_client_name;
    }

    public void setExisting_mask_num(String existing_mask_num) {
        this.existing_mask_num = existing_mask_num;
    }

    public void setExisting_upi_id(String existing_upi_id) {
        this.existing_upi_id = existing_upi_id;
    }



}
