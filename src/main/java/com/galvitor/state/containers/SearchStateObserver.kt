package com.galvitor.state.containers

import com.galvitor.core.models.ProductListingResults
import com.galvitor.state.interfaces.ResourceWithIdObserverInterface

/**
 * Read-side view of SearchState for code that only reads the results.
 */
interface SearchStateObserver : ResourceWithIdObserverInterface<ProductListingResults, SearchStateId>
