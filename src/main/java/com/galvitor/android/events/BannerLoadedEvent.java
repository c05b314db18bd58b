package com.galvitor.android.events;

/** Represents the event which is triggered when a Banner is loaded when performing an API request
 */
public class BannerLoadedEvent {

    /** Constructor */
    public BannerLoadedEvent() {}

}
