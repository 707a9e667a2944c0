/*
 * Response wrapper whose only content is a list of ResponseSendMoney entries held in mandatesDtos,
 * read and replaced through its accessors.
 */
package com.bravevex.AutoPay.model;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.util.ArrayList;

public class ResponseMandate {

    public ArrayList<ResponseSendMoney> mandatesDtos;

    public ArrayList<ResponseSendMoney> getMandatesDtos() {
        return mandatesDtos;
    }

    public void setMandatesDtos(ArrayList<ResponseSendMoney> mandatesDtos) {
        this.mandatesDtos = mandatesDtos;
    }
}
