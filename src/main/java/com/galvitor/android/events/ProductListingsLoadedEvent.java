/*
 * Wraps a ProductListingResults object in a final field; the getter returns that same reference
 * without copying or checking it.
 */
package com.galvitor.android.events;

import com.galvitor.core.models.ProductListingResults;

public class ProductListingsLoadedEvent {
    private final ProductListingResults results;

    public ProductListingsLoadedEvent(ProductListingResults results) {
        this.results = results;
    }

    public ProductListingResults getResults() {
        return results;
    }
}
