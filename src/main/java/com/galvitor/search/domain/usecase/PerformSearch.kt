/*
 * Runs a search request and publishes its outcome to the shared search state, optionally tagged
 * with a SearchStateId. execute publishes Loading with the previous results and then fetches. It
 * stamps the response with the current query and gender, appends it to earlier results when
 * paginating, and carries single-select facet groups over for that filter id. It also tracks
 * changed search terms and resets the sort method for a new query or gender. Success or Error is
 * published only while the passed job is still active, and the query and gender are saved locally
 * afterwards in every case.
 */
package com.galvitor.search.domain.usecase

import com.galvitor.core.extensions.safelyAdd
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.Search
import com.galvitor.managers.LocalDataManagerInterface
import com.galvitor.network.repository.SearchRepository
import com.galvitor.state.containers.GenderStateObserver
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchQueryStateObserver
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateModifier
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.state.containers.SortMethodStateModifier
import com.galvitor.tracking.featuretrackers.SearchTracker
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import timber.log.Timber

class PerformSearch constructor(
    private val repository: SearchRepository,
    private val searchStateModifier: SearchStateModifier,
    private val searchStateObserver: SearchStateObserver,
    private val searchQueryStateObserver: SearchQueryStateObserver,
    private val genderStateObserver: GenderStateObserver,
    private val sortMethodStateModifier: SortMethodStateModifier,
    private val tracker: SearchTracker,
    private val localDataManager: LocalDataManagerInterface
) {

    /**
     * Cancelling the passed job before the request finishes keeps its result from being published;
     * the default Job stays active until this call completes it.
     */
    suspend fun execute(
        job: CompletableJob = Job(),
        isPaginatedSearch: Boolean = false,
        id: SearchStateId? = null
    ) {
        val previousSearch = searchStateObserver.resourceValue
        searchStateModifier.update(ResourceWithId.Loading(previousSearch, id))

        val newState = try {

            // A search counts as initial when the stored query or gender differs from the current
            // inputs. A null previous search counts as initial only if the current query or gender
            // is non-null.
            val isInitialSearch = isInitialSearch(previousSearch)

            val newSearch = repository.search(isInitialSearch, isPaginatedSearch) ?: throw Exception("Search response was null")

            addSearch(newSearch, previousSearch, isPaginatedSearch, id)
            prependPreviousResults(newSearch, previousSearch, isPaginatedSearch)

            if (id == SearchStateId.APPLY_SINGLE_SELECT_FILTER && previousSearch != null) {
                persistSingleSelectFacets(newSearch, previousSearch)
            }

            trackSearch(newSearch, previousSearch)

            // previousSearch has not changed, so this repeats the check made before the request.
            if (isInitialSearch(previousSearch)) {
                sortMethodStateModifier.reset()
            }

            ResourceWithId.Success(data = newSearch, id = id)

        } catch (e: Exception) {
            Timber.e(e)
            ResourceWithId.Error(exception = e, data = previousSearch, id = id)
        }

        // If the job was cancelled, neither Success nor Error is sent, so Loading is the last
        // state this call publishes.
        if (job.isActive) {
            searchStateModifier.update(newState)
            job.complete()
        }
        // This runs after the try block, even after an error or a cancelled job.
        localDataManager.addSearch(buildSearch())
    }

    private fun isInitialSearch(previousSearch: ProductListingResults?): Boolean =
            previousSearch?.search?.query != searchQueryStateObserver.value ||
                    previousSearch?.search?.gender != genderStateObserver.value?.value


    private fun addSearch(
            newSearch: ProductListingResults,
            previousSearch: ProductListingResults?,
            isPaginatedSearch: Boolean,
            stateId: SearchStateId?
    ) {

        // Paginated searches keep the previous flag, so categories are not refetched for the next
        // page. A single-select filter search is marked as fetched. Any other search resets the
        // flag, so GetSearchCategories can fetch again.
        val fullCategoriesFetchedStatus = if (isPaginatedSearch) {
            previousSearch?.search?.fullCategoriesFetched ?: false
        } else when (stateId) {
            SearchStateId.APPLY_SINGLE_SELECT_FILTER -> true
            else -> false
        }

        newSearch.search = buildSearch().apply {
            this.fullCategoriesFetched = fullCategoriesFetchedStatus
        }
    }

    private fun prependPreviousResults(
            newSearch: ProductListingResults,
            previousSearch: ProductListingResults?,
            isPaginatedSearch: Boolean
    ) {
        if (isPaginatedSearch && previousSearch != null) {
            previousSearch.results?.let {
                // Previous results come first, so the next page's items follow those already
                // loaded. When the previous results are null, the new results stand alone.
                newSearch.results = it + newSearch.results
            }
        }
    }

    /**
     * Uses the same merge as the category merge in GetSearchCategories, but for isSingleSelect
     * groups and in the other direction. Groups and values from the previous facets that the new
     * response lacks are added via safelyAdd at their previous indices.
     */
    private fun persistSingleSelectFacets(
            newSearch: ProductListingResults,
            previousSearch: ProductListingResults
    ) {
        val mergedFacets = newSearch.facets.toMutableList()

        previousSearch.facets.forEachIndexed { index, group ->
            if (group.isSingleSelect) {
                val existingIndex = mergedFacets.indexOfFirst { it.code == group.code }
                if (existingIndex == -1) {
                    mergedFacets.safelyAdd(index, group)
                } else {
                    val existingGroup = mergedFacets[existingIndex]
                    val existingCodes = existingGroup.values.map { it.code }

                    val newValues = existingGroup.values.toMutableList()
                    group.values.forEachIndexed { childIndex, facetItem ->
                        if (!existingCodes.contains(facetItem.code)) {
                                newValues.safelyAdd(childIndex, facetItem)
                        }
                    }

                    mergedFacets[existingIndex] = existingGroup.copy(values = newValues)
                }
            }
        }
        newSearch.facets = mergedFacets
    }

    private fun trackSearch(
            newSearch: ProductListingResults,
            previousSearch: ProductListingResults?
    ) {
        // Tracking happens only when the response's term differs from the stored query, so paging
        // through the same term is tracked once.
        if (previousSearch?.search?.query != newSearch.searchData.searchTerm) {
            tracker.trackSearch(
                    searchTerm = newSearch.searchData.searchTerm,
                    searchType = newSearch.searchData.searchPass,
                    searchCampaign = newSearch.searchCampaign?.rawStyle
            )
        }
    }

    /**
     * Reads the current gender and query at call time; execute calls it both to stamp the results
     * and to save the search locally.
     */
    private fun buildSearch(): Search =
            Search(
                    gender = genderStateObserver.value?.value,
                    query = searchQueryStateObserver.value
            )
}
