/*
 * Promo item that also carries a ghost mode string; it stays "off" unless the parsed options
 * supply headerGhost.
 */
package com.galvitor.android.models.homePage;

public class HomePageHeroItem extends HomePagePromoItem {

    private String ghostMode = "off";

    public HomePageHeroItem() {

    }

    public String getGhostMode() {
        return this.ghostMode;
    }

    public void setGhostMode(String mode) {
        this.ghostMode = mode;
    }

}
