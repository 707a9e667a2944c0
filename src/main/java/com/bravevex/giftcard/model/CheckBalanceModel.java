/*
 * Holder of a gift-card user id and an entity id. Values are written through setters and read
 * through the public fields.
 */
package com.bravevex.giftcard.model;

public class CheckBalanceModel {
    public String giftCardUserId;
    public String entityId;

    public void setGiftCardUserId(String giftCardUserId) {
        this.giftCardUserId = giftCardUserId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
