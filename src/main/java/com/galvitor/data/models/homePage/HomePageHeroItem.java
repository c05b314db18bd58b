package com.galvitor.data.models.homePage;

/**
 * Promo item with a ghost-mode string that defaults to "off".
 */
public class HomePageHeroItem extends HomePagePromoItem {

	private String ghostMode = "off";

	public String getGhostMode() {
		return ghostMode;
	}

	public void setGhostMode(String ghostMode) {
		this.ghostMode = ghostMode;
	}
}
