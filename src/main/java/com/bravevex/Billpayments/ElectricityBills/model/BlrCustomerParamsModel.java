/*
 * Holds one customer parameter's name, data type, length limits, optional flag and regex as
 * strings in public fields readable through getters; nothing here parses them.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

public class BlrCustomerParamsModel {

    public String paramName;
    public String dataType;
    public String maxLength;
    public String minLength;
    public String optional;
    public String regex;

    public String getDataType() {
        return dataType;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public String getMinLength() {
        return minLength;
    }

    public String getOptional() {
        return optional;
    }

    public String getParamName() {
        return paramName;
    }

    public String getRegex() {
        return regex;
    }

    /**
     * Returns just paramName, so printing an instance shows only that name.
     */
    @Override
    public String toString() {
        return paramName;
    }
}
