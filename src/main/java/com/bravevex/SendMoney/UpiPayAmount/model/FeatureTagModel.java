/*
 * Pairs two text values, accountNotSupported and exceptionLimit, which the constructor sets. The
 * fields are public, so other code can still reassign them.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

import java.io.Serializable;

public class FeatureTagModel implements Serializable {
    public String accountNotSupported;
    public String exceptionLimit;

    public FeatureTagModel(String accountNotSupported, String exceptionLimit) {
        this.accountNotSupported = accountNotSupported;
        this.exceptionLimit = exceptionLimit;
    }

    public String getAccountNotSupported() {
        return accountNotSupported;
    }

    public String getExceptionLimit() {
        return exceptionLimit;
    }

    /**
     * Quotes both values, and a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "FeatureTagModel{" +
                "accountNotSupported='" + accountNotSupported + '\'' +
                ", exceptionLimit='" + exceptionLimit + '\'' +
                '}';
    }
}
