/*
 * Holder for a card request: user id, entity id, kit number, validation number and an edit flag,
 * all strings. It has setters but no getters, so anything reading it uses the public fields.
 */
package com.bravevex.giftcard.model;

public class BlockCardModel {
    public String giftCardUserId;
    public String entityId;
    public String kitNumber;
    public String validationNumber;
    public String editFlag;

    public void setGiftCardUserId(String giftCardUserId) {
        this.giftCardUserId = giftCardUserId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setKitNumber(String kitNumber) {
        this.kitNumber = kitNumber;
    }

    public void setValidationNumber(String validationNumber) {
        this.validationNumber = validationNumber;
    }

    public void setEditFlag(String editFlag) {
        this.editFlag = editFlag;
    }
}
