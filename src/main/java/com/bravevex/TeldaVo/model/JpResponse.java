package com.bravevex.TeldaVo.model;

import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;

/**
 * The "jpResponse" entry of a transaction or UPI account reply: the payment's payload (transaction
 * type, payee account type, bank account id).
 */
public class JpResponse implements Serializable {
    public Payload payload;

    public Payload getPayload() {
        return this.payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
