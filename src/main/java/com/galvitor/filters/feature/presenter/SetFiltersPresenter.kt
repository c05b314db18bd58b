/*
 * Drives a screen listing filter groups. It turns facet groups into display entries, shows the
 * result count along with loading and error states, and sends clicks to navigation, the
 * filter-clearing use cases and tracking. A flag fixed at construction picks the data source. When
 * the new search API applies and the screen came from search, a LiveData observer updates the view
 * and render returns early. Otherwise render compares each FashionState with cached fields and
 * pushes only what changed.
 */
package com.galvitor.filters.feature.presenter

import androidx.lifecycle.Observer

import com.galvitor.core.base.BasePresenter
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.ProductListingResults
import com.galvitor.filters.domain.usecase.ClearAllFilters
import com.galvitor.filters.domain.usecase.ClearSelectedFilters
import com.galvitor.filters.feature.fragment.SetFiltersFragmentDirections
import com.galvitor.filters.feature.fragment.SetFiltersView
import com.galvitor.managers.ProductListingManagerInterface
import com.galvitor.redux.FashionState
import com.galvitor.redux.filters.action.FilterAction
import com.galvitor.redux.listing.SetProductsError
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.tracking.featuretrackers.FiltersTracker

import kotlinx.coroutines.launch

class SetFiltersPresenter(
    private val view: SetFiltersView,
    openedViaSearch: Boolean,
    private val productListingManager: ProductListingManagerInterface,
    private val clearSelectedFilters: ClearSelectedFilters,
    private val clearAllFilters: ClearAllFilters,
    private val tracker: FiltersTracker,
    searchStateObserver: SearchStateObserver,
    shouldUseNewSearchApi: ShouldUseNewSearchApi
) : BasePresenter(view) {

    /**
     * Compared with != in render, so a change in list contents, not a new list instance, is what
     * triggers a redraw.
     */
    private var currentFacets: List<FacetGroup> = emptyList()

    /**
     * The cached values start as null, so the first render always differs from them and pushes
     * count, loading and error once.
     */
    private var currentCount: Int? = null
    private var currentLoading: Boolean? = null
    private var currentError: Boolean? = null

    /**
     * Set once for the presenter's lifetime; both conditions must hold, so a screen not opened via
     * search always uses the store path.
     */
    private val useNewSearchApi: Boolean = shouldUseNewSearchApi.execute() && openedViaSearch

    private val observer = Observer<ResourceWithId<ProductListingResults, SearchStateId>> {
        when (it) {
            is ResourceWithId.Loading -> {
                view.showCountLoading(true)
            }
            is ResourceWithId.Success -> {
                view.showCountLoading(false)
                // When pagination is missing, the count shown is 0.
                view.showCount(it.data.pagination?.totalNumberOfResults ?: 0)
                showFilters(it.data.facets)
            }
            is ResourceWithId.Error -> {
                view.showCountLoading(false)
                view.showLoadingError {
                }
            }
        }
    }

    init {
        if (useNewSearchApi) {
            // Registered during construction and tied to the view's lifecycle owner, so updates
            // stop when that owner is destroyed.
            searchStateObserver.data.observe(view.getLifecycleOwner(), observer)
        }
    }

    override fun render(state: FashionState) {
        // On the search-state path the store is ignored, so the two sources never both write to
        // the view.
        if (useNewSearchApi) return

        if (currentLoading != state.listingState.loading) {
            currentLoading = state.listingState.loading
            view.showCountLoading(state.listingState.loading)
        }
        if (currentError != state.listingState.error) {
            currentError = state.listingState.error
            // The error is shown only when the flag changes to true; its retry lambda dispatches
            // SetProductsError(false), which clears the flag again.
            if (state.listingState.error) {
                view.showLoadingError {
                    dispatch?.invoke(SetProductsError(false))
                }
            }
        }
        if (currentFacets != state.filtersState.facets) {
            currentFacets = state.filtersState.facets
            // A change to the store's facets only triggers the redraw; the groups shown come from
            // the manager.
            showFilters(productListingManager.getPLPFilterFacets())
        }
        val newCount = state.listingState.numberOfResults
        if (currentCount != newCount) {
            view.showCount(newCount)
            currentCount = newCount
        }
    }

    private fun showFilters(facetList: List<FacetGroup>?) {
        // A null list leaves the view untouched, while an empty list shows no groups and disables
        // clear-all.
        facetList?.run {
            val list = map { DisplayEntry.create(it) }
            view.showFilters(list)
            view.setClearAllState(list.any { it.hasSelectedFilters })
        }
    }

    fun onFilterClicked(code: String, name: String) {
        // Marks the group as selected in the store, then navigates to the values destination using
        // the group's display name.
        dispatch?.invoke(FilterAction.SetSelected(code))
        view.getNavController().navigate(SetFiltersFragmentDirections.toValues(name))
        tracker.trackFilterGroupSelected(code)
    }

    fun onShowItemsClicked() {
        view.showItems()
        tracker.trackShowItemsFromSetFilters()
    }

    fun onClearClicked() {
        if (useNewSearchApi) {
            // launch returns at once, so the tracking call below may run before clearing finishes.
            launch {
                clearAllFilters.execute()
            }
        } else {
            launch {
                clearSelectedFilters.execute()
            }
        }
        tracker.trackClearAllFromSetFilters()
    }

    data class DisplayEntry(
        val code: String,
        val name: String,
        val valueDisplay: String,
        val hasSelectedFilters: Boolean
    ) {
        companion object {
            fun create(facet: FacetGroup): DisplayEntry {
                val selectedValues = facet.values.filter { it.selected }
                // For example, selected values "Red" and "Blue" give "Red, Blue"; with none
                // selected the display is empty and hasSelectedFilters is false.
                val valuesDisplay = if (selectedValues.isEmpty()) "" else selectedValues.joinToString(", ") { it.name }
                return DisplayEntry(facet.code, facet.name, valuesDisplay, selectedValues.isNotEmpty())
            }
        }
    }
}
