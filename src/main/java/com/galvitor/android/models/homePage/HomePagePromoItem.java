/*
 * Extends the media item with a promo size string, which stays null until setPromoSize is called.
 */
package com.galvitor.android.models.homePage;

public class HomePagePromoItem extends HomePageMediaItem {
    private String promoSize;

    public HomePagePromoItem() {

    }

    public String getPromoSize() {
        return promoSize;
    }

    public void setPromoSize(String promoSize) {
        this.promoSize = promoSize;
    }
}
