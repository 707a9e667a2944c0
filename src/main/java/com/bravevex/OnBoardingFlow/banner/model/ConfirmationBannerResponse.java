/*
 * Holds one banner's name, id, image URL, call-to-action destination and value, and a flag for
 * whether it has a call to action. The fields are public and have only getters, so no code in this
 * class sets them.
 */
package com.bravevex.OnBoardingFlow.banner.model;

import java.io.Serializable;

public class ConfirmationBannerResponse implements Serializable {

    public boolean isCta;

    public String getBannerName() {
        return bannerName;
    }

    public String bannerName;

    public String getBannerId() {
        return bannerId;
    }

    public String bannerId;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String bannerUrl;

    public String getCtaDestination() {
        return ctaDestination;
    }

    public String ctaDestination;

    public String getCtaValue() {
        return ctaValue;
    }

    public String ctaValue;

    public boolean isCta() {
        return isCta;
    }

}
