/*
 * Holder of a card lookup: user id, entity id, action name and page number, all strings with
 * setters and public fields.
 */
package com.bravevex.giftcard.model;

public class GiftCardDetailsModel {
    public String giftCardUserId;
    public String entityId;
    /**
     * Starts as "FETCH_CARD" and keeps that value unless setActionName replaces it. pageNumber
     * stays null until it is set.
     */
    public String actionName = "FETCH_CARD";
    public String pageNumber;

    public void setGiftCardUserId(String giftCardUserId) {
        this.giftCardUserId = giftCardUserId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
