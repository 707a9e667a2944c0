/*
 * Holds one recharge record: payee name and number, SIM, location, status, a date-time string and
 * a whole-number amount, all supplied at construction. The fields are public, so they can be read
 * and changed either directly or through the getters and setters.
 */
package com.bravevex.MobileRecharge.model;

public class RechargeChatModel {


    public String Payee_name;
    public String Payee_number;
    public String Sim;
    public String Location ;
    public String Status;
    public String Date_Time;
    /**
     * An int, so a fractional amount cannot be held; the caller must round or truncate before
     * constructing.
     */
    public int Amount;

    /**
     * Arguments are assigned in the order given, so swapping the two leading Strings or any of the
     * four middle Strings still compiles but stores values in the wrong fields.
     */
    public RechargeChatModel(String PayeeName, String PayeeNumber,String Sim,String Location,String Status,String DateTime,int Amount){

        this.Payee_name= PayeeName;
        this.Payee_number = PayeeNumber;
        this.Sim = Sim;
        this.Location = Location;
        this.Status = Status;
        this.Date_Time = DateTime;
        this.Amount = Amount;

    }

    public int getAmount() {
        return Amount;
    }

    public String getDate_Time() {
        return Date_Time;
    }

    public String getLocation() {
        return Location;
    }

    public String getPayee_name() {
        return Payee_name;
    }

    public String getPayee_number() {
        return Payee_number;
    }

    public String getSim() {
        return Sim;
    }

    public String getStatus() {
        return Status;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setDate_Time(String date_Time) {
        Date_Time = date_Time;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setPayee_name(String payee_name) {
        Payee_name = payee_name;
    }

    public void setPayee_number(String payee_number) {
        Payee_number = payee_number;
    }

    public void setSim(String sim) {
        Sim = sim;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
