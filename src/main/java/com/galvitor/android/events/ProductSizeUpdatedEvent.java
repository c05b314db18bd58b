/*
 * Carries a single ProductSize reference, fixed at construction and returned as given.
 */
package com.galvitor.android.events;

import com.galvitor.core.models.listings.ProductSize;

public class ProductSizeUpdatedEvent {
    private final ProductSize size;

    public ProductSizeUpdatedEvent(ProductSize size) {
        this.size = size;
    }
    public ProductSize getSize() {
        return size;
    }
}
