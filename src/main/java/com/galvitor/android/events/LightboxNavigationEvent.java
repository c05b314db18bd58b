package com.galvitor.android.events;

/**
 * Carries one int direction, FORWARD 0 or BACKWARDS 1; the constructor stores other values without
 * checking them.
 */
public class LightboxNavigationEvent {
    public static final int BACKWARDS = 1;
    public static final int FORWARD = 0;
    private final int direction;

    public LightboxNavigationEvent(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
}
