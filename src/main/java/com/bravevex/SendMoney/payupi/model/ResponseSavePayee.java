/*
 * Mutable, Serializable record of one payee. It holds identifiers and contact details (VPA, mobile
 * number, account numbers, bank name and code), mandate, plan and recharge values, limits, and a
 * set of boolean flags. Almost every value is a plain field with a getter and setter. Only two
 * getters do work: getRegisteredBankName falls back to the nickname, and
 * getAccountNumberForDisplay keeps only the tail of the account number. All fields are also
 * public, so code that reads them directly skips both rules. ContactsAdapter reads the name,
 * mobile number and bgColor of each record for its contact rows.
 */
package com.bravevex.SendMoney.payupi.model;

import com.bravevex.SendMoney.UpiPayAmount.model.FeatureTagModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No field is transient, so every field, including the limits list and its elements, is written
 * when an instance is serialized. An element type that is not Serializable makes that write fail
 * with NotSerializableException.
 */
public class ResponseSavePayee implements Serializable{

    public String vpa;
    public String upiNo;
    public String status;
    public String mobileNumber;
    public String upiStatus;
    public String ypnxtUserId;
    public String profilePhotoUrl;
    public String accountNumber;
    public String bankName;
    public String payeeAccountNo;
    public String registeredBankName;
    public String payeeType;
    public String payeeName;
    public String payeeId;
    public String channelType;
    /**
     * Amounts and limits here and below (initialAmount, threshold, payAgainAmt, perTxnLimit,
     * planAmt) are kept as text. Nothing in this class parses or checks them, so callers convert
     * them and handle malformed numbers themselves.
     */
    public String initialAmount;
    public String threshold;
    public String autoLoad;
    public String endDate;
    public String payeeBankAccountUniqueId ;
    public String transactionSubType ;
    public String rechargeMobileNumber ;
    public String bbpsFirstParamValue ;
    public String getBbpsFirstParamValue() {
        return bbpsFirstParamValue;
    }
    public void setBbpsFirstParamValue(String bbpsFirstParamValue) {
        this.bbpsFirstParamValue = bbpsFirstParamValue;
    }
    public String getRechargeMobileNumber() {
        return rechargeMobileNumber;
    }
    public void setRechargeMobileNumber(String rechargeMobileNumber) {
        this.rechargeMobileNumber = rechargeMobileNumber;
    }
    public String getTransactionSubType() {
        return transactionSubType;
    }
    public void setTransactionSubType(String transactionSubType) {
        this.transactionSubType = transactionSubType;
    }

    public String getPayeeBankAccountUniqueId() {
        return payeeBankAccountUniqueId;
    }

    public void setPayeeBankAccountUniqueId(String payeeBankAccountUniqueId) {
        this.payeeBankAccountUniqueId = payeeBankAccountUniqueId;
    }

    /**
     * payeeAccountNo is a separate field from accountNumber. getAccountNumberForDisplay trims
     * accountNumber only, never this one.
     */
    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public String bankCode;

    public String blocked;

    public String remark;

    public String payAgainAmt;

    /**
     * isMerchant, and isMerchantVerified further down, are Strings rather than booleans, so
     * callers compare their text instead of testing a flag.
     */
    public String isMerchant;

    public String mandateId;

    public String pinStatus;

    public String mcc;

    public String nickName;

    public String transactorId;

    public String blrIconURL;

    /**
     * The primitive flags start false, so a record whose source never sets them reads as
     * unverified, non-mandate and so on.
     */
    public boolean isVerifiedVpa = false;

    public boolean isTransactionListEmpty = false;

    public boolean isMandate = false;

    public boolean isDorvoZo= false;

    public boolean isOverdraftSelfTransfer= false;

    public boolean isYesBankTaltaZoRecharge = false;

    /**
     * Starts as an empty list, so getLimits is non-null unless setLimits was given null. The
     * getter hands back this same list, so edits made through it change the record.
     */
    public ArrayList<FeatureTagModel> limits = new ArrayList<>();

    public String operatoreName;
    public String planValidity;
    public String planDesc;
    public String data;
    public String planAmt;

    /**
     * allowedCc is a boxed Boolean while allowedCl is a primitive. setAllowedCc(null) is accepted,
     * after which isAllowedCc and getAllowedCc return null, and unboxing that result into a
     * boolean throws NullPointerException.
     */
    public Boolean allowedCc = false;
    public boolean allowedCl = false;

    /**
     * isMandate is kept separately from mandateId. Setting one never updates the other, so the two
     * can disagree.
     */
    public boolean isMandate() {
        return isMandate;
    }

    public void setMandate(boolean mandate) {
        isMandate = mandate;
    }

    public String getMandateId() {
        return mandateId;
    }

    public void setMandateId(String mandateId) {
        this.mandateId = mandateId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayAgainAmt() {
        return payAgainAmt;
    }

    public void setPayAgainAmt(String payAgainAmt) {
        this.payAgainAmt = payAgainAmt;
    }
    public String perTxnLimit;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
    /**
     * isAllowedCc and getAllowedCc both return the same field.
     */
    public Boolean isAllowedCc() {
        return allowedCc;
    }

    public Boolean getAllowedCc() {
        return allowedCc;
    }

    public boolean isAllowedCl() {
        return allowedCl;
    }

    public void setAllowedCc(Boolean allowedCc) {
        this.allowedCc = allowedCc;
    }

    public void setAllowedCl(boolean allowedCl) {
        this.allowedCl = allowedCl;
    }

    public String getPerTxnLimit() {
        return perTxnLimit;
    }

    public void setPerTxnLimit(String perTxnLimit) {
        this.perTxnLimit = perTxnLimit;
    }

    public String getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(String isMerchant) {
        this.isMerchant = isMerchant;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public String getPlanAmt() {
        return planAmt;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public void setPlanAmt(String planAmt) {
        this.planAmt = planAmt;
    }

    public String getPlanValidity() {
        return planValidity;
    }

    public void setPlanValidity(String planValidity) {
        this.planValidity = planValidity;
    }

    public String getOperatoreName() {
        return operatoreName;
    }

    public void setOperatoreName(String operatoreName) {
        this.operatoreName = operatoreName;
    }

    public ArrayList<FeatureTagModel> getLimits() {
        return limits;
    }

    public void setLimits(ArrayList<FeatureTagModel> limits) {
        this.limits = limits;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Primitive int that defaults to 0, which as an Android colour int is fully transparent.
     * ContactsAdapter paints the initial-letter badge with this value, so the badge shows no
     * colour unless it is set before binding.
     */
    public int bgColor ;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(String autoLoad) {
        this.autoLoad = autoLoad;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(String initialAmount) {
        this.initialAmount = initialAmount;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns only the last value characters of accountNumber. For example, "1234567890" with
     * value 4 has length 10 > 4, so substring(6) gives "7890". A number no longer than value comes
     * back whole, and a null number gives an empty string. A null value throws
     * NullPointerException on unboxing. A negative value pushes the start index past the length,
     * so substring throws StringIndexOutOfBoundsException.
     */
    public String getAccountNumberForDisplay(Integer value) {
        if(accountNumber !=null){
            Integer length = accountNumber.length();
            if(length > value) {
                return accountNumber.substring(length - value);
            }
            return  accountNumber;
        }
        return "";
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTransactorId() {
        return transactorId;
    }

    public void setTransactorId(String transactorId) {
        this.transactorId = transactorId;
    }

    /**
     * Boxes the same primitive flag that isVerifiedVpa returns, so it is never null.
     */
    public Boolean getVerifiedVpa() {
        return isVerifiedVpa;
    }

    public boolean isVerifiedVpa() {
        return isVerifiedVpa;
    }

    public void setVerifiedVpa(boolean verifiedVpa) {
        isVerifiedVpa = verifiedVpa;
    }

    /**
     * Boolean overload beside the boolean one. A literal null argument resolves here, since only
     * this overload accepts null, and the assignment to the primitive field then unboxes it and
     * throws NullPointerException.
     */
    public void setVerifiedVpa(Boolean verifiedVpa) {
        isVerifiedVpa = verifiedVpa;
    }

    public boolean isTransactionListEmpty() {
        return isTransactionListEmpty;
    }

    public void setTransactionListEmpty(boolean transactionListEmpty) {
        isTransactionListEmpty = transactionListEmpty;
    }

    public boolean isDorvoZo() {
        return isDorvoZo;
    }

    public void setDorvoZo(boolean dorvoZo) {
        isDorvoZo = dorvoZo;
    }

    public boolean isOverdraftSelfTransfer() {
        return isOverdraftSelfTransfer;
    }

    public void setOverdraftSelfTransfer(boolean overdraftSelfTransfer) {
        isOverdraftSelfTransfer = overdraftSelfTransfer;
    }

    public boolean isYesBankTaltaZoRecharge() {
        return isYesBankTaltaZoRecharge;
    }

    public void setYesBankTaltaZoRecharge(boolean yesBankTaltaZoRecharge) {
        isYesBankTaltaZoRecharge = yesBankTaltaZoRecharge;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getUpiStatus() {
        return upiStatus;
    }

    public void setUpiStatus(String upiStatus) {
        this.upiStatus = upiStatus;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYpnxtUserId() {
        return ypnxtUserId;
    }

    public void setYpnxtUserId(String ypnxtUserId) {
        this.ypnxtUserId = ypnxtUserId;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    /**
     * Falls back to getNickName when registeredBankName is null or empty. For example, a
     * registered name of "" with nickname "Landlord" returns "Landlord". If the nickname is null
     * too, the result is null. A whitespace-only name is not empty, so it is returned as it is.
     */
    public String getRegisteredBankName() {
        if(registeredBankName==null || registeredBankName.isEmpty()){
            return  getNickName();
        }
        return registeredBankName;
    }

    public void setRegisteredBankName(String registeredBankName) {
        this.registeredBankName = registeredBankName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public String getUpiNo() {
        return upiNo;
    }

    public void setUpiNo(String upiNo) {
        this.upiNo = upiNo;
    }

    public String getIsMerchantVerified() {
        return isMerchantVerified;
    }

    public void setIsMerchantVerified(String isMerchantVerified) {
        this.isMerchantVerified = isMerchantVerified;
    }

    public String isMerchantVerified;

    public String getBlrIconURL() {
        return blrIconURL;
    }

    public void setBlrIconURL(String blrIconURL) {
        this.blrIconURL = blrIconURL;
    }

    public String getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(String pinStatus) {
        this.pinStatus = pinStatus;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getBlocked() {
        return blocked;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    /**
     * Reads the fields directly, so registeredBankName prints as stored, without the nickname
     * fallback. Null values print as the text null, every field is listed, and limits is printed
     * through the list's own toString.
     */
    @Override
    public String toString() {
        return "ResponseSavePayee{" +
                "isMerchant='" + isMerchant + '\'' +
                ", isMerchantVerified='" + isMerchantVerified + '\'' +
                ", mcc='" + mcc + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", vpa='" + vpa + '\'' +
                ", nickName='" + nickName + '\'' +
                ", registeredBankName='" + registeredBankName + '\'' +
                ", payeeType='" + payeeType + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", status='" + status + '\'' +
                ", upiStatus='" + upiStatus + '\'' +
                ", ypnxtUserId='" + ypnxtUserId + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", payeeId='" + payeeId + '\'' +
                ", payeeBankAccountUniqueId='" + payeeBankAccountUniqueId + '\'' +
                ", bbpsFirstParamValue='" + bbpsFirstParamValue + '\'' +
                ", rechargeMobileNumber='" + rechargeMobileNumber + '\'' +
                ", transactionSubType='" + transactionSubType + '\'' +
                ", transactorId='" + transactorId + '\'' +
                ", blrIconURL='" + blrIconURL + '\'' +
                ", mandateId='" + mandateId + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", perTxnLimit='" + perTxnLimit + '\'' +
                ", remark='" + remark + '\'' +
                ", payAgainAmt='" + payAgainAmt + '\'' +
                ", pinStatus='" + pinStatus + '\'' +
                ", profilePhotoUrl='" + profilePhotoUrl + '\'' +
                ", blocked='" + blocked + '\'' +
                ", upiNo='" + upiNo + '\'' +
                ", channelType='" + channelType + '\'' +
                ", initialAmount='" + initialAmount + '\'' +
                ", threshold='" + threshold + '\'' +
                ", autoLoad='" + autoLoad + '\'' +
                ", endDate='" + endDate + '\'' +
                ", isVerifiedVpa=" + isVerifiedVpa +
                ", isTransactionListEmpty=" + isTransactionListEmpty +
                ", isMandate=" + isMandate +
                ", isDorvoZo=" + isDorvoZo +
                ", isOverdraftSelfTransfer=" + isOverdraftSelfTransfer +
                ", isYesBankTaltaZoRecharge=" + isYesBankTaltaZoRecharge +
                ", limits=" + limits +
                ", operatoreName='" + operatoreName + '\'' +
                ", planValidity='" + planValidity + '\'' +
                ", planDesc='" + planDesc + '\'' +
                ", data='" + data + '\'' +
                ", planAmt='" + planAmt + '\'' +
                ", allowedCc=" + allowedCc +
                ", allowedCl=" + allowedCl +
                ", payeeAccountNo='" + payeeAccountNo + '\'' +
                ", bgColor=" + bgColor +
                '}';
    }
}
