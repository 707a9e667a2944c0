/*
 * Describes one allowed credential by type, subtype, dType and length, with plain accessors over
 * public fields.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class CredAllowed {

    public String dType;
    public String subtype;
    public String type;
    /**
     * As an int, dLength reads 0 when never set, while the String fields read null.
     */
    public int dLength;

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getdLength() {
        return dLength;
    }

    public void setdLength(int dLength) {
        this.dLength = dLength;
    }

    public String getdType() {
        return dType;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

}
