/*
 * Plain holder for an entity id, expiry and gift card user id; all three fields are public, so
 * setters and direct writes both work.
 */
package com.bravevex.giftcard.model;

public class RequestCvv {

    public String entityId;
    public String expiry;
    public String giftCardUserId;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setGiftCardUserId(String giftCardUserId) {
        this.giftCardUserId = giftCardUserId;
    }
}
