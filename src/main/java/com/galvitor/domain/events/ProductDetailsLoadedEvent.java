/*
 * Holds a loaded Product in a final field so consumers of the event can read it through
 * getProduct.
 */
package com.galvitor.domain.events;

import com.galvitor.data.models.listings.Product;

public class ProductDetailsLoadedEvent {
    private final Product product;

    public ProductDetailsLoadedEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
