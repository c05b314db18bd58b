/*
 * Shows the search campaign header and links for unstocked designer results. When created, it sets
 * the Search title for its route and then collects the repository's results. Each non-null
 * container that holds a campaign replaces the header and the link list. A click stores the link
 * URL in navigationState, and the UI calls onNavigationHandled to clear it, so each navigation is
 * taken once.
 */
package com.galvitor.ui.listings.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.domain.managers.SpannableStringManagerInterface
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.listings.ui.Route
import com.galvitor.utils.extensions.replaceContents
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

class UnstockedDesignerLinksViewModel(
    private val spannableStringManager: SpannableStringManagerInterface,
    scope: Scope,
    private val listingsRepository: ListingsRepository = scope.get(),
    private val titleManager: TitleManager = scope.get()
) : BaseViewModel() {

    /**
     * Stays an empty builder until the first campaign arrives.
     */
    var campaignHeader by mutableStateOf<Spannable>(SpannableStringBuilder())
        private set

    val campaignLinks = mutableStateListOf<FredHopperCampaignLink>()

    var navigationState by mutableStateOf<NavigationState?>(null)
        private set

    init {
        viewModelScope.launch {
            titleManager.updateForRoute(ListingsTitle.Search, Route.UnstockedDesignerLinks)
            // collect suspends for as long as viewModelScope is active, so the title update above
            // runs once, before any result.
            listingsRepository.resultFlow.collect { listingsContainer ->
                listingsContainer?.let {
                    processResult(it)
                }
            }
        }
    }

    /**
     * A container with no campaign leaves the previous header and links as they were.
     */
    internal fun processResult(listingsContainer: ListingsContainer2) {
        listingsContainer.fredHopperCampaign?.let { fredHopperCampaign ->

            campaignHeader = spannableStringManager.searchCampaignSpannable(
                listingsContainer.searchData.searchTerm,
                fredHopperCampaign.subtitle1,
                fredHopperCampaign.subtitle2
            )
            campaignLinks.replaceContents(fredHopperCampaign.links)
        }
    }

    fun onCampaignItemClicked(item: FredHopperCampaignLink) {
        // Stays set until onNavigationHandled resets it to null, so a recomposition does not
        // navigate a second time.
        navigationState = NavigationState.CampaignItem(item.url)
    }

    fun onNavigationHandled() {
        navigationState = null
    }

    sealed class NavigationState {
        data class CampaignItem(val url: String) : NavigationState()
        object Listings : NavigationState()
    }
}
