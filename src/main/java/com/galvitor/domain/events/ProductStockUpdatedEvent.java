package com.galvitor.domain.events;

/**
 * This event is generated to indicate that the product stock status has been updated
 * either by switching the size or by switching the color of the product.
 *
 * Once this event is generated, the UI reflects the new stock status.
 */
public class ProductStockUpdatedEvent {
    /**
     * True when the product in its current size and color is in stock, false otherwise.
     */
    private final boolean inStock;

    public ProductStockUpdatedEvent(boolean inStock) {
        this.inStock = inStock;
    }

    public boolean isInStock() {
        return inStock;
    }
}
