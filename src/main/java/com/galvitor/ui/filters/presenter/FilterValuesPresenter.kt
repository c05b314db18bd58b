/*
 * Drives the screen that lists the values of one filter group from store state. render compares
 * each new state with the cached loading, error and facet values and sends only what changed to
 * the view. The group shown is the one whose code equals the selected group in filters state. Its
 * values become display entries, grouped under headers for the designer group. Each value tap
 * cancels or replaces the shared Job before handing it to the UpdateFilter use case. A navigation
 * listener, attached only while the presenter is resumed, reports a return to the set-filters
 * destination.
 */
package com.galvitor.ui.filters.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.listing.SetProductsError
import com.galvitor.data.models.FacetGroup
import com.galvitor.data.models.FilterDisplayEntry
import com.galvitor.domain.usecases.ClearSelectedFilters
import com.galvitor.domain.usecases.UpdateFilter
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.filters.extensions.toGroups
import com.galvitor.ui.filters.fragment.FilterValuesView
import com.galvitor.ui.tracking.featuretrackers.FiltersTracker

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterValuesPresenter(
    private val view: FilterValuesView,
    private val store: FashionStore,
    private val updateFilter: UpdateFilter,
    private val clearSelectedFilters: ClearSelectedFilters,
    private val tracker: FiltersTracker
) : BasePresenter(view) {


    /**
     * Cached from the last render; null means no facets have been drawn yet.
     */
    private var currentFacets: List<FacetGroup>? = null
    private var currentError: Boolean = false
    /**
     * Starts null so that the first loading value from the state counts as a change and is sent to
     * the view.
     */
    private var currentLoading: Boolean? = null

    /**
     * Swapped for a new Job once it is cancelled or completed, because a finished Job cannot take
     * new children.
     */
    private var updateFiltersJob: CompletableJob = Job()

    private val navToSetFiltersListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.set_filters) {
            onNavToSetFilters()
        }
    }

    private fun onNavToSetFilters() {
        tracker.trackBackFromFilterValues()
    }

    override fun render(state: FashionState) {
        if (currentLoading != state.listingState.loading) {
            currentLoading = state.listingState.loading
            view.showCountLoading(currentLoading ?: false)
        }
        // While results load, error and facet updates are held back. Their caches stay as they
        // were, so they are compared again on the first render after loading ends.
        if (currentLoading == true) return

        if (currentError != state.listingState.error) {
            currentError = state.listingState.error
            if (currentError) {
                // The retry dispatches SetProductsError(false), which resets the cached flag on
                // the next render, so a later error counts as a change again.
                view.showLoadingError { dispatch?.invoke(SetProductsError(false)) }
            }
        }

        // While the state has an error, the count and list are redrawn on every render, even if
        // the facets are the same.
        if (currentFacets != state.filtersState.facets || state.listingState.error) {
            currentFacets = state.filtersState.facets
            view.showCount(state.listingState.numberOfResults)
            parseSelected(state.filtersState.facets, state.filtersState.selected)
        }
    }


    private fun parseSelected(
        facetGroups: List<FacetGroup>,
        selected: String?
    ) {
        // Nothing is drawn when no group matches the selected code, and a null selection never
        // matches.
        val group = facetGroups.firstOrNull { it.code == selected } ?: return
        // catLevel1 is always single select. A catLevel1 group whose isSingleSelect is false still
        // gives false.
        val isMultiSelect = "catLevel1" != group.code && !group.isSingleSelect

        val display = group.values.map {
            FilterDisplayEntry(it.code, it.name, it.selected, isMultiSelect)
        }

        if (shouldBeAlphabetised(group.code)) {
            view.showHeaderFilters(display.toGroups())
        } else {
            view.showFilters(display)
        }
        // Clear-all is enabled only if some shown value is selected, so an empty group disables
        // it.
        view.setClearAllState(display.any { it.selected })
    }

    private fun shouldBeAlphabetised(groupCode: String) = "designer" == groupCode

    fun onValueClicked(code: String, selected: Boolean) {
        // An earlier tap's job that is still active is cancelled, and this update gets a fresh
        // Job.
        if (updateFiltersJob.isActive) {
            updateFiltersJob.cancel()
            updateFiltersJob = Job()
        }
        // A Job that has already completed is replaced too, so the use case never gets a finished
        // one.
        if (updateFiltersJob.isCompleted) {
            updateFiltersJob = Job()
        }

        launch {
            updateFilter.execute(
                store.currentState.filtersState.selected,
                code,
                selected,
                updateFiltersJob
            )
        }

        // Only selections are tracked, not deselections.
        if (selected) {
            tracker.trackFilterApplied(store.currentState.filtersState.selected, code)
        }
    }


    fun onShowItemsClicked() {
        view.showItems()
        tracker.trackShowItemsFromFilterValues(store.currentState.filtersState.selected)
    }

    fun onClearClicked() {
        launch {
            clearSelectedFilters.execute(true)
        }
        // Tracking fires right away and does not wait for the launched clear to finish.
        tracker.trackClearAllFromFilterValues()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Added after the base onResume and removed before the base onPause, so it is attached
        // only while the presenter is resumed.
        view.navController.addOnDestinationChangedListener(navToSetFiltersListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        view.navController.removeOnDestinationChangedListener(navToSetFiltersListener)
        super.onPause(owner)
    }
}
