package com.galvitor.state.containers

import com.galvitor.core.models.ProductListingResults

/**
 * Product listing results held as a ResourceWithId with a SearchStateId id.
 */
class SearchState : ResourceWithIdState<ProductListingResults, SearchStateId>(),
        SearchStateObserver,
        SearchStateModifier
