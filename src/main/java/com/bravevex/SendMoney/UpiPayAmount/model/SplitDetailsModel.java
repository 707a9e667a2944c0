/*
 * Holds one name/value text pair, and code assigns the public fields directly.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

public class SplitDetailsModel {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
