/*
 * Drives the no-results search screen: it keeps the typed term locally, pushes it to the shared
 * search query on submit, and sets gender through a use case. Only when opened via a new search
 * does it copy the current query into the view and observe search state. In that case a later
 * NO_RESULTS_SEARCH success hands results to the view. Other successes show the attached campaign
 * header and links.
 */
package com.galvitor.android.presenters

import androidx.lifecycle.Observer
import com.galvitor.android.views.NoSearchResultsView
import com.galvitor.core.base.BasePresenter
import com.galvitor.core.models.ProductListingResults
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.search.domain.usecase.UpdateSearchQuery
import com.galvitor.search.models.SearchCampaign
import com.galvitor.search.models.SearchCampaignLink
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchQueryStateObserver
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.user.domain.usecase.UpdateGender
import com.galvitor.user.models.enums.Gender
import kotlinx.coroutines.launch

internal class NoSearchResultsPresenter(
    private val view: NoSearchResultsView,
    private val openedViaNewSearch: Boolean,
    private val performSearch: PerformSearch,
    private val updateSearchQuery: UpdateSearchQuery,
    private val updateGender: UpdateGender,
    searchQueryStateObserver: SearchQueryStateObserver,
    searchStateObserver: SearchStateObserver
) : BasePresenter(view) {


    private var searchTerm: String = ""
    /**
     * Stays true until the observer has handled one emission, so the first success goes to the
     * campaign branch even when its id is NO_RESULTS_SEARCH.
     */
    private var isFirstStateUpdate = true
    private val observer = Observer<ResourceWithId<ProductListingResults, SearchStateId>> {
        if (it is ResourceWithId.Success) {
            if (it.id == SearchStateId.NO_RESULTS_SEARCH && !isFirstStateUpdate) {
                view.onSearchResultsLoaded(it.data)
            } else {
                it.data.searchCampaign?.let { campaign ->
                    showCampaign(campaign)
                }
            }
        }

        // Cleared after every emission, including non-success ones, so a first error also uses up
        // the first-update case.
        isFirstStateUpdate = false
    }

    init {
        if (openedViaNewSearch) {
            searchQueryStateObserver.value?.let { view.setSearchQuery(it) }
            searchStateObserver.data.observe(view.lifecycleOwner, observer)
        }
    }

    fun onSearchQueryChanged(newQuery: String) {
        searchTerm = newQuery
    }

    fun onSearchQueryCleared() {
        searchTerm = ""
        view.setSearchQuery("")
        updateSearchQuery.execute("")
    }

    fun onMensClicked() {
        updateGender.execute(Gender.MENS)
    }

    fun onWomensClicked() {
        updateGender.execute(Gender.WOMENS)
    }

    fun onSearchClicked() {
        // Blank terms such as "" or " " are ignored. The search itself runs only when the screen
        // was opened via a new search; otherwise only the query is updated.
        if (searchTerm.isBlank()) return

        updateSearchQuery.execute(searchTerm)
        if (openedViaNewSearch) {
            launch {
                performSearch.execute(id = SearchStateId.NO_RESULTS_SEARCH)
            }
        }
    }

    fun onCampaignItemClicked(item: SearchCampaignLink) {
        view.navigateToUrl(item.url)
    }

    private fun showCampaign(campaign: SearchCampaign) {
        showHeader(campaign)
        view.showCampaignLinks(campaign.style, campaign.links)
    }

    private fun showHeader(campaign: SearchCampaign) {
        // Example: subtitle1 "A" with a blank subtitle2 gives "A"; with subtitle2 "B" it gives
        // "A\nB".
        val header = if (campaign.subtitle2.isBlank()) {
            campaign.subtitle1
        } else {
            campaign.subtitle1 + "\n" + campaign.subtitle2
        }
        view.showHeader(header)
    }
}
