/*
 * Event carrying a ProductSize value, set once in the constructor and read through getSize.
 */
package com.galvitor.domain.events;

import com.galvitor.data.models.listings.ProductSize;

public class ProductSizeUpdatedEvent {
    private final ProductSize size;

    public ProductSizeUpdatedEvent(ProductSize size) {
        this.size = size;
    }

    public ProductSize getSize() {
        return size;
    }

}
