/*
 * Request body carrying an amount string and a notification flag; the one-argument constructor
 * leaves isNotification false, Java's default for boolean.
 */
package com.bravevex.OnBoardingFlow.banner.model;

import java.io.Serializable;

public class ConfirmationBannerRequest implements Serializable {

    public boolean isNotification;

    public ConfirmationBannerRequest(String amount) {
        this.amount = amount;
    }

    public ConfirmationBannerRequest(String amount, boolean isNotification) {
        this.amount = amount;
        this.isNotification = isNotification;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String amount;


}
