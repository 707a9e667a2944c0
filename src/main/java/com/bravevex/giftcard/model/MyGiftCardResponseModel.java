/*
 * Serializable wrapper around one list of MyGiftCardModel cards, read and replaced through its
 * getter and setter or the public field.
 */
package com.bravevex.giftcard.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyGiftCardResponseModel implements Serializable {
    public ArrayList<MyGiftCardModel> myGiftCards;

    public ArrayList<MyGiftCardModel> getMyGiftCards() {
        return myGiftCards;
    }

    public void setMyGiftCards(ArrayList<MyGiftCardModel> myGiftCards) {
        this.myGiftCards = myGiftCards;
    }
}
