/*
 * Watches listing results from the repository for as long as the view model lives, and turns each
 * non-null result into Compose state: the redirect URL and the route to open first. Route
 * selection checks in a fixed order: a redirect first, then the campaign style, then plain
 * listings. Tapping the nav icon posts a navigation-menu overlay request on the bus.
 */
package com.galvitor.ui.listings.viewmodel

import app.effects.postOverlayRequest
import com.galvitor.data.models.events.OverlayRequestEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignStyle
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.listings.ui.Route
import kotlinx.coroutines.launch
import com.squareup.otto.Bus
import org.koin.core.scope.Scope

class ListingsHostViewModel(
    private val bus: Bus,
    scope: Scope,
    private val listingsRepository: ListingsRepository = scope.get())
    : BaseViewModel() {

    // Declared before the collector starts so the state holders exist when the first result arrives
    var initialRoute: Route by mutableStateOf(Route.Listings)

    /**
     * Overwritten on every result, so it returns to null when a later result carries no redirect.
     */
    var redirectUrl: String? by mutableStateOf(null)

    init {
        viewModelScope.launch {
            // Null results are skipped, so both state values keep whatever the last non-null
            // result set.
            listingsRepository.resultFlow.collect { result ->
                result?.let {
                    processResult(it)
                }
            }
        }
    }

    private fun processResult(result: ListingsContainer2) {
        redirectUrl = result.redirectUrl
        // The first matching branch wins. A result with both a redirect URL and a NO_RESULTS
        // campaign opens Redirect. A result with no campaign makes both style checks compare null,
        // so it falls through to Listings.
        initialRoute = when {
            result.redirectUrl != null -> Route.Redirect
            result.fredHopperCampaign?.style == FredHopperCampaignStyle.NO_RESULTS -> Route.NoSearchResults
            result.fredHopperCampaign?.style == FredHopperCampaignStyle.UNSTOCKED_DESIGNER_LINKS -> Route.UnstockedDesignerLinks
            else -> Route.Listings
        }
    }

    fun onNavIconClicked() {
        postOverlayRequest(OverlayRequestEvent.TYPE_NAVIGATION_MENU, bus)
    }
}
