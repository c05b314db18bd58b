/*
 * Promo item preset for a delivery tile, with looping, light text, a 0.8 ratio and a custom text
 * position, plus a heading text.
 */
package com.galvitor.android.models.homePage;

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

    /**
     * Always returns the bundled asset, so isVideo is true whatever setVideoUrl stored.
     */
    @Override
    public String getVideoUrl() {
        return "asset:///free_del_promo_video.mp4";
    }
}
