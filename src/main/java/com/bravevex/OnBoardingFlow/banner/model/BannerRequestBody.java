package com.bravevex.OnBoardingFlow.banner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the banners request: the banner types (placements) wanted.
 */
public class BannerRequestBody {

    @SerializedName("bannerType")
    private java.util.ArrayList<String> bannerType;

    public java.util.ArrayList<String> getBannerType() {
        return bannerType;
    }

    public void setBannerType(java.util.ArrayList<String> bannerType) {
        this.bannerType = bannerType;
    }
}
