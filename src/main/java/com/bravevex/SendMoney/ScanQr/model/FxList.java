/*
 * Serializable holder for one currency-conversion entry: base amount and currency, converted
 * amount, fx, mkup, an active flag and a last-modified timestamp; ScanResult keeps one as its
 * fxList.
 */
package com.bravevex.SendMoney.ScanQr.model;

import java.io.Serializable;

public class FxList implements Serializable {
    public String getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    /**
     * Amounts, fx and mkup are strings; this class neither parses nor checks them.
     */
    public  String baseAmount;

    public String getBaseCurr() {
        return baseCurr;
    }

    public void setBaseCurr(String baseCurr) {
        this.baseCurr = baseCurr;
    }

    public String baseCurr;

    public String getConvertedAmount() {
        return convertedAmount;
    }

    public void setConvertedAmount(String convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public String convertedAmount;


    public String getFx() {
        return fx;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public String fx;

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * active is text, not a boolean, and no allowed values are defined here.
     */
    public String active;

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }

    public String lastModifiedTs;

    public String getMkup() {
        return mkup;
    }

    public void setMkup(String mkup) {
        this.mkup = mkup;
    }

    public String mkup;


}
