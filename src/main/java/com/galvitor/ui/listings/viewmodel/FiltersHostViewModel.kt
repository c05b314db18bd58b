/*
 * Tracks the total result count and a dismiss signal for the screen hosting the filters. An init
 * coroutine collects the repository's result flow, skips null containers and copies each
 * pagination total into resultsCount. onShowFilters sets navigationState to Dismissed.
 * onNavigationHandled resets it to null, so a later Dismissed is a real state change again.
 */
package com.galvitor.ui.listings.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.repositories.ListingsRepository
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

@Stable
class FiltersHostViewModel(
    scope: Scope,
    private val listingsRepository: ListingsRepository = scope.get()
) : BaseListingsViewModel() {

    var resultsCount: Int by mutableStateOf(0)
        private set

    sealed class NavigationState {
        @Stable
        object Dismissed: NavigationState()
    }

    /**
     * Dismissed is a singleton, so setting it twice in a row would not change the state.
     */
    var navigationState: NavigationState? by mutableStateOf(null)
        private set

    init {
        // Runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            listingsRepository.resultFlow.collect { container ->
                container?.let {
                    processResult(container)
                }
            }
        }
    }

    private fun processResult(container: ListingsContainer2) {
        resultsCount = container.pagination.totalNumberOfResults
    }

    fun onNavigationHandled(){
        navigationState = null
    }

    fun onShowFilters(){
        navigationState = NavigationState.Dismissed
    }
}
