/*
 * Holds a receiver's name and id, both set by the single constructor and changeable later through
 * the setters.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

public class UserDetails {

    public String getReciverId() {
        return reciverId;
    }

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverId(String reciverId) {
        this.reciverId = reciverId;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    private String reciverName;
    private String reciverId;


    /**
     * Takes the name first and the id second, and because both are String, swapped arguments still
     * compile.
     */
    public UserDetails(String reciverName, String reciverId) {
        this.reciverName = reciverName;
        this.reciverId = reciverId;
    }
}
