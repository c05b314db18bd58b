/*
 * Drives the search landing screen. It turns the typed term, the selected gender and the A/B group
 * into the list of history, suggestion or popular-designer items that the view shows. It runs
 * searches through either a legacy manager path or a use-case path, chosen once at construction.
 * Legacy results arrive as bus events, so start must register with the bus and stop must
 * unregister. Results on the other path come through a lifecycle-bound observer attached in init.
 * render mirrors gender from store state, while the term lives only in this presenter.
 */
package com.galvitor.android.search

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvitor.android.debug.AccessDebugMenu
import com.galvitor.android.events.MatchesBus
import com.galvitor.android.events.ProductListingsLoadedEvent
import com.galvitor.android.managers.SearchManager
import com.galvitor.android.managers.SearchSuggestionManager
import com.galvitor.core.base.BasePresenter
import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.core.extensions.ignoreFirst
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.Search
import com.galvitor.core.models.abtesting.ABTestingGroup
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.repositories.DesignerRepository
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.search.domain.usecase.UpdateSearchQuery
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.tracking.featuretrackers.SearchTracker
import com.galvitor.tracking.usecase.GetABTestingGroup
import com.galvitor.user.domain.usecase.UpdateGender
import com.galvitor.user.models.enums.Gender
import com.squareup.otto.Subscribe
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchPresenter(
        private val view: SearchView,
        private val searchManager: SearchManager,
        private val searchSuggestionManager: SearchSuggestionManager,
        private val designerRepo: DesignerRepository,
        private val searchTracker: SearchTracker,
        private val getABTestingGroup: GetABTestingGroup,
        private val accessDebugMenu: AccessDebugMenu,
        private val coroutineContextProvider: CoroutineContextProvider,
        private val store: FashionStore,
        private val performSearch: PerformSearch,
        private val updateSearchQuery: UpdateSearchQuery,
        private val updateGender: UpdateGender,
        stateObserver: SearchStateObserver,
        shouldUseNewSearchApi: ShouldUseNewSearchApi
) : BasePresenter<SearchView>(view) {

    private var currentGender: String? = null
    private var searchTerm: String? = null
    /**
     * Evaluated once, this flag decides both whether the observer is attached and which branch
     * onSearchClicked takes, so a later change of the use case's answer does not affect an
     * existing presenter.
     */
    private val useNewSearchApi = shouldUseNewSearchApi.execute()

    private val observer = Observer<ResourceWithId<ProductListingResults, SearchStateId>> {
        // Emissions are ignored unless stateObserver.wasUpdatedBy(this) is true for this
        // presenter.
        if (stateObserver.wasUpdatedBy(this)) {
            // Loading maps to true and both Success and Error map to false, so the spinner is
            // hidden as soon as either terminal state arrives.
            val isLoading = when (val lce = it) {
                is ResourceWithId.Loading -> true
                is ResourceWithId.Success -> {

                    view.onSearchPerformed()

                    // The results are stamped with the gender and term held when they are
                    // delivered, not when the search was requested.
                    lce.data.search = Search(currentGender, searchTerm)

                    onSearchResultsLoaded(lce.data)

                    false
                }
                is ResourceWithId.Error -> {
                    view.showGenericError()
                    false
                }
            }
            view.showLoading(isLoading)
        }
    }

    init {
        if (useNewSearchApi) {
            // The observer is bound to the view's lifecycle owner, so the view does not need to
            // remove it.
            stateObserver.data.ignoreFirst().observe(view.lifecycleOwner, observer)
        }
    }



    override fun render(state: FashionState) {
        // Acts only when the gender string changes; a value other than "mens" or "womens" updates
        // the field but leaves the toggle as it was.
        if (currentGender != state.userState.genderString) {
            currentGender = state.userState.genderString

            when (currentGender) {
                "mens" -> view?.showMenSelected()
                "womens" -> view?.showWomenSelected()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        searchTracker?.trackSearchLandingScreenView()
    }

    fun start(intentFlags: Int) {
        MatchesBus.getInstance().register(this)
        // When FLAG_ACTIVITY_NEW_TASK is set, the term and the query are cleared; otherwise the
        // item list is rebuilt from the current term.
        if (intentFlags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            onClearSearchClicked()
        } else {
            updateSearchResults()
        }
    }

    fun stop() {
        MatchesBus.getInstance().unregister(this)
    }

    fun onMensClicked() {
        onGenderClicked(Gender.MENS)
    }

    fun onWomensClicked() {
        onGenderClicked(Gender.WOMENS)
    }

    private fun onGenderClicked(gender: Gender) {
        // Compares against the store rather than currentGender, so clicking the already selected
        // gender neither updates it nor refreshes the list.
        if (gender.value != store.currentState.userState.genderString) {
            updateGender.execute(gender)
            updateSearchResults()
        }
    }

    fun updateSearchTerm(term: String) {
        searchTerm = term
        updateSearchResults()
    }

    fun onClearSearchClicked() {
        updateSearchTerm("")
        view.showSearchTerm("")
        // updateSearchTerm("") has already refreshed the list, and with an empty term that list is
        // the history or designer items.
        updateSearchQuery.execute("")
    }

    fun onSearchClicked() {
        // A null or blank term returns before the query is updated, so "   " never reaches either
        // search path.
        val term = searchTerm ?: return
        if (term.isBlank()) return
        updateSearchQuery.execute(term)
        // An exact match opens the debug menu instead of searching, although the query has already
        // been written above; a SecurityException is reported as a login error.
        if (DEBUG_QUERIES.contains(term)) {
            try {
                accessDebugMenu.execute()
            } catch (se: SecurityException) {
                view.showDebugMenuLoginError()
            }
        } else if (useNewSearchApi) {
            // The loading state and results for this path are shown by the observer, not here.
            launch {
                performSearch.execute()
            }
        } else {
            view.showLoading(true)
            // The gender is read from the store at click time; results come back later through the
            // @Subscribe handler below.
            searchManager.doSearch(Search(store.currentState.userState.genderString, term))
            view.onSearchPerformed()
        }
    }

    @Subscribe
    fun onOverlayRequest(event: OverlayRequestEvent) {
        view.onOverlayRequest(event)
    }

    //Old Api
    @Subscribe
    fun onSearchResultsLoaded(event: ProductListingsLoadedEvent) {
        // This guard keeps legacy bus events away from the view when the observer path is active.
        if (useNewSearchApi) { //if using new Api then use Architecture Components version
            return
        }
        view.onLegacySearchResultsLoaded(event.results)
    }

    // New Api
    private fun onSearchResultsLoaded(results: ProductListingResults) {
        val redirectUrl = results.redirectUrl
        // A non-blank redirect URL replaces showing the results.
        if (redirectUrl.isNullOrBlank()) {
            view.onSearchResultsLoaded(results)
        } else {
            view.navigateTo(redirectUrl)
        }
    }

    private fun updateSearchResults() {
        if (searchTermLongEnoughForSuggestions()) {
            showSearchSuggestionItems()
        } else {
            // Any group other than these two leaves the current list unchanged.
            getABTestingGroup.execute().let {
                when (it) {
                    ABTestingGroup.BASELINE -> showHistoryItems()
                    ABTestingGroup.VARIANT_A -> showHistoryAndDesignerItems()
                }
            }
        }
    }

    /**
     * Suggestions need at least two characters: "g" gives false, "gu" gives true, and null counts
     * as empty.
     */
    private fun searchTermLongEnoughForSuggestions() = (searchTerm ?: "").length > 1

    private fun showSearchSuggestionItems() {
        view.showSearchItems(getSearchSuggestionItems())
    }

    private fun showHistoryItems() {
        view.showSearchItems(getHistoryItems())
    }

    private fun showHistoryAndDesignerItems() {
        // Designers are fetched in the coroutine, then history is read and the view updated on the
        // main context.
        launch {
            val designers = getPopularDesignerItems()
            withContext(coroutineContextProvider.main) {
                view.showSearchItems(getHistoryItems() + designers)
            }
        }
    }

    private fun getHistoryItems(): List<SearchItem> {
        // Entries missing a query or a gender are dropped here, which is what the later !! uses
        // rely on; clicking an entry sets the gender first, so onSearchClicked's legacy path reads
        // the new gender from the store.
        return searchManager.getSearchHistory()
                .filter { !it.query.isNullOrEmpty() && !it.gender.isNullOrEmpty() }
                .map { history ->
                    SearchItem(
                            type = SearchItemType.HISTORY,
                            title = history.query!!,
                            subtitle = history.gender!!.toUpperCase(Locale.getDefault()),
                            onClick = {
                                onGenderClicked(Gender.fromValue(history.gender!!))
                                updateSearchTerm(history.query!!)
                                onSearchClicked()
                            },
                            onRemove = {
                                searchManager.removeFromHistory(Search(history.gender, history.query))
                                updateSearchResults()
                            }
                    )
                }
    }

    private fun getSearchSuggestionItems(): List<SearchItem> = searchSuggestionManager.suggestionsForString(
            searchTerm,
            store.currentState.userState.genderString
    ).map { suggestion ->
        // 0 = designer, 1 = category, anything else = popular
        val type = when (suggestion.type) {
            0 -> SearchItemType.DESIGNER_SUGGESTION
            1 -> SearchItemType.CATEGORY_SUGGESTION
            else -> SearchItemType.POPULAR_SUGGESTION
        }

        SearchItem(
                type = type,
                title = emboldenQuery(
                        text = suggestion.name,
                        query = searchTerm ?: ""
                ),
                subtitle = "",
                onClick = {
                    if (suggestion.type == 0) {
                        // Designer suggestions skip the search and open the designer page, first
                        // storing the name under the current gender in history.
                        searchManager.addToSearchHistory(Search((store.currentState as FashionState).userState.genderString, suggestion.name))
                        view.navigateToDesigner(suggestion.url, suggestion.code)
                    } else {
                        updateSearchTerm(suggestion.name)
                        onSearchClicked()
                    }
                }
        )
    }

    private fun emboldenQuery(text: String, query: String): String {
        // Case-insensitive and literal through Regex.escape: query "gu" on "Gucci Guess" gives
        // "<b>Gu</b>cci <b>Gu</b>ess", keeping the original casing through $1. Suggestions are
        // only built for terms of two or more characters, so the query here is not empty.
        return text.replace("(?i)(${Regex.escape(query)})".toRegex(), "<b>$1</b>")
    }

    private suspend fun getPopularDesignerItems(): List<SearchItem> {
        // Any gender other than "mens" or "womens" yields no designers, leaving only history
        // items.
        val designers = when (store.currentState.userState.genderString) {
            "mens" -> designerRepo.getPopularMenswear()
            "womens" -> designerRepo.getPopularWomenswear()
            else -> listOf()
        }

        return designers.map {

            SearchItem(
                    type = SearchItemType.POPULAR_DESIGNER,
                    title = it.title,
                    subtitle = "",
                    onClick = {
                        searchTracker.trackPopularDesigner(it.href)
                        view.navigateTo(it.href)
                    }
            )
        }
    }

    companion object {
        /**
         * Matched exactly and case-sensitively against the whole term.
         */
        private val DEBUG_QUERIES = listOf("//d", "//debug")
    }

}
