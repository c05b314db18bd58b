/*
 * Drives the screen that lists every filter group together with a summary of its selected values.
 * render caches loading, error, facets and result count, and updates each part of the view only
 * when it changes. Unlike the values screen, it keeps updating these while loading. The rows come
 * from productListingManager.getPLPFilterFacets(). The state's facets only decide when to refresh
 * them. Tapping a group dispatches it as the selected group and then navigates to the values
 * screen with the group's name.
 */
package com.galvitor.ui.filters.presenter

import androidx.lifecycle.LifecycleOwner

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.filters.action.FilterAction
import com.galvitor.android.modules.redux.listing.SetProductsError
import com.galvitor.data.models.FacetGroup
import com.galvitor.domain.managers.ProductListingManagerInterface
import com.galvitor.domain.usecases.ClearSelectedFilters
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.filters.fragment.SetFiltersFragmentDirections
import com.galvitor.ui.filters.fragment.SetFiltersView
import com.galvitor.ui.tracking.featuretrackers.FiltersTracker

import kotlinx.coroutines.launch

class SetFiltersPresenter(
    private val view: SetFiltersView,
    private val productListingManager: ProductListingManagerInterface,
    private val clearSelectedFilters: ClearSelectedFilters,
    private val tracker: FiltersTracker
) : BasePresenter(view) {

    private var currentLoading: Boolean? = null
    /**
     * Loading and error both start null, so the first render treats any state value as a change.
     */
    private var currentError: Boolean? = null
    /**
     * Starts empty, so a first state with no facets is not seen as a change, and no rows are drawn
     * until facets arrive.
     */
    private var currentFacets: List<FacetGroup> = emptyList()
    private var currentCount: Int? = null

    data class DisplayEntry(
        val code: String,
        val name: String,
        val valueDisplay: String,
        val hasSelectedFilters: Boolean
    ) {
        companion object {
            /**
             * Builds a summary of the selected value names. For example, Red and Blue selected
             * gives "Red, Blue". With none selected it gives an empty string and
             * hasSelectedFilters false.
             */
            fun create(facet: FacetGroup): DisplayEntry {
                val selectedValues = facet.values.filter { it.selected }
                val display = if (selectedValues.isEmpty()) {
                    ""
                } else {
                    selectedValues.joinToString(separator = ", ") { it.name }
                }
                return DisplayEntry(
                    facet.code,
                    facet.name,
                    display,
                    selectedValues.isNotEmpty()
                )
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // No actions needed.
    }

    override fun onStop(owner: LifecycleOwner) {
        // No actions needed.
    }


    private fun showFilters(facets: List<FacetGroup>?) {
        // A null result from the manager leaves the current rows and clear-all state as they were.
        if (facets != null) {
            val filterValues = facets.map(DisplayEntry::create)
            view.showFilters(filterValues)
            view.setClearAllState(filterValues.any { it.hasSelectedFilters })
        }
    }

    fun onShowItemsClicked() {
        view.showItems()
        tracker.trackShowItemsFromSetFilters()
    }

    fun onClearClicked() {
        launch { clearSelectedFilters.execute() }
        tracker.trackClearAllFromSetFilters()
    }

    fun onFilterClicked(code: String, name: String) {
        // dispatch is nullable. Without a dispatcher the selection is dropped, but navigation and
        // tracking still happen.
        dispatch?.invoke(FilterAction.SetSelected(code))
        view.navController.navigate(
            SetFiltersFragmentDirections.toValues(name)
        )
        tracker.trackFilterGroupSelected(code)
    }

    override fun render(state: FashionState) {
        if (currentLoading != state.listingState.loading) {
            currentLoading = state.listingState.loading
            view.showCountLoading(currentLoading ?: false)
        }

        // The error dialog shows only when the error becomes true. A change to false just updates
        // the cache.
        if (currentError != state.listingState.error) {
            currentError = state.listingState.error
            if (currentError == true) {
                view.showLoadingError { dispatch?.invoke(SetProductsError(false)) }
            }
        }

        if (currentFacets != state.filtersState.facets) {
            currentFacets = state.filtersState.facets
            // Rows are read from the manager, not from the state's facets.
            showFilters(productListingManager.getPLPFilterFacets())
        }

        val count = state.listingState.numberOfResults
        // The count is pushed on the first render and after any change. For example, going from 0
        // to 12 updates it, but 12 followed by 12 does not.
        if (currentCount == null || currentCount != count) {
            view.showCount(state.listingState.numberOfResults)
            currentCount = count
        }
    }
}
