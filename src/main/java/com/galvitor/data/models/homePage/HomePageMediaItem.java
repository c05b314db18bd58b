/*
 * Shared base for home page media entries. It stores title, subtitle, call-to-action text, image
 * and video URLs, a last-frame asset URL, a text position and an aspect ratio, and it substitutes
 * defaults for the position and the ratio when they are unset.
 */
package com.galvitor.data.models.homePage;

import com.galvitor.data.models.Menu;

public class HomePageMediaItem extends Menu {

	/**
	 * Defaults to true. The deserializer overwrites it only for items that have a video.
	 */
	private boolean videoLoop = true;
	private float aspectRatio;
	private String titleLabelText;
	private String subTitleLabelText;
	private String ctaText;
	private String videoUrl;
	private String firstImageUrl;
	private String lastFrameAssetUrl;
	private String promoTextPosition;

	public float getAspectRatio() {
		// Any value not above zero, including the unset 0, is reported as 1. A stored 0.75 is
		// returned unchanged.
		return aspectRatio > 0 ? aspectRatio : 1;
	}

	public String getCtaText() {
		return ctaText;
	}

	public String getFirstImageUrl() {
		return firstImageUrl;
	}

	public String getLastFrameAssetUrl() {
		return lastFrameAssetUrl;
	}

	public String getPromoTextPosition() {
		// Null means never set and reads as "bottomLeft".
		return promoTextPosition == null ? "bottomLeft" : promoTextPosition;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getSubTitleLabelText() {
		return subTitleLabelText;
	}

	public String getTitleLabelText() {
		return titleLabelText;
	}

	public boolean isVideo() {
		// Goes through getVideoUrl rather than the field, so a subclass override decides the
		// result.
		return getVideoUrl() != null && !getVideoUrl().equals("");
	}

	public boolean isVideoLoop() {
		return videoLoop;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setCtaText(String ctaText) {
		this.ctaText = ctaText;
	}

	public void setFirstImageUrl(String firstImageUrl) {
		this.firstImageUrl = firstImageUrl;
	}

	public void setLastFrameAssetUrl(String lastFrameAssetUrl) {
		this.lastFrameAssetUrl = lastFrameAssetUrl;
	}

	public void setPromoTextPosition(String promoTextPosition) {
		this.promoTextPosition = promoTextPosition;
	}

	public void setSubTitleLabelText(String subTitleLabelText) {
		this.subTitleLabelText = subTitleLabelText;
	}

	public void setTitleLabelText(String titleLabelText) {
		this.titleLabelText = titleLabelText;
	}

	public void setVideoLoop(boolean videoLoop) {
		this.videoLoop = videoLoop;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
