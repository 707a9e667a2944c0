/*
 * Pairs a payee name with a payee VPA string, set at construction and changeable through the
 * setters.
 */
package com.bravevex.profilesettings.model;

public class ManagePayeeList {

    public String PayeeName;
    public String PayeeVpa;

    public String getPayeeName() {
        return PayeeName;
    }

    public String getPayeeVpa() {
        return PayeeVpa;
    }

    public void setPayeeName(String payeeName) {
        PayeeName = payeeName;
    }

    public void setPayeeVpa(String payeeVpa) {
        PayeeVpa = payeeVpa;
    }

    /**
     * Takes the name first and the VPA second; both are strings, so swapped arguments still
     * compile.
     */
    public ManagePayeeList(String mPayeeName,String mPayeeVpa ){

        PayeeVpa=mPayeeVpa;
        PayeeName=mPayeeName;
    }

}
