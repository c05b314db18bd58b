/*
 * Presents a product listing screen in one of two modes, fixed when the presenter is built. When
 * the view type is 3 and the search-API check passes, a search-state observer fills the header,
 * results, active filters and sort options, and store renders are ignored. Otherwise `render`
 * reads the store state and updates the result count, filter text and category picker. It caches
 * the last values it drew so that unchanged state causes no redraw. Filter, sort and pagination
 * requests run in launched coroutines, and user actions are passed on to the feature trackers.
 */
package com.galvitor.android.products

import android.text.Spannable
import com.galvitor.android.R
import com.galvitor.android.views.productlist.ActiveFilterListItem
import com.galvitor.android.views.products.ProductListView
import com.galvitor.core.base.BasePresenter
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.listings.SortMethod
import com.galvitor.core.models.tracking.ListSource
import com.galvitor.filters.domain.usecase.ApplyFilter
import com.galvitor.filters.domain.usecase.ClearAllFilters
import com.galvitor.filters.domain.usecase.ClearSelectedFilters
import com.galvitor.filters.domain.usecase.UpdateFilter
import com.galvitor.inappfeedback.domain.usecase.ShouldShowInAppFeedback
import com.galvitor.listings.domain.usecase.UpdateSortMethod
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.managers.SpannableStringManagerInterface
import com.galvitor.redux.CategoryFacetDisplay
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.redux.listing.SetCurrentResultsPage
import com.galvitor.search.domain.usecase.PerformPaginatedSearch
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.search.models.SearchCampaignLink
import com.galvitor.sharedpreferences.usecase.IncrementCountPreference
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.state.containers.SortMethodStateObserver
import com.galvitor.tracking.featuretrackers.FiltersTracker
import com.galvitor.tracking.featuretrackers.ListingsTracker
import com.galvitor.tracking.featuretrackers.RateTheAppTracker
import com.galvitor.tracking.featuretrackers.SearchTracker
import com.galvitor.tracking.models.ListProduct
import com.galvitor.tracking.trackers.Tracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ProductListPresenter(
    internal val view: ProductListView,
    private val updateFilter: UpdateFilter,
    private val applyFilter: ApplyFilter,
    private val clearSelectedFilters: ClearSelectedFilters,
    private val clearAllFilters: ClearAllFilters,
    private val updateSortMethod: UpdateSortMethod,
    private val performPaginatedSearch: PerformPaginatedSearch,
    private val sortMethodStateObserver: SortMethodStateObserver,
    private val tracker: Tracker,
    private val listingsTracker: ListingsTracker,
    private val searchTracker: SearchTracker,
    val filtersTracker: FiltersTracker,
    private val navigationManager: NavigationManagerInterface,
    private val spannableStringManager: SpannableStringManagerInterface,
    private val store: FashionStore,
    searchStateObserver: SearchStateObserver,
    incrementCountPreference: IncrementCountPreference,
    shouldShowInAppFeedback: ShouldShowInAppFeedback,
    rateTheAppTracker: RateTheAppTracker,
    shouldUseNewSearchApi: ShouldUseNewSearchApi
) : BasePresenter(view) {


    /**
     * Evaluated once at construction, so the mode never changes for this presenter. The `&&`
     * short-circuits, so `shouldUseNewSearchApi.execute()` runs only for view type 3.
     */
    private val useNewSearchApi = (view.type == 3)
            && shouldUseNewSearchApi.execute()

    init {
        if (useNewSearchApi) {
            // The observer is registered only in new-API mode and is tied to the view's lifecycle
            // owner; in the other mode `render` does this work instead.
            searchStateObserver.data.observe(
                view.lifecycleOwner,
                { result ->
                    when (result) {
                        is ResourceWithId.Loading -> view.showResults(true, 0)
                        is ResourceWithId.Success -> {
                            showHeader(result.data)
                            // When the result carries no pagination block, the count shown falls
                            // back to 0.
                            showResults(result.data, result.data.pagination?.totalNumberOfResults ?: 0)
                            updateFilterText(result.data.facets)
                            showSortMethods(result.data.sortMethods)
                        }
                        is ResourceWithId.Error -> {
                            // On error the generic error is shown and the loading state is turned
                            // off with a count of 0.
                            view.showGenericError()
                            view.showResults(false, 0)
                        }
                    }
                }
            )
        }

        // Runs on every construction, so the counter under this key grows once per presenter
        // created.
        incrementCountPreference.execute("plp_open_count_key", true)

        // The prompt is launched and then recorded as shown; both happen only when the use case
        // says so.
        if (shouldShowInAppFeedback.execute()) {
            view.launchInAppFeedbackFlow()
            rateTheAppTracker.promptShown()
        }
    }

    /**
     * Handed to whichever filter use case clears a single filter; `clearActiveFilter` replaces it
     * before each request.
     */
    private var clearFilterJob = Job()
    /**
     * The four `old*` fields cache what was last drawn; null means nothing has been drawn yet,
     * which forces the first draw.
     */
    private var oldNumberOfResults: Int? = null
    private var oldResultsLoading: Boolean? = null
    private var oldSelected: Int? = null
    private var oldDisplay: List<CategoryFacetDisplay>? = null

    /**
     * Page number goes through the store; `getCurrentPage` reads it back from the store's current
     * listing state.
     */
    fun setCurrentPage(page: Int) {
        store.dispatch(SetCurrentResultsPage(page))
    }

    fun getCurrentPage(): Int = store.currentState.listingState.currentResultsPage

    override fun render(state: FashionState) {
        // In new-API mode the search observer owns the view, so store renders are dropped to avoid
        // drawing twice.
        if (useNewSearchApi) {
            return
        }

        when {
            state.listingState.error -> {
                view.showResults(false, 0)

                // Redirect for restricted designer
                if (state.listingState.restrictedDesigner) {
                    // Navigation happens only when the manager returns a non-empty URL; otherwise
                    // the error state stays without a redirect.
                    val url = navigationManager.getDesignersUrl(state.userState.genderString)
                    if (url.isNotEmpty()) {
                        Timber.i("Restricted designer, navigating to $url")
                        view.navToUrl(url)
                    }
                }
            }
            else -> {
                // Results loading
                val loading = state.listingState.loading
                val results = state.listingState.numberOfResults
                // Skips redrawing when loading and count both match the previous render, e.g. old
                // (false, 40) and new (false, 40). On the first render `oldNumberOfResults` is
                // null, so the view is always updated.
                val noResultChanges = oldResultsLoading == loading &&
                        oldNumberOfResults != null &&
                        oldNumberOfResults!! == results

                if (!noResultChanges) {
                    view.showResults(loading, results)
                    oldResultsLoading = loading
                    oldNumberOfResults = results
                }

                // Filters text
                updateFilterText(state.filtersState.facets)

                // Category picker
                if (view.type == 2 ||
                    view.type == 0
                ) {
                    // With no options the picker is left as last drawn; the return is safe here
                    // only because nothing follows in `render`.
                    if (state.categoryOptions.isEmpty()) return

                    // Moves sale links to the end; `sortedWith` is stable, so the other options
                    // keep their order, e.g. [Sale, Shoes, Bags] becomes [Shoes, Bags, Sale].
                    val sortedOptions = state.categoryOptions.sortedWith(Comparator { o1, o2 ->
                        when {
                            o1.isSaleLink && !o2.isSaleLink -> 1
                            o2.isSaleLink && !o1.isSaleLink -> -1
                            else -> 0
                        }
                    })

                    // This is -1 when the active category code is not among the options.
                    val selected = sortedOptions.indexOfFirst { it.code == state.currentActiveCategoryOption }

                    val newDisplay = sortedOptions.map { option ->
                        CategoryFacetDisplay(
                            name = option.name,
                            color = if (option.isSaleLink) R.color.red else R.color.black,
                            onClick = {
                                // Prevent nav to current category
                                if (option.code != state.currentActiveCategoryOption) {
                                    // Designer listings (type 2) pass the designer code with the
                                    // URL; other types pass only the URL.
                                    if (view.type == 2) {
                                        view.navToUrl(option.url, view.designerCode)
                                    } else {
                                        view.navToUrl(option.url)
                                    }
                                    filtersTracker.trackCategorySelectedFromPicker(option.url)
                                }
                            }
                        )
                    }
                    // The picker is redrawn on the first draw and whenever the shown options or
                    // the selected index change (each option's click lambda is new on every render).
                    if (oldSelected == null || selected != oldSelected ||
                        newDisplay.map { it.name to it.color } != oldDisplay?.map { it.name to it.color }) {
                        oldSelected = selected
                        oldDisplay = newDisplay
                        view.showCategories(newDisplay, selected)
                    }
                }
            }
        }
    }


    /**
     * The call is launched in a coroutine.
     */
    fun updateSortMethod(selectedSortMethod: SortMethod) {
        launch {
            updateSortMethod.execute(selectedSortMethod)
        }
    }

    /* FILTERS */

    fun clearActiveFilter(facetGroupCode: String, facetCode: String) {
        // A fresh `Job()` is active, so any earlier job is normally cancelled here and replaced.
        // The earlier clear request was given that job, and each new request gets its own.
        if (clearFilterJob.isActive) {
            clearFilterJob.cancel()
            clearFilterJob = Job()
        }
        // Covers a job that has already finished or been cancelled, so it is not reused in that
        // state.
        if (clearFilterJob.isCompleted) {
            clearFilterJob = Job()
        }
        // The new-API mode clears through `applyFilter`, the other mode through `updateFilter`,
        // with the same arguments and job.
        if (useNewSearchApi) {
            launch { applyFilter.execute(facetGroupCode, facetCode, false, clearFilterJob) }
        } else {
            launch { updateFilter.execute(facetGroupCode, facetCode, false, clearFilterJob) }
        }
        filtersTracker.trackClearActiveFilter(facetGroupCode, facetCode)
    }

    /**
     * Both buttons that clear all filters share this method, so their tracking calls are the only
     * difference between them.
     */
    private fun clearAllActiveFilters() {
        if (useNewSearchApi) {
            launch { clearAllFilters.execute() }
        } else {
            launch { clearSelectedFilters.execute() }
        }
    }

    fun onCategoryPickerOpened() {
        filtersTracker.trackCategoryPickerOpened()
    }

    fun onCampaignLinkClicked(item: SearchCampaignLink) {
        view.navToUrl(item.url)
    }

    fun loadMoreSearchResults() {
        launch {
            performPaginatedSearch.execute()
        }
    }

    /**
     * Campaign headers take priority. Without a campaign, a corrected search shows both terms, and
     * a plain one shows the term in quotes, e.g. shoes becomes 'shoes'.
     */
    private fun showHeader(results: ProductListingResults) {
        val searchCampaign = results.searchCampaign
        if (searchCampaign != null) {
            val spannable = spannableStringManager.searchCampaignSpannable(
                results.searchData.searchTerm,
                searchCampaign.subtitle1,
                searchCampaign.subtitle2
            )
            view.showCampaignHeader(spannable)
        } else {
            if (results.searchData.isCorrected) {
                view.showHeader(
                    results.searchData.searchTerm,
                    results.searchData.correctedTerm
                )
            } else {
                view.showHeader("'${results.searchData.searchTerm}'")
            }
        }
    }

    private fun showResults(results: ProductListingResults, numberOfResults: Int) {
        val searchCampaign = results.searchCampaign
        val links = searchCampaign?.links
        // A campaign with at least one link replaces the product list. In that case neither
        // `showResults` nor `showProducts` is called, so the loading state is not cleared here.
        if (searchCampaign != null && links != null && links.isNotEmpty()) {
            view.showCampaignLinks(
                searchCampaign.style,
                links
            )
        } else {
            view.showResults(false, numberOfResults)
            view.showProducts(results)
        }
    }

    private fun updateFilterText(facets: List<FacetGroup>) {
        // Filters text
        val count = facets.flatMap { it.values }.count { it.selected }
        view.showFilterText(count)

        // Active filters
        val items = facets.flatMap { facetGroup ->
            facetGroup.values.filter { facet ->
                facet.selected
            }.map { facet ->
                ActiveFilterListItem(
                    displayName = facet.name,
                    facetGroupCode = facetGroup.code,
                    facetCode = facet.code
                )
            }
        }
        // Each item keeps its group and facet codes so that a tap can be routed back through
        // `clearActiveFilter`.
        view.showActiveFilters(items)
    }

    private fun showSortMethods(sortMethods: List<SortMethod>) {
        val value = sortMethodStateObserver.value
        // The index is shifted by one so that 0 means none selected. For [A, B, C] with B current
        // this gives 2. With no current method, or one missing from the list (`indexOf` returns
        // -1), it gives 0.
        val selected = value?.let { selected -> sortMethods.indexOf(selected) + 1} ?: 0
        view.showSortMethods(sortMethods, selected)
    }

    fun onShowFiltersClicked() {
        filtersTracker.trackShowFiltersFromPLP()
    }

    fun onUpScrollShowFiltersClicked() {
        filtersTracker.trackUpScrollShowFilters()
    }

    fun onUpScrollClearAllClicked() {
        clearAllActiveFilters()
        filtersTracker.trackUpScrollClearAll()
    }

    fun onActiveFiltersClearAllClicked() {
        clearAllActiveFilters()
        filtersTracker.trackActiveFiltersClearAll()
    }

    fun trackProducts(productListings: ProductListingResults?) {
        // Types 1 and 2 map to search and designer sources; every other type, including 0 and 3,
        // is reported as a product list.
        val listSource = when(view.type) {
            1 -> ListSource.SEARCH
            2 -> ListSource.DESIGNER
            else -> ListSource.PRODUCT
        }
        // The selected category name is the list id and each product's category, or empty when no
        // category is selected.
        val listId = view.selectedCategory?.name ?: ""
        val currencyIso = FashionStore.state.userState.purchaseCurrency.isoCode

        // These are declared outside the loop, so a product whose price is null takes the currency
        // and cost of the last priced product before it. Before any priced product they are the
        // user's currency and 0.0.
        var listCurrency = currencyIso
        var listCost = 0.0

        val listProducts = productListings?.results?.mapIndexed { index, it ->
            it.price?.let { price ->
                listCurrency = price.currencyISO ?: currencyIso
                // A price without a value gives 0.0, and a price without a currency falls back to
                // the user's purchase currency.
                listCost = price.value?.toDouble() ?: 0.0
            }
            ListProduct(
                index = index,
                productId = it.code,
                productName = it.name,
                designerName = it.designer?.name ?: "",
                currency = listCurrency,
                cost = listCost,
                category = listId
            )
        }.orEmpty()

        // A null listing or null results list produces an empty product list, which is still sent
        // to the tracker.
        tracker.trackListProducts(listSource, listId, listProducts)

    }

    fun onProductClicked(productCode: String) {
        listingsTracker.trackProductClick(productCode)
    }

    fun trackSearchResultsScreenView(searchQuery: String) {
        searchTracker.trackSearchResultsScreenView(searchQuery)
    }

}
