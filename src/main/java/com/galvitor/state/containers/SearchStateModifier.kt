/*
 * Write-side view of search results, typed with ProductListingResults and SearchStateId ids.
 */
package com.galvitor.state.containers

import com.galvitor.data.models.ProductListingResults
import com.galvitor.android.modules.state.interfaces.ResourceWithIdModifierInterface

interface SearchStateModifier : ResourceWithIdModifierInterface<ProductListingResults, SearchStateId>
