/*
 * Holds three String fields. The only constructor sets pay and leaves reqBalChk and binding null,
 * and binding has no accessor, so it can be reached only through the public field.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class TrustPayload {

    public String reqBalChk;
    public String binding;
    public String pay;

    public TrustPayload(String pay) {
        this.pay = pay;
    }

    public String getPay() {
        return pay;
    }

    public String getReqBalChk() {
        return reqBalChk;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setReqBalChk(String reqBalChk) {
        this.reqBalChk = reqBalChk;
    }

}
