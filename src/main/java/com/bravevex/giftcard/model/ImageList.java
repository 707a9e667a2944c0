/*
 * Serializable description of one card image: id, name, URL, background and text colour codes,
 * business name and card type. Each public field is filled by Gson from the JSON key named in its
 * annotation and can also be set directly or through its setter. Values stay strings, and colour
 * codes are not parsed or checked here.
 */
package com.bravevex.giftcard.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImageList implements Serializable {

    @SerializedName("imageId")
    public String imageId;

    @SerializedName("imageName")
    public String imageName;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * The JSON key is spelled imageBankgroundColorCode, and the field and accessors use the same
     * spelling. Renaming the field keeps the key, but changing the annotation value changes which
     * JSON key fills it. MyGiftCardModel spells its matching field imageBackgroundColorCode, so
     * the two map to different keys.
     */
    @SerializedName("imageBankgroundColorCode")
    public String imageBankgroundColorCode;

    @SerializedName("imageTextColorCode")
    public String imageTextColorCode;

    @SerializedName("businessName")
    public String businessName;

    /**
     * Independent of MyGiftCardModel.cardType. Nothing here links an image to a card.
     */
    @SerializedName("cardType")
    public String cardType;

    public String getBusinessName() {
        return businessName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getImageBankgroundColorCode() {
        return imageBankgroundColorCode;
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

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setImageBankgroundColorCode(String imageBankgroundColorCode) {
        this.imageBankgroundColorCode = imageBankgroundColorCode;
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
}
