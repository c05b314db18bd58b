package com.galvitor.android.events;

/**
 * Represents the event which is triggered when the user requests to open or close the MiniBag
 */
public class MiniBagToggleEvent {

    /**
     * Member variables
     */
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_CLOSE = 1;
    /**
     * The constructor accepts any int, but only TYPE_OPEN and TYPE_CLOSE are defined.
     */
    private int type = TYPE_OPEN;

    /**
     * Constructor
     *
     * @param t The type of request being made
     */
    public MiniBagToggleEvent(int t) {
        this.type = t;
    }

    /**
     * Accessors
     */
    public int getType() {
        return this.type;
    }

}
