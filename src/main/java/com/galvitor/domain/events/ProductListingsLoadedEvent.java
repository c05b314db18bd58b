package com.galvitor.domain.events;

import com.galvitor.data.models.ProductListingResults;

/**
 * The result of a request to retrieve a list of products.
 */
public class ProductListingsLoadedEvent {

    /**
     * Whole result of a listing request, passed on unchanged; the event holds no request details.
     */
    private final ProductListingResults results;

    public ProductListingsLoadedEvent(ProductListingResults results) {
        this.results = results;
    }

    public ProductListingResults getResults() {
        return results;
    }
}
