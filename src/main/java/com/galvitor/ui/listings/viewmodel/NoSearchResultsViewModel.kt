/*
 * Builds the state for the no-search-results screen. On creation it sets the title for this route,
 * then fills the campaign header and links from each repository result that carries a campaign.
 * Navigation works as a one-shot signal: a link click stores the target in navigationState, and
 * the UI must call onNavigationHandled to clear it.
 */
package com.galvitor.ui.listings.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.listings.ui.Route
import com.galvitor.utils.extensions.replaceContents
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateListOf
import org.koin.core.scope.Scope

class NoSearchResultsViewModel(
    scope: Scope,
    private val listingsRepository: ListingsRepository = scope.get(),
    private val titleManager: TitleManager = scope.get()
) : BaseViewModel() {

    // Declared before the coroutines start so the state holders exist when the first result arrives
    var loading: Boolean by mutableStateOf(false)
        private set

    var campaignHeader: String by mutableStateOf("")
        private set

    val campaignLinks = mutableStateListOf<FredHopperCampaignLink>()

    // Navigation state
    var navigationState: NavigationState? by mutableStateOf(null)
        private set

    init {
        viewModelScope.launch {
            // Runs in its own coroutine, apart from the collector below, so neither one waits for
            // the other to finish.
            titleManager.updateForRoute(ListingsTitle.Search, Route.NoSearchResults)
        }

        viewModelScope.launch {
            listingsRepository.resultFlow.collect { result ->
                result?.let { processResult(it) }
            }
        }
    }

    sealed class NavigationState {
        object Listings: NavigationState()
        data class CampaignItem(val url: String): NavigationState()
    }


    private fun processResult(result: ListingsContainer2) {
        // Results without a campaign leave the previous header and links unchanged.
        result.fredHopperCampaign?.let { response ->
            campaignHeader = if (response.subtitle2.isNotBlank()) {
                "${response.subtitle1}\n" + response.subtitle2
            } else {
                // With subtitle1 "A" and subtitle2 "B" the header is "A\nB". A blank subtitle2
                // such as "  " gives just "A".
                response.subtitle1
            }

            campaignLinks.replaceContents(response.links)
        }
    }

    fun onCampaignItemClicked(item: FredHopperCampaignLink) {
        // CampaignItem is a data class, so clicking the same URL twice produces an equal value.
        // Clearing to null in between is what lets the second click register as a change.
        navigationState = NavigationState.CampaignItem(item.url)
    }

    /**
     * Must be called once the UI has acted on the navigation, or the same target stays pending.
     */
    fun onNavigationHandled() {
        navigationState = null
    }
}
