/*
 * Carries no data; posting it only signals that product filters were updated.
 */
package com.galvitor.android.events;

public class ProductFiltersUpdatedEvent {
    /**
     * Constructor
     */
    public ProductFiltersUpdatedEvent() {}
}
