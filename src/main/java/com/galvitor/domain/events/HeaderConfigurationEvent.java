package com.galvitor.domain.events;

/**
 * We use this event to determine which screen the user is seeing as they go through
 * checkout so that we can update the Toolbar.
 */
public class HeaderConfigurationEvent {
    /**
     * Toolbar screen types; type should hold one of these, but the constructor accepts any int
     * unchecked.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CHECKOUT = 1;
    public static final int TYPE_SHIPPING = 2;
    public static final int TYPE_SHOPPING_BAG = 3;

    private int type;

    public HeaderConfigurationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
