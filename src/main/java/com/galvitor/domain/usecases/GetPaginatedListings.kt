/*
 * Loads the next page of listings when more results exist. It reads the current listings resource
 * and works out how many products the loaded pages cover. If that is fewer than the total, it
 * updates the page state with the current page and asks for a paginated load.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ListingsPageStateModifier
import com.galvitor.android.modules.state.containers.ListingsStateId
import com.galvitor.data.models.Pagination
import kotlin.math.min

/**
 * Loads more listings and appends them to the current data set while not all results are displayed
 */
class GetPaginatedListings(
    private val listingsContainerStateObserver: ListingsContainerStateObserver,
    private val listingsPageStateModifier: ListingsPageStateModifier,
    private val getListings: GetListings
) {

    private fun calculateDisplayedProductsCount(pagination: Pagination): Int {
        // This is capped at the total. With pageSize 20, currentPage 3 and 45 results, 60 becomes
        // 45.
        return min(pagination.pageSize * pagination.currentPage, pagination.totalNumberOfResults)
    }

    suspend fun execute(id: ListingsStateId? = null) {
        val resource = listingsContainerStateObserver.resourceValue
        val pagination = resource?.pagination
        val displayedProductsCount =
            pagination?.let { calculateDisplayedProductsCount(it) } ?: return

        if (displayedProductsCount >= pagination.totalNumberOfResults) return

        listingsPageStateModifier.update(pagination.currentPage)
        getListings.execute(isPaginated = true, id = id)
    }
}
