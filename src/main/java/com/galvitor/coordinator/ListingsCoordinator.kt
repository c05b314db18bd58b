/*
 * Turns query state changes into data loading: a changed listings query starts a search or a
 * listings fetch on the application scope. A non-empty search query is wrapped as a Text listings
 * query and passed to the update use case. Both observers are registered in init with
 * observeForever and never removed, so they stay active for the coordinator's whole lifetime.
 */
package com.galvitor.coordinator

import com.fenlera.listings.models.ListingsQuery
import com.galvitor.listings.domain.usecase.GetListings
import com.galvitor.listings.domain.usecase.UpdateListingsQuery
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.state.containers.ListingsQueryStateObserver
import com.galvitor.state.containers.SearchQueryStateObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListingsCoordinator(
    listingsQueryStateObserver: ListingsQueryStateObserver,
    searchQueryStateObserver: SearchQueryStateObserver,
    updateListingsQuery: UpdateListingsQuery,
    private val performSearch: PerformSearch,
    private val getListings: GetListings,
    private val applicationScope: CoroutineScope
) {

    init {
        // The callback itself cannot suspend, so each change is launched as its own coroutine in
        // the application scope.
        listingsQueryStateObserver.data.observeForever { queryType ->
            applicationScope.launch {
                onListingQueryChanged(queryType)
            }
        }

        // Empty search queries are ignored, which leaves the current listings query unchanged.
        searchQueryStateObserver.data.observeForever { searchQuery ->
            if (searchQuery.isNotEmpty()) {
                updateListingsQuery.execute(ListingsQuery.Text(searchQuery))
            }
        }
    }

    /**
     * Only the kind of query picks the use case: Text runs a search and Url fetches listings, and
     * neither call is given the query itself.
     */
    suspend fun onListingQueryChanged(query: ListingsQuery) {
        when (query) {
            is ListingsQuery.Text -> performSearch.execute()
            is ListingsQuery.Url -> getListings.execute()
        }
    }
}
