package com.galvitor.domain.events;

import com.galvitor.data.models.listings.ProductCategory;

/**
 * Generated when a category a product is selected to retrieve products
 */
public class ProductCategorySelectedEvent {

    /**
     * Category used to retrieve products; the event only carries it and makes no request itself.
     */
    private final ProductCategory category;

    public ProductCategorySelectedEvent(ProductCategory category) {
        this.category = category;
    }

    public ProductCategory getCategory() {
        return category;
    }
}
