/*
 * Holds one boolean stock flag, fixed at construction and read through isInStock.
 */
package com.galvitor.android.events;

public class ProductStockUpdatedEvent {
    private final boolean inStock;

    public ProductStockUpdatedEvent(boolean inStock) {
        this.inStock = inStock;
    }

    public boolean isInStock() {
        return inStock;
    }
}
