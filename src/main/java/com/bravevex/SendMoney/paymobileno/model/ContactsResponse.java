/*
 * Holds one contact entry: a display name, a mobile number and an int background colour, reachable
 * both through its public fields and through the getters and setters.
 */
package com.bravevex.SendMoney.paymobileno.model;

public class ContactsResponse {

    public String name;
    public String mobileNo;
    public int bgColor;

    public ContactsResponse() {
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets all three fields at once, whereas the no-argument constructor leaves both strings null
     * and bgColor zero.
     */
    public ContactsResponse(String name, String mobileNo, int bgColor) {
        this.name = name;
        this.mobileNo = mobileNo;
        this.bgColor = bgColor;
    }
}
