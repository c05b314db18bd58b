package com.galvitor.android.events;

/**
 * Carries one int header type; the four TYPE_ constants span 0 to 3, but the constructor stores
 * any int without checking it.
 */
public class HeaderConfigurationEvent {
    public static final int TYPE_CHECKOUT = 1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SHIPPING = 2;
    public static final int TYPE_SHOPPING_BAG = 3;
    private int type;

    public HeaderConfigurationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
