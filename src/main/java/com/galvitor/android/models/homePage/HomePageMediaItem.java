/*
 * Holds the display data for a home page media tile as plain fields: image, last-frame and video
 * URLs, label texts, text position, aspect ratio and a looping flag. Two getters substitute
 * defaults, so callers never see an unset ratio or text position.
 */
package com.galvitor.android.models.homePage;

import com.galvitor.core.models.Menu;

public class HomePageMediaItem extends Menu {
    private float aspectRatio;
    private String firstImageUrl;
    private String lastFrameAssetUrl;
    private String videoUrl;
    private String titleLabelText;
    private String subTitleLabelText;
    private String ctaText;
    private String promoTextPosition;
    /**
     * Looping stays on until a deserializer or a subclass turns it off.
     */
    private boolean videoLoop = true;

    /**
     * An unset ratio is 0, so a value of 0 or below reads as 1.
     */
    public float getAspectRatio() {
        return aspectRatio > 0 ? aspectRatio : 1;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getPromoTextPosition() {
        // A null position reads as bottomLeft.
        return promoTextPosition == null ? "bottomLeft" : promoTextPosition;
    }

    public void setPromoTextPosition(String promoTextPosition) {
        this.promoTextPosition = promoTextPosition;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public String getLastFrameAssetUrl() {
        return lastFrameAssetUrl;
    }

    public void setLastFrameAssetUrl(String lastFrameAssetUrl) {
        this.lastFrameAssetUrl = lastFrameAssetUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideoLoop() {
        return videoLoop;
    }

    public void setVideoLoop(boolean videoLoop) {
        this.videoLoop = videoLoop;
    }

    public String getTitleLabelText() {
        return titleLabelText;
    }

    public void setTitleLabelText(String titleLabelText) {
        this.titleLabelText = titleLabelText;
    }

    public String getSubTitleLabelText() {
        return subTitleLabelText;
    }

    public void setSubTitleLabelText(String subTitleLabelText) {
        this.subTitleLabelText = subTitleLabelText;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    /**
     * Goes through getVideoUrl, so a subclass override decides the result; an empty string counts
     * as no video.
     */
    public boolean isVideo() {
        return getVideoUrl() != null && !getVideoUrl().equals("");
    }
}
