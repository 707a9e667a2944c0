/*
 * Serializable holder for one bill-payment or gift-voucher order as it moves between screens:
 * beneficiary contact, amount, biller identifiers, the fetched bill, a nested BillDetails, voucher
 * quantity and denominations, and rewards and loyalty figures. Each value is written by its setter
 * and read by its getter with no checks or conversion, so amounts, quantities and ratios stay
 * strings and any field may be null. toString prints all 32 fields. For Java serialization to
 * succeed, the BillerResponse.Response and CustomerDetailsModel objects it references must be
 * serializable at runtime as well.
 */
package com.bravevex.giftcard.model;

import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping fields changes that value, and copies serialized before the change can no longer be
 * read.
 */
public class BillerData implements Serializable {
    private String beneficiaryName;
    private String beneficiaryMobile;
    /**
     * Stored exactly as set. Nothing here parses or checks it, so a null, blank or non-numeric
     * amount passes straight through.
     */
    private String amount;
    private String beneficiaryEmail;
    private String billerCatId;
    /**
     * blrId, billerId and billerCatId are three separate fields with separate setters, so setting
     * one never fills in the others.
     */
    private String blrId;
    private String billerId;
    private String topUpType;
    /**
     * Serializing this object writes this value too, so a non-serializable instance here makes
     * writeObject throw NotSerializableException.
     */
    private BillerResponse.Response fetchedBill;
    /**
     * Independent of BillDetails.billerIconUrl: setting one leaves the other unchanged.
     */
    private String billerIconUrl;
    private String category;
    private String imageId;
    private String fetchRequirement;
    /**
     * Stays null until setBillDetails is called. toString then prints "null" rather than throwing.
     */
    private BillDetails billDetails;
    private String occasionType;
    private String operatorCode;
    private String brandProductCode;
    /**
     * quantity and denominations are plain strings with no link between them. No total is computed
     * from them here.
     */
    private String quantity;
    private String denominations;
    private String voucherType;
    private String message;
    private String serviceName;
    private String blrCategoryName;
    /**
     * Same serialization rule as fetchedBill: the instance must be serializable at runtime or
     * writing this object fails.
     */
    private CustomerDetailsModel customerDetails;
    /**
     * This is a boxed Boolean that starts at false. setTaltazo accepts null, after which getTaltazo
     * returns null and unboxing it into a boolean throws NullPointerException.
     */
    private Boolean isTaltazo = false;
    private String rcDetails;
    private String blrName;
    private String planValidity;
    /**
     * rewardsAmount, loyaltyPointsToBeRedeemed and conversionRatio are independent strings. None
     * is derived from the others here, so changing one leaves the rest as they were.
     */
    private String rewardsAmount;
    private String loyaltyPointsToBeRedeemed;
    private String conversionRatio;
    /**
     * Same rule as isTaltazo: it defaults to false but can be set to null through its setter.
     */
    private Boolean zeroAmountAppliedCoins = false;

    public String getAmount() {
        return amount;
    }

    public String getBillerCatId() {
        return billerCatId;
    }

    public String getTopUpType() {
        return topUpType;
    }

    public String getBlrId() {
        return blrId;
    }

    public String getBillerId() {
        return billerId;
    }

    public BillerResponse.Response getFetchedBill() {
        return fetchedBill;
    }

    public String getBillerIconUrl() {
        return billerIconUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getFetchRequirement() {
        return fetchRequirement;
    }

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public String getOccasionType() {
        return occasionType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getBlrCategoryName() {
        return blrCategoryName;
    }

    public String getRcDetails() {
        return rcDetails;
    }

    public String getBlrName() {
        return blrName;
    }

    public String getPlanValidity() {
        return planValidity;
    }

    public String getRewardsAmount() {
        return rewardsAmount;
    }

    public String getLoyaltyPointsToBeRedeemed() {
        return loyaltyPointsToBeRedeemed;
    }

    public String getConversionRatio() {
        return conversionRatio;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryMobile() {
        return beneficiaryMobile;
    }

    public String getBeneficiaryEmail() {
        return beneficiaryEmail;
    }

    public CustomerDetailsModel getCustomerDetails() {
        return customerDetails;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMessage() {
        return message;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getDenominations() {
        return denominations;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getBrandProductCode() {
        return brandProductCode;
    }

    /**
     * The accessor is named getTaltazo while the field is isTaltazo. Tools that match properties by
     * accessor name see "taltazo", and tools that read fields see "isTaltazo".
     */
    public Boolean getTaltazo() {
        return isTaltazo;
    }

    public Boolean getZeroAmountAppliedCoins() {
        return zeroAmountAppliedCoins;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setBillerIconUrl(String billerIconUrl) {
        this.billerIconUrl = billerIconUrl;
    }

    public void setTopUpType(String topUpType) {
        this.topUpType = topUpType;
    }

    public void setOccasionType(String occasionType) {
        this.occasionType = occasionType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryMobile(String beneficiaryMobile) {
        this.beneficiaryMobile = beneficiaryMobile;
    }

    public void setBeneficiaryEmail(String beneficiaryEmail) {
        this.beneficiaryEmail = beneficiaryEmail;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    public void setBillerCatId(String billerCatId) {
        this.billerCatId = billerCatId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBlrId(String blrId) {
        this.blrId = blrId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFetchedBill(BillerResponse.Response fetchedBill) {
        this.fetchedBill = fetchedBill;
    }

    public void setFetchRequirement(String fetchRequirement) {
        this.fetchRequirement = fetchRequirement;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setBlrCategoryName(String blrCategoryName) {
        this.blrCategoryName = blrCategoryName;
    }

    public void setCustomerDetails(CustomerDetailsModel customerDetails) {
        this.customerDetails = customerDetails;
    }

    /**
     * Writes the isTaltazo field. A null argument is stored as is, not replaced by false.
     */
    public void setTaltazo(Boolean taltazo) {
        isTaltazo = taltazo;
    }

    public void setRcDetails(String rcDetails) {
        this.rcDetails = rcDetails;
    }

    public void setBlrName(String blrName) {
        this.blrName = blrName;
    }

    public void setPlanValidity(String planValidity) {
        this.planValidity = planValidity;
    }

    public void setRewardsAmount(String rewardsAmount) {
        this.rewardsAmount = rewardsAmount;
    }

    public void setLoyaltyPointsToBeRedeemed(String loyaltyPointsToBeRedeemed) {
        this.loyaltyPointsToBeRedeemed = loyaltyPointsToBeRedeemed;
    }

    public void setConversionRatio(String conversionRatio) {
        this.conversionRatio = conversionRatio;
    }

    public void setZeroAmountAppliedCoins(Boolean zeroAmountAppliedCoins) {
        this.zeroAmountAppliedCoins = zeroAmountAppliedCoins;
    }

    public void setBrandProductCode(String brandProductCode) {
        this.brandProductCode = brandProductCode;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDenominations(String denominations) {
        this.denominations = denominations;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while nested objects and Booleans are not. A
        // null string therefore prints as 'null' and a null object as null. BillDetails has no
        // toString of its own, so it prints as Object's default class name and hash code.
        return "BillerData{" +
                "beneficiaryName='" + beneficiaryName + '\'' +
                ", beneficiaryMobile='" + beneficiaryMobile + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", beneficiaryEmail='" + beneficiaryEmail + '\'' +
                ", imageId='" + imageId + '\'' +
                ", amount='" + amount + '\'' +
                ", category='" + category + '\'' +
                ", billDetails=" + billDetails +
                ", fetchedBill=" + fetchedBill +
                ", fetchRequirement='" + fetchRequirement + '\'' +
                ", billerCatId='" + billerCatId + '\'' +
                ", blrId='" + blrId + '\'' +
                ", billerId='" + billerId + '\'' +
                ", topUpType='" + topUpType + '\'' +
                ", operatorCode='" + operatorCode + '\'' +
                ", brandProductCode='" + brandProductCode + '\'' +
                ", quantity='" + quantity + '\'' +
                ", denominations='" + denominations + '\'' +
                ", voucherType='" + voucherType + '\'' +
                ", message='" + message + '\'' +
                ", billerIconUrl='" + billerIconUrl + '\'' +
                ", occasionType='" + occasionType + '\'' +
                ", blrCategoryName='" + blrCategoryName + '\'' +
                ", customerDetails=" + customerDetails +
                ", isTaltazo=" + isTaltazo +
                ", rcDetails='" + rcDetails + '\'' +
                ", blrName='" + blrName + '\'' +
                ", planValidity='" + planValidity + '\'' +
                ", rewardsAmount='" + rewardsAmount + '\'' +
                ", loyaltyPointsToBeRedeemed='" + loyaltyPointsToBeRedeemed + '\'' +
                ", conversionRatio='" + conversionRatio + '\'' +
                ", zeroAmountAppliedCoins=" + zeroAmountAppliedCoins +
                '}';
    }

    public static class BillDetails implements Serializable {
        @SerializedName("consumerNumber")
        public String consumerNumber;

        @SerializedName("dueDate")
        public String dueDate;

        @SerializedName("billerName")
        public String billerName;

        /**
         * Separate from the outer BillerData.amount. Setting one leaves the other as it was, so
         * the two can hold different values.
         */
        @SerializedName("amount")
        public String amount;

        @SerializedName("billDate")
        public String billDate;
        public String billerIconUrl;


        public String getConsumerNumber() {
            return consumerNumber;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getBillerName() {
            return billerName;
        }

        public String getAmount() {
            return amount;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillerIconUrl(String billerIconUrl) {
            this.billerIconUrl = billerIconUrl;
        }

        public void setConsumerNumber(String consumerNumber) {
            this.consumerNumber = consumerNumber;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

    }
}
