/*
 * Serializable holder for one of the user's gift cards: identifiers, card number, expiry, CVV,
 * status, balance, beneficiary, the card's image and colours, and its kit and validation numbers.
 * There are no @SerializedName annotations, so Gson and Java serialization both use each field's
 * own name as its key. Every field is a public String with a plain getter and setter. Null means
 * the value was not supplied, and nothing is checked or formatted here.
 */
package com.bravevex.giftcard.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Changing the
 * fields invalidates copies serialized earlier, including those nested in MyGiftCardResponseModel.
 */
public class MyGiftCardModel implements Serializable {
    /**
     * giftCardUserId and entityId share their names with the fields of CheckBalanceModel,
     * GiftCardDetailsModel and BlockCardModel.
     */
    public String giftCardUserId;
    public String entityId;
    public String cardNumber;
    public String cardType;
    public String responseMessage;
    /**
     * Expiry, balance and status are kept exactly as set. No date or number parsing happens here,
     * so any format passes through.
     */
    public String cardExpiry;
    public String cvv;
    public String giftCardStatus;
    public String balance;
    public String beneficiaryName;
    public String imageId;
    public String imageName;
    public String imageUrl;
    public String imageCategory;
    /**
     * Spelled imageBackgroundColorCode, unlike ImageList's imageBankgroundColorCode, so JSON keys
     * for the two classes differ.
     */
    public String imageBackgroundColorCode;
    /**
     * kitNumber and validationNumber share their names with BlockCardModel's fields.
     */
    public String kitNumber;
    public String validationNumber;
    public String imageTextColorCode;

    public String getBalance() {
        return balance;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCvv() {
        return cvv;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getGiftCardStatus() {
        return giftCardStatus;
    }

    public String getGiftCardUserId() {
        return giftCardUserId;
    }

    public String getImageBackgroundColorCode() {
        return imageBackgroundColorCode;
    }

    public String getImageCategory() {
        return imageCategory;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageTextColorCode() {
        return imageTextColorCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKitNumber() {
        return kitNumber;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getValidationNumber() {
        return validationNumber;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setGiftCardStatus(String giftCardStatus) {
        this.giftCardStatus = giftCardStatus;
    }

    public void setGiftCardUserId(String giftCardUserId) {
        this.giftCardUserId = giftCardUserId;
    }

    public void setImageBackgroundColorCode(String imageBackgroundColorCode) {
        this.imageBackgroundColorCode = imageBackgroundColorCode;
    }

    public void setImageCategory(String imageCategory) {
        this.imageCategory = imageCategory;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageTextColorCode(String imageTextColorCode) {
        this.imageTextColorCode = imageTextColorCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKitNumber(String kitNumber) {
        this.kitNumber = kitNumber;
    }

    public void setValidationNumber(String validationNumber) {
        this.validationNumber = validationNumber;
    }
}
