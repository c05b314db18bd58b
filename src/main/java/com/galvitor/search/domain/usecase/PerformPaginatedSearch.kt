/*
 * Loads the next page of results only while fewer products are shown than the search reports in
 * total. It records the current page and then runs PerformSearch in paginated mode, which appends
 * the new results after the previous ones.
 */
package com.galvitor.search.domain.usecase

import com.galvitor.core.models.Pagination
import com.galvitor.state.containers.ListingsPageStateModifier
import com.galvitor.state.containers.SearchStateObserver
import kotlin.math.min

class PerformPaginatedSearch constructor(
    private val searchStateObserver: SearchStateObserver,
    private val listingsPageStateModifier: ListingsPageStateModifier,
    private val performSearch: PerformSearch
) {
    suspend fun execute() {
        val currentSearch = searchStateObserver.resourceValue ?: return
        
        // Check if we already have all results
        currentSearch.pagination?.let { pagination ->
            val displayedProductCount = calculateDisplayedProductsCount(pagination)

            if (displayedProductCount < pagination.totalNumberOfResults) {
                listingsPageStateModifier.update(pagination.currentPage)
                performSearch.execute(isPaginatedSearch = true)
            }
        }
    }

    /**
     * Assumes currentPage full pages are shown, capped at the total. Page 2 of size 20 with 55
     * results gives min(40, 55) = 40, so another page is requested; page 3 gives 55, and paging
     * stops.
     */
    private fun calculateDisplayedProductsCount(pagination: Pagination): Int {
        val maxNumberOnCurrentPage = pagination.currentPage * pagination.pageSize
        return min(maxNumberOnCurrentPage, pagination.totalNumberOfResults)
    }
}
