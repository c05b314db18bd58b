/*
 * Keeps Compose-observable state for a product listing screen in step with a shared listings
 * container stream, and turns user actions into navigation requests or use-case calls. Use-case
 * results are never read directly here; they can reach the screen only through the observed
 * container.
 */
package com.galvitor.listings.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.extensions.replaceContents
import com.galvitor.core.models.listings.Facet
import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.core.models.listings.Product
import com.galvitor.core.models.listings.SortMethod
import com.galvitor.listings.domain.usecase.GetPaginatedListings
import com.galvitor.listings.domain.usecase.UpdateSortMethod
import com.galvitor.state.containers.ListingsContainerStateObserver
import com.galvitor.state.containers.ListingsStateId
import com.galvitor.state.containers.ResourceWithId
import kotlinx.coroutines.launch

class ListingsViewModel(
    private val updateSortMethod: UpdateSortMethod,
    private val getPaginatedListings: GetPaginatedListings,
    listingsContainerStateObserver: ListingsContainerStateObserver,
) : BaseViewModel() {

    var headerTitle by mutableStateOf("")
        private set
    val products = mutableStateListOf<Product>()
    val filters = mutableStateListOf<Facet>()
    var selectedFilterCount by mutableStateOf(0)
        private set
    val sortMethods = mutableStateListOf<SortMethod>()
    /**
     * Null means nothing is pending. A request stays set until onNavigationHandled clears it, so
     * the UI should clear it after acting on it to avoid repeating it.
     */
    var navigationState by mutableStateOf<NavigationState?>(null)
        private set

    /**
     * Each emission replaces every list and the count. A resource with null data empties them
     * rather than keeping earlier items.
     */
    private val listingsContainerObserver = Observer<ResourceWithId<ListingsContainer, ListingsStateId>> {
        products.replaceContents(it.data?.products ?: emptyList())
        filters.replaceContents(it.data?.facets ?: emptyList())
        selectedFilterCount = it.data?.selectedFilterCount ?: 0
        sortMethods.replaceContents(it.data?.sortMethods ?: emptyList())
    }

    init {
        observe(listingsContainerStateObserver.data, listingsContainerObserver)
    }

    fun onShowFiltersClicked() {
        navigationState = NavigationState.Filters
    }

    fun onSortMethodSelected(sortMethod: SortMethod) {
        // Launched in viewModelScope, so the call is cancelled along with the view model; any new
        // ordering shows up only through the observer.
        viewModelScope.launch {
            updateSortMethod.execute(sortMethod)
        }
    }

    fun onProductClicked(productCode: String) {
        navigationState = NavigationState.ProductDetail(productCode)
    }

    fun onNavigationHandled() {
        navigationState = null
    }

    fun loadMoreListings() {
        viewModelScope.launch {
            getPaginatedListings.execute()
        }
    }

    /**
     * Sealed so that a when over navigationState can cover both destinations exhaustively;
     * ProductDetail carries the code passed to onProductClicked.
     */
    sealed class NavigationState {
        object Filters : NavigationState()
        data class ProductDetail(val productCode: String) : NavigationState()
    }
}
