package com.galvitor.data.models.homePage;

/**
 * Promo item for the delivery promo, whose constructor fixes the looping, light text, 0.8 ratio
 * and custom text position, and whose video URL is a fixed bundled asset.
 */
public class HomePageFreeDeliveryItem extends HomePagePromoItem {

	private String headingText;

	public HomePageFreeDeliveryItem() {
		setVideoLoop(true);
		setTextColor("light");
		setAspectRatio(0.8f);
		setPromoTextPosition("custom");
	}

	public String getHeadingText() {
		return headingText;
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText;
	}

	@Override
	public String getVideoUrl() {
		// Any value passed to setVideoUrl is ignored here. Since isVideo calls this getter, it is
		// always true for this class.
		return "asset:///free_del_promo_video.mp4";
	}
}
