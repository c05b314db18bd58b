/*
 * Carries no data; posting it only signals that product filters were applied.
 */
package com.galvitor.android.events;

public class ProductFiltersAppliedEvent {
    /**
     * Constructor
     */
    public ProductFiltersAppliedEvent() {}
}
