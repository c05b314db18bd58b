/*
 * Event carrying a link string, fixed at construction and read through getLink.
 */
package com.galvitor.domain.events;

public class ShopNowSelectedEvent {
    private final String link;

    public ShopNowSelectedEvent(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
