/*
 * Holds three on/off flags, named CL, UOD and CC, each paired with a FeatureTagModel, plus an
 * overall isFeatureTag flag. All flags start false and all tag models start null until a setter
 * assigns them.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

public class FeatureTagLimit {

    /**
     * These flags are boxed Boolean, so a setter can store null, and a caller that unboxes the
     * getter's result would then throw a NullPointerException.
     */
    public Boolean isCL = false;
    public Boolean isUOD = false;
    public Boolean isCC = false;
    /**
     * Each tag model is set apart from its flag, so a flag can be true while its model is still
     * null.
     */
    public FeatureTagModel clFeatureTag;
    public FeatureTagModel uodFeatureTag;
    public FeatureTagModel ccFeatureTag;
    public Boolean isFeatureTag = false;

    public Boolean getCC() {
        return isCC;
    }

    public Boolean getCL() {
        return isCL;
    }

    public FeatureTagModel getCcFeatureTag() {
        return ccFeatureTag;
    }

    public FeatureTagModel getClFeatureTag() {
        return clFeatureTag;
    }

    public Boolean getFeatureTag() {
        return isFeatureTag;
    }

    public Boolean getUOD() {
        return isUOD;
    }

    public FeatureTagModel getUodFeatureTag() {
        return uodFeatureTag;
    }

    public void setCC(Boolean CC) {
        isCC = CC;
    }

    public void setCL(Boolean CL) {
        isCL = CL;
    }

    public void setCcFeatureTag(FeatureTagModel ccFeatureTag) {
        this.ccFeatureTag = ccFeatureTag;
    }

    public void setClFeatureTag(FeatureTagModel clFeatureTag) {
        this.clFeatureTag = clFeatureTag;
    }

    public void setFeatureTag(Boolean featureTag) {
        isFeatureTag = featureTag;
    }

    public void setUOD(Boolean UOD) {
        isUOD = UOD;
    }

    public void setUodFeatureTag(FeatureTagModel uodFeatureTag) {
        this.uodFeatureTag = uodFeatureTag;
    }
}
