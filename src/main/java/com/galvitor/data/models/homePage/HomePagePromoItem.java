package com.galvitor.data.models.homePage;

/**
 * Media item that adds a promo size string, null until set.
 */
public class HomePagePromoItem extends HomePageMediaItem {

	private String promoSize;

	public String getPromoSize() {
		return promoSize;
	}

	public void setPromoSize(String promoSize) {
		this.promoSize = promoSize;
	}
}
