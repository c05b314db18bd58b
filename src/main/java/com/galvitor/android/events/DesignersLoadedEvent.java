package com.galvitor.android.events;

/** Represents the event which is triggered when a list of Designer Indices are loaded when performing an API request
 */
public class DesignersLoadedEvent {
    /**
     * Carries no payload; the event itself is the whole signal.
     */
    public DesignersLoadedEvent() {}
}
