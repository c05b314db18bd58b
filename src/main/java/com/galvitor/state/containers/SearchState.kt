/*
 * Holds product listing search results as a ResourceWithIdState whose id is a SearchStateId.
 */
package com.galvitor.state.containers

import com.galvitor.data.models.ProductListingResults
import com.galvitor.android.modules.state.containers.ResourceWithIdState

class SearchState : ResourceWithIdState<ProductListingResults, SearchStateId>(),
        SearchStateObserver,
        SearchStateModifier
