/*
 * Mirrors the facets of the latest listings container into a Compose snapshot list and turns a
 * facet tap into a one-shot navigation state. The observer, registered at construction, ignores
 * updates with no data, so the list keeps its last contents. The UI reads navigationState, acts on
 * FacetSelected, then calls onNavigationHandled to clear it so the event is not acted on twice.
 */
package com.galvitor.listings.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Observer

import com.galvitor.ui.base.BaseViewModel
import com.galvitor.utils.extensions.replaceContents
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ListingsStateId
import com.galvitor.android.modules.state.containers.ResourceWithId

class FacetSelectionViewModel(
    listingsStateObserver: ListingsContainerStateObserver
) : BaseViewModel() {

    /**
     * Composables reading this list recompose when its contents change; it stays empty until a
     * container with data arrives.
     */
    val facets: SnapshotStateList<Facet> = mutableStateListOf<Facet>()

    private val listingsObserver =
        Observer<ResourceWithId<ListingsContainer, ListingsStateId>> {
            // A resource whose data is null returns early and leaves the current facets as they
            // are.
            val listingsContainer = it.data ?: return@Observer
            facets.replaceContents(listingsContainer.facets)
        }

    var navigationState: NavigationState? by mutableStateOf(null)
        private set

    init {
        observe(listingsStateObserver.data, listingsObserver)
    }

    /**
     * Only records the choice; the screen performs the navigation and must then call
     * onNavigationHandled.
     */
    fun onFacetSelected(facet: Facet) {
        navigationState = NavigationState.FacetSelected(facet)
    }

    fun onNavigationHandled() {
        navigationState = null
    }

    sealed class NavigationState {
        data class FacetSelected(val facet: Facet) : NavigationState()
    }
}
