/*
 * Loads a listings page from the search repository and publishes it to the listings container
 * state as a Loading, Success or Error resource tagged with the caller's id. The previous
 * container state is read once at the start. It decides whether the query or gender changed, and
 * on pagination it prepends the earlier products. When a single-select filter is being applied, it
 * restores category facets that the new response dropped. The final result is written only if the
 * supplied job is still active, and that job is then completed.
 */
package com.galvitor.listings.domain.usecase

import com.galvitor.core.extensions.safelyAdd
import com.galvitor.core.models.Search
import com.galvitor.core.models.listings.Facet
import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.core.models.listings.Product
import com.galvitor.core.resources.usecase.GetDisplayWidth
import com.galvitor.network.repository.SearchRepository
import com.galvitor.state.containers.GenderStateObserver
import com.galvitor.state.containers.ListingsContainerStateModifier
import com.galvitor.state.containers.ListingsContainerStateObserver
import com.galvitor.state.containers.ListingsQueryStateObserver
import com.galvitor.state.containers.ListingsStateId
import com.galvitor.state.containers.ResourceWithId
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import timber.log.Timber
import java.io.IOException

class GetListings constructor(
    private val repository: SearchRepository,
    private val listingsContainerStateModifier: ListingsContainerStateModifier,
    private val listingsContainerStateObserver: ListingsContainerStateObserver,
    private val listingsQueryStateObserver: ListingsQueryStateObserver,
    private val genderStateObserver: GenderStateObserver,
    val getDisplayWidth: GetDisplayWidth
) {

    /**
     * Defaults to half the display width as the image width, so a 1080 display requests 540-wide
     * images; the caller's job gates whether the result is published.
     */
    suspend fun execute(
        job: CompletableJob = Job(),
        isPaginated: Boolean = false,
        imageWidth: Int = (getDisplayWidth.execute() / 2f).toInt(),
        id: ListingsStateId? = null
    ) {
        // The snapshot must be taken before Loading is published, so it still holds the earlier
        // search, products and facets.
        val previousState = listingsContainerStateObserver.resourceValue
        val previousSearch = previousState?.search

        listingsContainerStateModifier.update(ResourceWithId.Loading(id = id))

        val result = try {
            val isInitialSearch = isInitialSearch(previousSearch)
            val listings = repository.listings(isInitialSearch, isPaginated, imageWidth)
                ?: throw IOException("Listings response was null")
            val listingsWithSearch = addSearch(listings, previousSearch, isPaginated, id)
            val listingsWithPreviousResults =
                prependPreviousResults(listingsWithSearch, previousState?.products ?: emptyList(), isPaginated)
            ResourceWithId.Success(
                data = persistSingleSelectFacets(listingsWithPreviousResults, previousState, id),
                id = id
            )
        } catch (exception: Exception) {
            Timber.e(exception)
            ResourceWithId.Error(exception, id = id)
        }

        // If the job was cancelled while the request ran, the result is dropped and the state is
        // left as Loading.
        if (job.isActive) {
            listingsContainerStateModifier.update(result)
            job.complete()
        }
    }

    /**
     * True when the stored query or gender differs from the values now observed; with no previous
     * search, it is true only if a query or gender is currently set.
     */
    private fun isInitialSearch(previousSearch: Search?): Boolean {
        return previousSearch?.query != listingsQueryStateObserver.value?.value ||
            previousSearch?.gender != genderStateObserver.value?.value
    }

    private fun addSearch(
        container: ListingsContainer,
        previousSearch: Search?,
        isPaginated: Boolean,
        id: ListingsStateId?
    ): ListingsContainer {
        // A paginated load keeps the previous flag, or false if there is none; a fresh load sets
        // it only for APPLY_SINGLE_SELECT_FILTER.
        val fullCategoriesFetched = if (isPaginated) {
            previousSearch?.fullCategoriesFetched
                ?: false
        } else {
            id == ListingsStateId.APPLY_SINGLE_SELECT_FILTER
        }
        // The search is rebuilt from the current gender and query observers, not copied from the
        // previous one.
        val search = buildSearch().apply { this.fullCategoriesFetched = fullCategoriesFetched }

        return container.copy(search = search)
    }

    private fun prependPreviousResults(
        container: ListingsContainer,
        previousResults: List<Product>,
        isPaginated: Boolean
    ): ListingsContainer {
        // Appends the new page after earlier results, so 20 previous products plus 20 new gives
        // 40; a non-paginated load replaces the list.
        return if (isPaginated && previousResults.isNotEmpty()) {
            container.copy(
                products = previousResults.toMutableList() + container.products
            )
        } else {
            container
        }
    }

    private fun persistSingleSelectFacets(
        container: ListingsContainer,
        previousState: ListingsContainer?,
        stateId: ListingsStateId?
    ): ListingsContainer {
        // Only applies when a single-select filter is applied and earlier facets exist; otherwise
        // the response's facets are used as they are.
        return if (stateId == ListingsStateId.APPLY_SINGLE_SELECT_FILTER && previousState != null) {
            val facets = container.facets.toMutableList()

            previousState.facets.forEachIndexed { previousFacetIndex, previousFacet ->
                if (previousFacet is Facet.CategoryFacet) {
                    if (previousFacet.isSingleSelect) {
                        val newFacetIndex = facets.indexOfFirst { it.id == previousFacet.id }

                        // A single-select category facet missing from the new response is put back
                        // at its previous index.
                        if (newFacetIndex == -1) {
                            facets.safelyAdd(previousFacetIndex, previousFacet)
                        } else {
                            val newFacet = facets[newFacetIndex]

                            // Get previous sub-categories and add them to the new response if they are missing
                            if (newFacet is Facet.CategoryFacet) {
                                val newSubCategoryIds =
                                    newFacet.subCategories.map { it.id }
                                val subCategories = newFacet.subCategories.toMutableList()
                                // Each previous sub-category whose id is absent from the new facet
                                // is inserted at the index it had before, so the new response's
                                // order stays in place.
                                previousFacet.subCategories.forEachIndexed { index, subCategory ->
                                    if (!newSubCategoryIds.contains(subCategory.id)) {
                                        subCategories.safelyAdd(index, subCategory)
                                    }
                                }
                                facets[newFacetIndex] = newFacet.copy(subCategories = subCategories)
                            }
                        }
                    }
                }
            }

            container.copy(facets = facets)
        } else {
            container
        }
    }

    private fun buildSearch(): Search {
        return Search(
            genderStateObserver.value?.value,
            listingsQueryStateObserver.value?.value
        )
    }
}
