package com.galvitor.domain.managers;

import com.galvitor.data.models.FacetGroup;
import com.galvitor.data.models.ProductListingRequest;
import com.galvitor.data.models.ProductListingResults;
import com.galvitor.data.models.listings.ProductSummary;

import java.util.List;

import kotlinx.coroutines.Job;

/**
 * Loads, pages and reads product listing results and their filter facets.
 */
public interface ProductListingManagerInterface {

    /**
     * A non-null job must still be active when the response arrives for results to be applied.
     */
    void loadProducts(ProductListingRequest request, Job job);
    void reloadProductListings();
    ProductListingResults getProductListings();

    /**
     * Load more products for the product listings. This does not load more products if there are not more from the API.
     */
    void loadMore();

    ProductSummary getSummary();
    void setSummary(ProductSummary summary);

    List<FacetGroup> getPLPFilterFacets();
    List<FacetGroup> getPLPFilterFacets(boolean designerOnly);
}
