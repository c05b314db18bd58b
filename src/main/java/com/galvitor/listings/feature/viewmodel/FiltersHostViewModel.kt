/*
 * Publishes the total result count and whether any filter is selected from each listings container
 * update, and offers a clear-all action plus a one-shot dismiss navigation. Updates with null data
 * are skipped, so both values keep their last state, which is 0 and false before any data arrives.
 * onShowFilters sets Dismissed; the screen handles it and calls onNavigationHandled to reset it.
 */
package com.galvitor.listings.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.filters.domain.usecase.ClearAllFilters
import com.galvitor.state.containers.ListingsContainerStateObserver
import com.galvitor.state.containers.ListingsStateId
import com.galvitor.state.containers.ResourceWithId

import kotlinx.coroutines.launch

class FiltersHostViewModel(
    listingsContainerStateObserver: ListingsContainerStateObserver,
    private val clearAllFilters: ClearAllFilters
) : BaseViewModel() {

    /**
     * The lambda reads properties declared below it, which works because it only runs after the
     * init block registers it, by which time those properties are initialised.
     */
    private val listingsContainerObserver =
        Observer<ResourceWithId<ListingsContainer, ListingsStateId>> {
            val listingsContainer = it.data ?: return@Observer
            resultsCount = listingsContainer.pagination.totalNumberOfResults
            clearAllEnabled = listingsContainer.hasSelectedFilters
        }

    var resultsCount by mutableStateOf(0)
        private set

    var clearAllEnabled by mutableStateOf(false)
        private set

    var navigationState: NavigationState? by mutableStateOf(null)
        private set

    init {
        observe(listingsContainerStateObserver.data, listingsContainerObserver)
    }

    fun onShowFilters() {
        navigationState = NavigationState.Dismissed
    }

    /**
     * No state changes here; resultsCount and clearAllEnabled update only when a new container
     * reaches the observer.
     */
    fun onClearAll(isInFacet: Boolean) {
        viewModelScope.launch {
            clearAllFilters.execute(isInFacet)
        }
    }

    fun onNavigationHandled() {
        navigationState = null
    }

    sealed class NavigationState {
        object Dismissed : NavigationState()
    }
}
