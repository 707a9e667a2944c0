/*
 * Carries amt, number and opCode as public strings for a validation request, writable directly or
 * through the setters.
 */
package com.bravevex.MobileRecharge.model;

public class ValidateRechargeRequest {
    public String amt;
    public String number;
    public String opCode;

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }
}
