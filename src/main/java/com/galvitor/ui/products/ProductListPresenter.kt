/*
 * Presents the product listing screen: it turns each `FashionState` passed to `render` into view
 * calls and turns user actions into use-case runs or store dispatches, plus tracking events.
 * `render` keeps the last shown loading flag, result count, selected category index and category
 * name/colour pairs in fields, and calls the view only when one of these changes.
 * `clearActiveFilter` shares one `Job` across calls, replacing it before each new filter update.
 * Paging state lives in the store: `setCurrentPage` dispatches it and `getCurrentPage` reads it
 * back.
 */
package com.galvitor.ui.products

import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.R
import com.galvitor.android.modules.redux.CategoryFacetDisplay
import com.galvitor.android.modules.redux.CategoryOption
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.listing.SetCurrentResultsPage
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.FacetGroup
import com.galvitor.data.models.ListProduct
import com.galvitor.data.models.ProductListingResults
import com.galvitor.data.models.SortMethod
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.data.models.tracking.ListSource
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.ClearSelectedFilters
import com.galvitor.domain.usecases.GetPaginatedListings
import com.galvitor.domain.usecases.IncrementCountPreference
import com.galvitor.domain.usecases.ShouldShowInAppFeedback
import com.galvitor.domain.usecases.UpdateFilter
import com.galvitor.domain.usecases.UpdateSortMethod
import com.galvitor.ui.activities.ProductListActivity
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.tracking.featuretrackers.FiltersTracker
import com.galvitor.ui.tracking.featuretrackers.ListingsTracker
import com.galvitor.ui.tracking.featuretrackers.RateTheAppTracker
import com.galvitor.ui.tracking.featuretrackers.SearchTracker
import com.galvitor.ui.views.productlist.ActiveFilterListItem
import com.galvitor.ui.views.products.ProductListView
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class ProductListPresenter constructor(
    val view: ProductListView,
    private val updateFilter: UpdateFilter,
    private val clearSelectedFilters: ClearSelectedFilters,
    private val updateSortMethod: UpdateSortMethod,
    private val getPaginatedListings: GetPaginatedListings,
    private val tracker: Tracker,
    private val listingsTracker: ListingsTracker,
    private val searchTracker: SearchTracker,
    val filtersTracker: FiltersTracker,
    private val navigationManager: NavigationManagerInterface,
    private val store: FashionStore,
    incrementCountPreference: IncrementCountPreference,
    shouldShowInAppFeedback: ShouldShowInAppFeedback,
    rateTheAppTracker: RateTheAppTracker,
    private val genderStateObserver: GenderStateObserver
) : BasePresenter(view) {

    /**
     * These cache values from the previous `render`. They start as null, so the first non-error
     * render always differs and always updates the view.
     */
    private var oldNumberOfResults: Int? = null
    private var oldResultsLoading: Boolean? = null
    private var oldSelected: Int? = null
    private var oldDisplayKeys: List<Pair<String, Int>>? = null
    /**
     * Handed to `updateFilter` on each single-filter clear. It is replaced whenever it is still
     * active or already completed.
     */
    private var clearFilterJob: Job = Job()

    /**
     * Runs once per presenter: it bumps the listing-open counter, then may start in-app feedback
     * and record that the prompt was shown.
     */
    init {
        incrementCountPreference.execute("plp_open_count_key", true)
        if (shouldShowInAppFeedback.execute()) {
            view.launchInAppFeedbackFlow()
            rateTheAppTracker.promptShown()
        }
    }

    private fun clearAllActiveFilters() {
        launch {
            clearSelectedFilters.execute()
        }
    }

    /**
     * Selected values are counted across every group. Example: groups with 1 and 2 selected values
     * give `showFilterText(3)` and three `ActiveFilterListItem`s, each holding the value name, its
     * group code and the value code.
     */
    private fun updateLegacyFilterText(facets: List<FacetGroup>) {
        view?.showFilterText(facets.flatMap { it.values }.filter { it.selected }.size)

        view?.showActiveFilters(
            facets.flatMap { facetValues ->
                facetValues.values.filter { facetValue ->
                    facetValue.selected
                }.map { ActiveFilterListItem(it.name, facetValues.code, it.code) }
            }
        )
    }

    /**
     * A still-running clear has its job cancelled and swapped for a fresh one before the new
     * update starts. A finished job is swapped too, so `updateFilter` never gets a completed job.
     * Tracking fires at once and does not wait for the launched update.
     */
    fun clearActiveFilter(facetGroupCode: String, facetCode: String) {
        if (clearFilterJob.isActive) {
            clearFilterJob.cancel(null)
            clearFilterJob = Job()
        }
        if (clearFilterJob.isCompleted) {
            clearFilterJob = Job()
        }
        launch {
            updateFilter.execute(facetGroupCode, facetCode, false, clearFilterJob)
        }
        filtersTracker.trackClearActiveFilter(facetGroupCode, facetCode)
    }

    /**
     * Reads the page that `setCurrentPage` dispatched, straight from the store's current state.
     */
    fun getCurrentPage(): Int {
        return store.currentState.listingState.currentResultsPage
    }

    fun loadMoreSearchResults() {
        launch {
            getPaginatedListings.execute()
        }
    }

    fun onActiveFiltersClearAllClicked() {
        clearAllActiveFilters()
        filtersTracker.trackActiveFiltersClearAll()
    }

    fun onCampaignLinkClicked(item: FredHopperCampaignLink) {
        view.navToUrl(item.url)
    }

    fun onCategoryPickerOpened() {
        filtersTracker.trackCategoryPickerOpened()
    }

    fun onProductClicked(productCode: String) {
        listingsTracker.trackProductClick(productCode)
    }

    fun onShowFiltersClicked() {
        filtersTracker.trackShowFiltersFromPLP()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    fun onUpScrollClearAllClicked() {
        clearAllActiveFilters()
        filtersTracker.trackUpScrollClearAll()
    }

    fun onUpScrollShowFiltersClicked() {
        filtersTracker.trackUpScrollShowFilters()
    }

    /**
     * On error the view shows not-loading with 0 results, and the method returns before filters
     * and categories are refreshed. The cached loading and count values are left unchanged, so the
     * next good state redraws if it differs from them.
     */
    override fun render(state: FashionState) {
        if (state.listingState.error) {
            view.showResults(false, 0)
            checkRestrictedDesigner(state)
            return
        }

        if (oldResultsLoading != state.listingState.loading || oldNumberOfResults != state.listingState.numberOfResults) {
            view?.showResults(state.listingState.loading, state.listingState.numberOfResults)
            oldResultsLoading = state.listingState.loading
            oldNumberOfResults = state.listingState.numberOfResults
        }

        updateLegacyFilterText(state.filtersState.facets)

        // The category picker exists only for designer and product listings. With no options the
        // method returns and the previous picker stays as it was.
        if (view?.type == ProductListActivity.TYPE_DLP || view?.type == ProductListActivity.TYPE_PLP) {
            if (state.categoryOptions.isEmpty()) return
            // `sortedWith` is stable, so non-sale options keep their order and sale links move to
            // the end: [Sale, Shoes, Bags] becomes [Shoes, Bags, Sale].
            val sortedOptions =
                state.categoryOptions.sortedWith(sortSaleLastCompare)
            // Is -1 when no option matches the active category code.
            val index = sortedOptions.indexOfFirst { it.code == state.currentActiveCategoryOption }
            val display = sortedOptions.map { option ->
                CategoryFacetDisplay(
                    option.name,
                    if (option.isSaleLink) R.color.red else R.color.black
                ) {
                    // Tapping the already-active category does nothing. Designer listings also
                    // pass the designer code when navigating.
                    if (option.code != state.currentActiveCategoryOption) {
                        if (view.type == ProductListActivity.TYPE_DLP) {
                            view.navToUrl(option.url, view.designerCode)
                        } else {
                            view.navToUrl(option.url)
                        }
                        filtersTracker.trackCategorySelectedFromPicker(option.url)
                    }
                }
            }

            // Name/colour pairs are compared instead of the display objects themselves, whose
            // click handlers are new on every render. This way a redraw happens only when the
            // selection, names or colours change.
            val displayKeys = display.map { it.name to it.colour }
            if (oldSelected != index || displayKeys != oldDisplayKeys) {
                oldSelected = index
                oldDisplayKeys = displayKeys
                view.showCategories(display, index)
            }
        }
    }

    /**
     * Navigation happens only when the listing is flagged as restricted and a non-empty designers
     * URL exists for the current gender value.
     */
    private fun checkRestrictedDesigner(state: FashionState) {
        if (state.listingState.restrictedDesigner) {
            val designersUrl = navigationManager.getDesignersUrl(genderStateObserver.value)
            if (designersUrl.isNotEmpty()) {
                MLog.i { "Restricted designer, navigating to $designersUrl" }
                view.navToUrl(designersUrl)
            }
        }
    }

    /**
     * Page changes go through the store, so `getCurrentPage` sees them only after the dispatch is
     * handled.
     */
    fun setCurrentPage(page: Int) {
        val action = SetCurrentResultsPage(page)
        store.dispatch(action)
    }

    /**
     * `compareBy` on a Boolean orders `false` before `true`.
     */
    companion object {

        // Sale links are placed after all other categories
        private val sortSaleLastCompare = compareBy<CategoryOption> { it.isSaleLink }
    }

    /**
     * The view type picks the list source; search maps to SEARCH, and any unknown type falls back
     * to PRODUCT. When results are null, an empty product list is still tracked.
     */
    fun trackProducts(results: ProductListingResults?) {
        val source = when (view.type) {
            ProductListActivity.TYPE_PLP -> ListSource.PRODUCT
            ProductListActivity.TYPE_SEARCH -> ListSource.SEARCH
            ProductListActivity.TYPE_DLP -> ListSource.DESIGNER
            else -> ListSource.PRODUCT
        }

        // Currency defaults come from the companion `FashionStore.state`, not from the injected
        // `store`.
        val categoryName = view.selectedCategory?.name ?: ""
        val state = FashionStore.state.userState
        val currencyCode = state.purchaseCurrency.isoCode
        // A product without a price keeps the currency and value of the previous one
        var value = 0.0
        var currencyISO = currencyCode
        val products =
            results?.results?.mapIndexed { index, productListing ->
                productListing.price?.run {
                    // Inside `run`, `this` is the price. A price with no currency falls back to
                    // the user's purchase currency, and one with no value is tracked as 0.0.
                    currencyISO = this.currencyISO ?: currencyCode
                    value = this.value?.toDouble() ?: 0.0
                }
                // The index is the product's position within this results list.
                ListProduct(
                    index,
                    productListing.code,
                    productListing.name,
                    productListing.designer?.getName() ?: "",
                    currencyISO,
                    value,
                    categoryName
                )
            } ?: emptyList()

        tracker.trackListProducts(
            source,
            categoryName,
            products
        )
    }

    /**
     * The sort change runs in a coroutine, so this returns before `updateSortMethod.execute` has
     * finished.
     */
    fun updateSortMethod(selectedSortMethod: SortMethod) {
        launch {
            updateSortMethod.execute(selectedSortMethod)
        }
    }

    fun trackSearchResultsScreenView(searchQuery: String) {
        searchTracker.trackSearchResultsScreenView(searchQuery)
    }
}
