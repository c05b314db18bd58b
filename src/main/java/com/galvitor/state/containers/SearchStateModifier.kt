package com.galvitor.state.containers

import com.galvitor.core.models.ProductListingResults
import com.galvitor.state.interfaces.ResourceWithIdModifierInterface

/**
 * Write-side view of SearchState for code that changes search results.
 */
interface SearchStateModifier : ResourceWithIdModifierInterface<ProductListingResults, SearchStateId>
