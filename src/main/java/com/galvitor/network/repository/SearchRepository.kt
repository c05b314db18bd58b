/*
 * Builds product search, listings and category requests from the current UI state observers, the
 * store's user state and remote config, sends them through SearchService, and maps the response
 * data into app models with a localized category label. search and listings gather the same
 * parameters the same way and differ only in where the query comes from and which mapper they use.
 * The isInitialSearch flag drops filters, sort and page, so a first request ignores earlier
 * refinements. Each public method returns null when the response has no data.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import com.galvitor.managers.ConfigDataManagerInterface
import com.galvitor.network.models.search.toLegacyModel
import com.galvitor.network.models.search.toModel
import com.galvitor.network.service.SearchService
import com.galvitor.network.usecase.BuildListingsFilterQuery
import com.galvitor.redux.FashionStore
import com.galvitor.state.containers.GenderStateObserver
import com.galvitor.state.containers.ListingsPageStateObserver
import com.galvitor.state.containers.ListingsQueryStateObserver
import com.galvitor.state.containers.SearchQueryStateObserver
import com.galvitor.state.containers.SortMethodStateObserver

class SearchRepository(
    private val searchService: SearchService,
    private val listingsQueryStateObserver: ListingsQueryStateObserver,
    private val queryStateObserver: SearchQueryStateObserver,
    private val genderStateObserver: GenderStateObserver,
    private val buildListingsFilterQuery: BuildListingsFilterQuery,
    private val sortMethodStateObserver: SortMethodStateObserver,
    private val listingsPageStateObserver: ListingsPageStateObserver,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val store: FashionStore,
    private val configDataManager: ConfigDataManagerInterface
) {

    /**
     * Uses the free-text query from queryStateObserver and maps the result to the legacy
     * ProductListingResults model.
     */
    suspend fun search(
        isInitialSearch: Boolean,
        isPaginated: Boolean
    ): ProductListingResults? {
        // A missing query or gender is sent as an empty string rather than null.
        val query = queryStateObserver.value ?: ""
        val gender = genderStateObserver.value?.value ?: ""
        val filterString = getFiltersQuery(isInitialSearch)
        val sortBy = getSortBy(isInitialSearch)
        val page = getPage(isInitialSearch, isPaginated)
        // Page size is read from remote config on every call, so a config change applies to the
        // next request.
        val pageSize = remoteConfigHelper.getInt("listing_page_size")
        val market = store.currentState.userState.country.isoCode
        val locale = store.currentState.userState.languageParameter
        val currencyCode = store.currentState.userState.purchaseCurrency.isoCode
        val indicativeCurrency = getIndicativeCurrency()
        val response = searchService.search(
            query = query,
            gender = gender,
            filterString = filterString,
            sortBy = sortBy,
            page = page,
            pageSize = pageSize,
            market = market,
            locale = locale,
            currencyCode = currencyCode,
            indicativeCurrency = indicativeCurrency
        )
        val localizedCategoryText = configDataManager.localizeString("generic_filter_category")

        // A null data payload makes this return null instead of throwing.
        return response.data?.toLegacyModel(localizedCategoryText)

    }

    /**
     * Reads the query from listingsQueryStateObserver instead of the search query observer.
     * imageWidth is used only when mapping the response.
     */
    suspend fun listings(
        isInitialSearch: Boolean,
        isPaginated: Boolean,
        imageWidth: Int
    ): ListingsContainer? {
        // The query observer holds a wrapper, so its inner value is unwrapped here.
        val query = listingsQueryStateObserver.value?.value ?: ""
        val gender = genderStateObserver.value?.value ?: ""
        val filterString = getFiltersQuery(isInitialSearch)
        val sortBy = getSortBy(isInitialSearch)
        val page = getPage(isInitialSearch, isPaginated)
        val pageSize = remoteConfigHelper.getInt("listing_page_size")
        val market = store.currentState.userState.country.isoCode
        val locale = store.currentState.userState.languageParameter
        val currencyCode = store.currentState.userState.purchaseCurrency.isoCode
        val indicativeCurrency = getIndicativeCurrency()
        val response = searchService.listings(
            query = query,
            gender = gender,
            filterString = filterString,
            sortBy = sortBy,
            page = page,
            pageSize = pageSize,
            market = market,
            locale = locale,
            currencyCode = currencyCode,
            indicativeCurrency = indicativeCurrency
        )
        val localizedCategoryText = configDataManager.localizeString("generic_filter_category")
        return response.data?.toModel(localizedCategoryText, imageWidth)

    }

    /**
     * Fetches with pageSize 1 and no sort, page or indicative currency, so the sent parameters
     * differ from search's.
     */
    suspend fun categories(): ProductListingResults? {
        val query = queryStateObserver.value ?: ""
        val gender = genderStateObserver.value?.value ?: ""
        // Filters are always built here, passing true, unlike getFiltersQuery, which skips them on
        // an initial search and calls execute with no argument.
        val filterString = buildListingsFilterQuery.execute(true)
        val market = store.currentState.userState.country.isoCode
        val locale = store.currentState.userState.languageParameter
        val currencyCode = store.currentState.userState.purchaseCurrency.isoCode
        val response = searchService.search(
            query = query,
            gender = gender,
            filterString = filterString,
            sortBy = null,
            page = null,
            pageSize = 1,
            market = market,
            locale = locale,
            currencyCode = currencyCode,
            indicativeCurrency = null
        )
        val localizedCategoryText = configDataManager.localizeString("generic_filter_category")
        return response.data?.toLegacyModel(localizedCategoryText)
    }

    private fun getFiltersQuery(isInitialSearch: Boolean): String? {
        return if (!isInitialSearch) {
            buildListingsFilterQuery.execute()
        } else null
    }

    private fun getSortBy(isInitialSearch: Boolean): String? {
        return if (!isInitialSearch) {
            sortMethodStateObserver.value?.id
        } else null
    }

    /**
     * A page is sent only for a follow-up paginated request. For example, (false, true) sends the
     * observer's current page, while (false, false) and (true, true) both send null.
     */
    private fun getPage(isInitialSearch: Boolean, isPaginatedSearch: Boolean): Int? {
        return if (!isInitialSearch && isPaginatedSearch) {
            listingsPageStateObserver.value
        } else null
    }

    private fun getIndicativeCurrency(): String? {
        // takeIf turns an empty or whitespace-only currency into null, so no blank indicative
        // currency reaches the service.
        return store.currentState.userState.indicativeCurrency.takeIf { it.isNotBlank() }
    }
}
