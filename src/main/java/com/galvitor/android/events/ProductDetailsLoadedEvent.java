/*
 * Carries one loaded Product reference, fixed at construction and returned as given.
 */
package com.galvitor.android.events;

import com.galvitor.core.models.listings.Product;

public class ProductDetailsLoadedEvent {
    private final Product product;

    public ProductDetailsLoadedEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
