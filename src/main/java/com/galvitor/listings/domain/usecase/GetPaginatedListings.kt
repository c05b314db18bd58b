/*
 * Requests the next listings page only while fewer products are shown than the total result count.
 * It records the current page in page state, then delegates to GetListings in paginated mode.
 * Nothing happens when the container has no pagination data.
 */
package com.galvitor.listings.domain.usecase

import com.galvitor.core.models.Pagination
import com.galvitor.state.containers.ListingsContainerStateObserver
import com.galvitor.state.containers.ListingsPageStateModifier
import com.galvitor.state.containers.ListingsStateId

class GetPaginatedListings(
    private val listingsContainerStateObserver: ListingsContainerStateObserver,
    private val listingsPageStateModifier: ListingsPageStateModifier,
    private val getListings: GetListings
) {

    suspend fun execute(id: ListingsStateId? = null) {
        val resources = listingsContainerStateObserver.resourceValue
        val pagination = resources?.pagination
        if (pagination != null) {
            // With currentPage 2, pageSize 20 and a total of 50, 40 < 50 triggers a load; with a
            // total of 35 the count caps at 35, so loading stops.
            if (calculateDisplayedProductsCount(pagination) < pagination.totalNumberOfResults) {
                listingsPageStateModifier.update(pagination.currentPage)
                getListings.execute(isPaginated = true, id = id)
            }
        }
    }

    private fun calculateDisplayedProductsCount(pagination: Pagination): Int {
        return (pagination.currentPage * pagination.pageSize).coerceAtMost(pagination.totalNumberOfResults)
    }
}
