/*
 * Holds one bank account record as mostly string fields: identifiers, masked account and Aadhaar
 * numbers, IFSC, version strings, PIN and OTP lengths, two MCC lists, and private name, bankName,
 * text1, imageBank and isChecked fields. Flags and lengths stay strings, so callers parse or
 * compare them themselves. Every public field can be read and written either directly or through
 * its getter and setter. getMandateVersion is the one getter that turns null into an empty string.
 * Implementing Serializable and Cloneable lets a record be written out as a whole or copied
 * shallowly through clone.
 */
package com.bravevex.commonmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, isChecked and both lists included, so any
 * list stored here must be a serializable List implementation.
 */
public class UserBankAccount implements Serializable, Cloneable {
    public String bankAccountUniqueId;

    public String baseVersion;


    public String mandateVersion;


    public String firVersion;

    public String isAadhaarNumberAvailable;

    public String aadhaarEnabled;

    public String maskedAadhaarNumber;

    public String upiInternational;

    public String dorvoZoLrn;

    /**
     * These lengths are strings such as "6", so a caller needing a number must parse them and
     * handle null or non-numeric text itself.
     */
    public String mpinLength;

    public String otpLength;

    public String atmPinLength;

    public String type;

    public String versionsSupportedCSV;

    public String mpinSet;

    /**
     * Private, unlike its neighbours, so code outside this class reaches it only through getCode
     * and setCode.
     */
    private String code;


    public String maskedAccountNumber;


    public String referenceId;

    public String ifsc;

    public String dorvoZoLinked;

    public String isLiteInitialTopUp;

    public String accSubType;

    /**
     * Both MCC lists are stored by reference: the setters keep the caller's list object and clone
     * copies share it.
     */
    public List<String> allowedMCC;

    public List<String> notallowedMCC;

    public String responseMessage;

    /**
     * Private and, like code, reached only through its getter and setter.
     */
    private String mobRegFormat;

    public String bankCode;


    /**
     * These five fields are private with a getter and setter each; nothing in this class derives
     * them from the other fields, so each must be set on its own.
     */
    private int imageBank;
    private String name;
    private String bankName;
    /**
     * The accessor pair is isChecked and setChecked rather than getIsChecked, so bean-style tools
     * see a boolean property named checked.
     */
    private boolean isChecked;
    private String text1;

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    /**
     * Unlike the other getters, returns an empty string instead of null, so callers can compare or
     * concatenate without a null check; setMandateVersion still stores null as given.
     */
    public String getMandateVersion() {
        return mandateVersion == null ? "" : mandateVersion;
    }

    public String getFirVersion() {
        return firVersion;
    }

    public String getMobRegFormat() {
        return mobRegFormat;
    }

    public String getName() {
        return name;
    }

    public String getText1() {
        return text1;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDorvoZoLrn() {
        return dorvoZoLrn;
    }

    public String getDorvoZoLinked() {
        return dorvoZoLinked;
    }

    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Returns the last len characters of maskedAccountNumber, or the whole string when it is no
     * longer than len; for example "XXXXXX1234" with len 4 gives "1234" and with len 12 gives the
     * full value. Both maskedAccountNumber and len must be non-null, since one is dereferenced and
     * the other unboxed. len 0 yields an empty string, and an empty account number comes back
     * empty.
     */
    public String getMaskedAccountNumberForDispay(Integer len) {
        Integer lenAccount = maskedAccountNumber.length();
        // The comparison unboxes both Integer values, so it compares numbers rather than object
        // references.
        if (lenAccount > len) {
            return maskedAccountNumber.substring(lenAccount - len);
        } else
            return maskedAccountNumber;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public String getMaskedAadhaarNumber() {
        return maskedAadhaarNumber;
    }

    public String getAadhaarEnabled() {
        return aadhaarEnabled;
    }

    public String getIsAadhaarNumberAvailable() {
        return isAadhaarNumberAvailable;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAccSubType() {
        return accSubType;
    }


    public String getCode() {
        return code;
    }

    public String getOtpLength() {
        return otpLength;
    }

    public String getMpinLength() {
        return mpinLength;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getImageBank() {
        return imageBank;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getUpiInternational() {
        return upiInternational;
    }

    public List<String> getAllowedMCC() {
        return allowedMCC;
    }

    public List<String> getNotallowedMCC() {
        return notallowedMCC;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getType() {
        return type;
    }

    public String getIsLiteInitialTopUp() {
        return isLiteInitialTopUp;
    }

    public String getVersionsSupportedCSV() {
        return versionsSupportedCSV;
    }

    public String getAtmPinLength() {
        return atmPinLength;
    }

    public String getMpinSet() {
        return mpinSet;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setMandateVersion(String mandateVersion) {
        this.mandateVersion = mandateVersion;
    }

    public void setFirVersion(String firVersion) {
        this.firVersion = firVersion;
    }

    public void setMobRegFormat(String mobRegFormat) {
        this.mobRegFormat = mobRegFormat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDorvoZoLrn(String dorvoZoLrn) {
        this.dorvoZoLrn = dorvoZoLrn;
    }

    public void setDorvoZoLinked(String dorvoZoLinked) {
        this.dorvoZoLinked = dorvoZoLinked;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public void setMaskedAadhaarNumber(String maskedAadhaarNumber) {
        this.maskedAadhaarNumber = maskedAadhaarNumber;
    }

    public void setIsAadhaarNumberAvailable(String isAadhaarNumberAvailable) {
        this.isAadhaarNumberAvailable = isAadhaarNumberAvailable;
    }

    public void setAadhaarEnabled(String aadhaarEnabled) {
        this.aadhaarEnabled = aadhaarEnabled;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setAccSubType(String accSubType) {
        this.accSubType = accSubType;
    }

    public void setAllowedMCC(List<String> allowedMCC) {
        this.allowedMCC = allowedMCC;
    }

    public void setNotallowedMCC(List<String> notallowedMCC) {
        this.notallowedMCC = notallowedMCC;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOtpLength(String otpLength) {
        this.otpLength = otpLength;
    }

    public void setMpinLength(String mpinLength) {
        this.mpinLength = mpinLength;
    }

    public void setAtmPinLength(String atmPinLength) {
        this.atmPinLength = atmPinLength;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setImageBank(int imageBank) {
        this.imageBank = imageBank;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setUpiInternational(String upiInternational) {
        this.upiInternational = upiInternational;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsLiteInitialTopUp(String isLiteInitialTopUp) {
        this.isLiteInitialTopUp = isLiteInitialTopUp;
    }

    public void setVersionsSupportedCSV(String versionsSupportedCSV) {
        this.versionsSupportedCSV = versionsSupportedCSV;
    }

    public void setMpinSet(String mpinSet) {
        this.mpinSet = mpinSet;
    }

    /**
     * Prints every field, with quotes around string values; lists print through their own toString
     * and null fields print as null.
     */
    @Override
    public String toString() {
        // mandateVersion prints raw here, so a null shows as null even though getMandateVersion
        // would return an empty string.
        return "UserBankAccount{" +
                "text1='" + text1 + '\'' +
                ", bankName='" + bankName + '\'' +
                ", name='" + name + '\'' +
                ", imageBank=" + imageBank +
                ", bankAccountUniqueId='" + bankAccountUniqueId + '\'' +
                ", baseVersion='" + baseVersion + '\'' +
                ", mandateVersion='" + mandateVersion + '\'' +
                ", firVersion='" + firVersion + '\'' +
                ", isAadhaarNumberAvailable='" + isAadhaarNumberAvailable + '\'' +
                ", aadhaarEnabled='" + aadhaarEnabled + '\'' +
                ", maskedAadhaarNumber='" + maskedAadhaarNumber + '\'' +
                ", upiInternational='" + upiInternational + '\'' +
                ", dorvoZoLrn='" + dorvoZoLrn + '\'' +
                ", mpinLength='" + mpinLength + '\'' +
                ", otpLength='" + otpLength + '\'' +
                ", atmPinLength='" + atmPinLength + '\'' +
                ", type='" + type + '\'' +
                ", versionsSupportedCSV='" + versionsSupportedCSV + '\'' +
                ", mpinSet='" + mpinSet + '\'' +
                ", code='" + code + '\'' +
                ", maskedAccountNumber='" + maskedAccountNumber + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", dorvoZoLinked='" + dorvoZoLinked + '\'' +
                ", isLiteInitialTopUp='" + isLiteInitialTopUp + '\'' +
                ", accSubType='" + accSubType + '\'' +
                ", allowedMCC=" + allowedMCC +
                ", notallowedMCC=" + notallowedMCC +
                ", responseMessage='" + responseMessage + '\'' +
                ", mobRegFormat='" + mobRegFormat + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    /**
     * Shallow copy through Object.clone: strings and the int and boolean values are copied, but
     * allowedMCC and notallowedMCC refer to the same list objects as the original, so changing a
     * list through the copy changes it in the original too.
     */
    @Override
    public UserBankAccount clone() {
        try {
            return (UserBankAccount) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable and super.clone therefore
            // does not throw; the AssertionError only marks that case.
            throw new AssertionError();
        }
    }
}
