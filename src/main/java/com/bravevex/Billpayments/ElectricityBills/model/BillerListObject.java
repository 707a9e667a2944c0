/*
 * Serializable holder for a single list of BillersListResponse entries, exposed both as a public
 * field and through a plain getter and setter.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BillerListObject implements Serializable{
    public ArrayList<BillersListResponse> billersListResponses;


    public ArrayList<BillersListResponse> getBillersListResponses() {
        return billersListResponses;
    }

    public void setBillersListResponses(ArrayList<BillersListResponse> billersListResponses) {
        this.billersListResponses = billersListResponses;
    }
}
