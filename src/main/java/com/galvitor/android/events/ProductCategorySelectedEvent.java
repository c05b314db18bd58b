/*
 * Carries one ProductCategory reference, fixed at construction; the getter hands back that same
 * object.
 */
package com.galvitor.android.events;

import com.galvitor.core.models.listings.ProductCategory;

public class ProductCategorySelectedEvent {
    private final ProductCategory category;

    public ProductCategorySelectedEvent(ProductCategory category) {
        this.category = category;
    }

    public ProductCategory getCategory() {
        return category;
    }
}
