/*
 * Drives the screen that lists the values of the currently selected facet group: it shows the
 * values, the result count, and loading and error states, and sends value taps and clear actions
 * to use cases. Which of two paths it uses is fixed at construction. On the new search API path,
 * an observer registered in init feeds search state, and render ignores the store. Otherwise
 * render reads listing and filter state from the store and compares it with cached fields. Both
 * paths end in parseSelected, while a navigation listener that exists only between resume and
 * pause tracks moves to the set filters destination.
 */
package com.galvitor.filters.feature.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController

import com.galvitor.core.base.BasePresenter
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.ProductListingResults
import com.galvitor.filters.domain.usecase.ApplyFilter
import com.galvitor.filters.domain.usecase.ClearAllFilters
import com.galvitor.filters.domain.usecase.ClearSelectedFilters
import com.galvitor.filters.domain.usecase.UpdateFilter
import com.galvitor.filters.feature.extensions.toGroups
import com.galvitor.filters.feature.fragment.FilterValuesView
import com.galvitor.filters.feature.R
import com.galvitor.filters.models.FilterDisplayEntry
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.redux.listing.SetProductsError
import com.galvitor.search.domain.usecase.GetSearchCategories
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.tracking.featuretrackers.FiltersTracker

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterValuesPresenter(
    private val view: FilterValuesView,
    openedViaSearch: Boolean,
    private val store: FashionStore,
    private val updateFilter: UpdateFilter,
    private val applyFilter: ApplyFilter,
    private val clearSelectedFilters: ClearSelectedFilters,
    private val clearAllFilters: ClearAllFilters,
    private val getSearchCategories: GetSearchCategories,
    private val tracker: FiltersTracker,
    searchStateObserver: SearchStateObserver,
    shouldUseNewSearchApi: ShouldUseNewSearchApi
) : BasePresenter(view) {

    /**
     * Last rendered values, so render touches the view only on change; the null start means the
     * first state always pushes showCountLoading.
     */
    private var currentLoading: Boolean? = null
    private var currentError = false
    private var currentFacets: List<FacetGroup>? = null

    /**
     * Handed to applyFilter on the new API path and replaced on each click, so a still-running
     * earlier update can be cancelled.
     */
    private var updateFiltersJob: CompletableJob = Job()

    /**
     * Evaluated once, so a presenter not opened via search never uses the new API, whatever the
     * flag returns.
     */
    private val useNewSearchApi = openedViaSearch && shouldUseNewSearchApi.execute()

    private val navToSetFiltersListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.set_filters) {
            onNavToSetFilters()
        }
    }

    /**
     * Registered only when useNewSearchApi is true, so on that path this observer, not render,
     * drives the view.
     */
    private val observer = Observer<ResourceWithId<ProductListingResults, out SearchStateId>> { resourceWithId ->
        val isLoading = resourceWithId is ResourceWithId.Loading
        view.showCountLoading(isLoading)

        when {
            resourceWithId is ResourceWithId.Loading -> {
                if (resourceWithId.id == SearchStateId.CATEGORIES) {
                    view.showLoading()
                } else if (resourceWithId.id == SearchStateId.APPLY_SINGLE_SELECT_FILTER) {
                    // The full spinner appears only for a multi-select group; with null data or no
                    // matching group the `== true` yields false, and only the count shows loading.
                    val showLoading = resourceWithId.data?.let { selectedFacetGroup(it)?.isSingleSelect == false } == true
                    if (showLoading) {
                        view.showLoading()
                    }
                }
            }
            resourceWithId is ResourceWithId.Success -> {
                view.hideLoading()
                view.showCount(resourceWithId.data.pagination?.totalNumberOfResults ?: 0)
                // The selected group code still comes from the store on this path.
                parseSelected(resourceWithId.data.facets, store.currentState.filtersState.selected)
            }
            resourceWithId is ResourceWithId.Error -> {
                view.hideLoading()
                view.showLoadingError(action = {})
            }
        }
    }

    init {
        if (useNewSearchApi) {
            searchStateObserver.resourceValue?.let { fetchCategoriesIfRequired(it) }
            searchStateObserver.data.observe(view.getLifecycleOwner(), observer)
        }
    }

    override fun render(state: FashionState) {
        // The observer handles this path, so store renders are skipped entirely.
        if (useNewSearchApi) return

        if (currentLoading != state.listingState.loading) {
            currentLoading = state.listingState.loading
            view?.showCountLoading(state.listingState.loading)
        }

        // While loading, error and facet changes are not applied; the first non-loading state
        // picks them up.
        if (state.listingState.loading) {
            return
        }

        if (currentError != state.listingState.error) {
            currentError = state.listingState.error
            if (state.listingState.error) {
                // Retrying dispatches SetProductsError(false), which resets the error flag that
                // this block reacts to.
                view.showLoadingError {
                    dispatch?.invoke(SetProductsError(false))
                }
            }
        }

        // An error forces a redraw even with unchanged facets, refreshing the count and values
        // alongside the error.
        if (currentFacets != state.filtersState.facets || state.listingState.error) {
            currentFacets = state.filtersState.facets
            view?.showCount(state.listingState.numberOfResults)
            parseSelected(state.filtersState.facets, state.filtersState.selected)
        }
    }

    private fun parseSelected(facets: List<FacetGroup>, selectedFacet: String) {
        // If no group's code matches the selected code, the view is left unchanged.
        facets.find { it.code == selectedFacet }?.let { group ->
            val isCategoryFilter = "catLevel1" == group.code
            // Example: a multi-select group other than catLevel1 shows selected counts; catLevel1
            // or any single-select group does not.
            val showSelectedCount = isCategoryFilter.not() && group.isSingleSelect.not()
            val filtersDisplay = group.values.map { facet ->
                FilterDisplayEntry(facet.code, facet.name, facet.selected, showSelectedCount)
            }
            // Only the group with code designer is split under headers via toGroups.
            if (shouldBeAlphabetised(group.code)) {
                view.showHeaderFilters(filtersDisplay.toGroups())
            } else {
                view.showFilters(filtersDisplay)
            }
            // Clear-all is enabled when at least one value is selected.
            view.setClearAllState(filtersDisplay.any { it.selected == true })
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        view?.getNavController()?.addOnDestinationChangedListener(navToSetFiltersListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        view.getNavController().removeOnDestinationChangedListener(navToSetFiltersListener)
        super.onPause(owner)
    }

    fun onValueClicked(code: String, selected: Boolean) {
        when {
            // Job() starts active, so an unfinished job is cancelled and a completed one is
            // swapped out, rather than reusing a job that has ended.
            updateFiltersJob.isActive -> {
                updateFiltersJob.cancel()
                updateFiltersJob = Job()
            }
            updateFiltersJob.isCompleted -> updateFiltersJob = Job()
        }

        if (useNewSearchApi)
            // Passes the selected group code, the tapped value code and its new selected state.
            launch { applyFilter.execute(store.currentState.filtersState.selected, code, selected, updateFiltersJob) }
        else
            launch { updateFilter.execute(store.currentState.filtersState.selected, code, selected) }

        // Only selections are tracked, never deselections.
        if (selected) tracker.trackFilterApplied(store.currentState.filtersState.selected, code)
    }

    fun onClearClicked() {
        if (useNewSearchApi)
            launch { clearAllFilters.execute(true) }
        else
            launch { clearSelectedFilters.execute(true) }

        // Tracked on both API paths.
        tracker.trackClearAllFromFilterValues()
    }

    fun onShowItemsClicked() {
        view.showItems()
        tracker.trackShowItemsFromFilterValues(store.currentState.filtersState.selected)
    }

    private fun fetchCategoriesIfRequired(productListingResults: ProductListingResults) {
        selectedFacetGroup(productListingResults)?.let {
            // Categories are fetched only when the selected group is both a category and
            // single-select; init calls this once with the current search value.
            if (it.isCategory && it.isSingleSelect) {
                launch { getSearchCategories.execute() }
            }
        }
    }

    private fun selectedFacetGroup(productListingResults: ProductListingResults): FacetGroup? {
        // Returns null when no facet group's code equals the store's selected code.
        return productListingResults.facets.find { it.code == store.currentState.filtersState.selected }
    }

    private fun onNavToSetFilters() {
        tracker.trackBackFromFilterValues()
    }

    private fun shouldBeAlphabetised(value: String) = "designer" == value

}
