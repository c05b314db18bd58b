package com.galvitor.domain.events;

/**
 * This event is used to signal once the user has navigated to the next or previous
 * product in the catalog when in the lightbox.
 */
public class LightboxNavigationEvent {
    /**
     * Values for direction; the constructor accepts any int, so compare against these constants.
     */
    public static final int FORWARD = 0;
    public static final int BACKWARDS = 1;

    private final int direction;

    public LightboxNavigationEvent(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
}
