/*
 * Request body naming which banner to fetch; BannerFragment fills bannerId from its arguments,
 * which can leave it null.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

public class BannerRequestModel {
	public String bannerId;
	public String getBannerId() {
		return bannerId;
	}
	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}
}
