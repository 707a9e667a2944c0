/*
 * Holds one npciToken string; the field is declared after its accessors, which Java allows.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class ResponseGetToken {

    public String getNpciToken() {
        return npciToken;
    }

    public void setNpciToken(String npciToken) {
        this.npciToken = npciToken;
    }

    public String npciToken;
}
