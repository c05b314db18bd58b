/*
 * Holds one link string, fixed at construction and returned unchanged.
 */
package com.galvitor.android.events;

public class ShopNowSelectedEvent {
    private final String link;

    public ShopNowSelectedEvent(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
