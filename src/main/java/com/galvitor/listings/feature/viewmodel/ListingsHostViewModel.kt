/*
 * Exposes the host screen's title as Compose state and, when the navigation icon is clicked, posts
 * an overlay request on the Otto bus.
 */
package com.galvitor.listings.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer

import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.state.containers.ListingsContainerStateObserver
import com.galvitor.state.containers.ListingsStateId
import com.galvitor.state.containers.ResourceWithId
import com.squareup.otto.Bus

class ListingsHostViewModel(
    listingsContainerStateObserver: ListingsContainerStateObserver,
    private val bus: Bus
) : BaseViewModel() {

    private val listingsContainerObserver =
        Observer<ResourceWithId<ListingsContainer, ListingsStateId>> {
            screenTitle = ""
        }

    var screenTitle by mutableStateOf("")
        private set

    init {
        observe(listingsContainerStateObserver.data, listingsContainerObserver)
    }

    fun onNavIconClicked() {
        // Posting only publishes the event; whatever subscribes to OverlayRequestEvent on this bus
        // decides what to show.
        bus.post(OverlayRequestEvent(13))
    }
}
