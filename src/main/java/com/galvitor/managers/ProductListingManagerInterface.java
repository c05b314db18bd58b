/*
 * Declares how product listing results are read, reloaded and paged. It also covers fetching
 * filter facets and a single listing by product ID, and starting a load from a request under a
 * coroutine CompletableJob parent.
 */
package com.galvitor.managers;

import com.galvitor.core.models.FacetGroup;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.ProductListingRequest;
import com.galvitor.core.models.ProductListingResults;

import java.util.List;

import kotlinx.coroutines.CompletableJob;

public interface ProductListingManagerInterface {

    ProductListingResults getProductListings();
    void reloadProductListings();
    void loadMore();
    List<FacetGroup> getPLPFilterFacets();
    /**
     * Overload of getPLPFilterFacets that takes a flag marking the initial call.
     */
    List<FacetGroup> getPLPFilterFacets(boolean isInitialCall);
    ProductListing getProductListing(String productId);
    void loadProducts(ProductListingRequest request, CompletableJob parentJob);
}
