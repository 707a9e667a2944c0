/*
 * Serializable pairing of a biller id with a list of name/value CustomerParams, all held in public
 * fields with matching getters and setters.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerDetailsModel implements Serializable {
    public static class CustomerParams implements Serializable{
        public String name;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only constructor needs both name and value, so there is no no-argument constructor
         * for code that expects one.
         */
        public CustomerParams(String name,String value){
            this.name = name;
            this.value = value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String value;

        @Override
        public String toString() {
            return "CustomerParams{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
    public String billerId;

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public ArrayList<CustomerParams> getCustomerParams() {
        return customerParams;
    }

    public void setCustomerParams(ArrayList<CustomerParams> customerParams) {
        this.customerParams = customerParams;
    }

    public ArrayList<CustomerParams> customerParams;


    @Override
    public String toString() {
        // Example: billerId "x" with one param ("n","v") prints CustomerDetailsModel{billerId='x',
        // customerParams=[CustomerParams{name='n', value='v'}]}, as ArrayList's toString calls
        // each element's toString; a null list prints as customerParams=null.
        return "CustomerDetailsModel{" +
                "billerId='" + billerId + '\'' +
                ", customerParams=" + customerParams +
                '}';
    }
}
