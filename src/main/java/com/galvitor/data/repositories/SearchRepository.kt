/*
 * Fetches product listings and category trees from SearchService and maps the responses into
 * listing models. Each request is built from the user's country, language and currencies in the
 * store's current state. The spec-based methods (listingsFromSpec2, categoriesFromSpec) take the
 * query, filters and sort from a ListingsSpec. The state-based methods (categories, listings,
 * search) read query, gender, filters, sort and page from the injected observers at the moment of
 * the call. Every public method catches exceptions from the service, logs them and returns an
 * empty result instead of throwing.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.ListingsPageStateObserver
import com.galvitor.android.modules.state.containers.ListingsQueryStateObserver
import com.galvitor.android.modules.state.containers.SortMethodStateObserver
import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.responses.toModel
import com.galvitor.data.api.services.SearchService
import com.galvitor.data.common.div
import com.galvitor.data.mappers.toFredHopperModel
import com.galvitor.data.mappers.toLegacyModel
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.DesignerBanner
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.models.Pagination
import com.galvitor.data.models.listings.Filter2
import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.models.listings.SearchData
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.domain.usecases.BuildListingsQParameter
import com.galvitor.utils.helper.RemoteConfigHelper

/**
 * Holds no mutable state of its own; every observer and store value is read fresh on each call, so
 * results follow whatever state is current when a method runs.
 */
class SearchRepository(
    private val searchService: SearchService,
    private val listingsQueryStateObserver: ListingsQueryStateObserver,
    private val genderStateObserver: GenderStateObserver,
    private val buildListingsQParameter: BuildListingsQParameter,
    private val sortMethodStateObserver: SortMethodStateObserver,
    private val listingsPageStateObserver: ListingsPageStateObserver,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val store: FashionStore,
    private val configDataManager: ConfigDataManagerInterface,
    private val designerRepository: DesignerRepository,
    private val matchesApiEnvironment: MatchesApiEnvironment
) {

    /**
     * Returns listings for a spec, or a container carrying only redirectUrl when the response
     * names a redirect; a designer-path redirect is followed by calling this method again with a
     * spec built from that path.
     */
    suspend fun listingsFromSpec2(
        spec: ListingsSpec,
        imageWidth: Int,
        pageOffset: Int,
        pageSize: Int
    ): ListingsContainer2 {
        // A non-blank baseUrl is sent as "url" and the search text is then ignored; otherwise the
        // text is sent. A missing gender is sent as an empty string.
        val response = try {
            searchService.listings2(
                if (spec.baseUrl.isNotBlank()) mapOf("url" to spec.baseUrl) else mapOf("text" to spec.searchText),
                genderStateObserver.value?.value ?: "",
                buildFilterParameter(spec),
                spec.sortMethod?.id,
                pageOffset,
                pageSize,
                store.currentState.userState.country.isoCode,
                store.currentState.userState.languageParameter,
                store.currentState.userState.purchaseCurrency.isoCode,
                getIndicativeCurrency()
            )
        } catch (e: Exception) {
            // Any service failure yields ListingsContainer2.EMPTY, so callers cannot tell an error
            // from an empty result.
            MLog.log(e)
            return ListingsContainer2.EMPTY
        }

        MLog.v { "Got redirect(${response.data?.redirect?.url}) from ${response.data}" }

        // Redirects are classified in order: an absolute "http" URL first, then a path containing
        // "/designers/", then any other relative path.
        response.data?.redirect?.url?.let { urlToDesignerPage ->
            if (urlToDesignerPage.startsWith("http")) {
                // Absolute URLs are handed back unchanged for the caller to open.
                return ListingsContainer2(redirectUrl = urlToDesignerPage)
            } else if (urlToDesignerPage.contains("/designers/")) {
                // The recursive call reuses the same image width, offset and page size, so the
                // caller receives the designer page's listings as if they were the original
                // result.
                val updatedSearchSpec = ListingsSpec.createFromURL(urlToDesignerPage)
                // Recursively call this function with the updated search spec. So from the perspective of the caller
                // this function will appear to work but it actually will have followed a redirect invisibly.
                return listingsFromSpec2(updatedSearchSpec, imageWidth, pageOffset, pageSize)
            } else {
                // A relative path such as "/sale" is joined to the www base URL with the div
                // operator from data.common, and the result is returned as the redirect.
                val fullUrl = matchesApiEnvironment.wwwUrl.asBaseUrl / urlToDesignerPage
                MLog.v { "Redirecting to fullUrl:$fullUrl" }
                return ListingsContainer2(redirectUrl = fullUrl)
            }
        }

        // The banner is requested only for URLs under these two prefixes: "/mens/designers/abc"
        // gets one, "/designers/abc" does not.
        val designerBanner: DesignerBanner? = if (spec.baseUrl.startsWith(MENS_DLP_LINK)
            || spec.baseUrl.startsWith(WOMENS_DLP_LINK)) {
            MLog.i { "Getting banner for designer URL ${spec.baseUrl}" }
            designerRepository.getBanner(spec.baseUrl)
        } else {
            null
        }

        val data = response.data
        // Categories arrive as a map; only its values are used, and a missing map gives an empty
        // list.
        val topCategories = data?.categories?.values?.map { it.toModel() } ?: emptyList()

        // At the top level, wrap the categories in a summary "Category" filter for display.
        val topLevelCategoryFilters = if (isTopLevel(spec.baseUrl, topCategories)) {
            // Synthetic selected level-1 "Category" filter holding the returned categories as its
            // children.
            listOf(
                Filter2.Category(
                    id = "category",
                    name = "Category",
                    query = "",
                    url = "",
                    selected = true,
                    level = 1,
                    subCategories = topCategories
                )
            )
        } else {
            // Below the top level the categories are returned flat, without the wrapper.
            topCategories
        }

        // Each missing section of the response falls back to an empty list or default object. Only
        // the first campaign is kept. Gender is read again from the observer here rather than from
        // the request.
        return ListingsContainer2(
            url = spec.baseUrl,
            facets = data?.facets?.map { it.toModel() } ?: emptyList(),
            categories = topLevelCategoryFilters,
            pagination = data?.pagination?.toLegacyModel() ?: Pagination(),
            products = data?.products?.map { it.toModel(imageWidth) } ?: emptyList(),
            sortMethods = data?.sort?.map { it.toModel() } ?: emptyList(),
            breadcrumbs = data?.breadcrumbs?.map { it.toModel() } ?: emptyList(),
            fredHopperCampaign = data?.campaigns?.firstOrNull()?.toFredHopperModel(),
            searchData = data?.searchData?.toModel() ?: SearchData.EMPTY,
            gender = genderStateObserver.value,
            designerBanner = designerBanner
        )
    }

    /**
     * A URL counts as top level when it is empty or matches no returned category's url. With
     * baseUrl "/womens/shop/bags" and a category whose url is exactly that, the result is false.
     */
    private fun isTopLevel(baseUrl: String, categories: List<Filter2.Category>) =
        baseUrl.isEmpty() || categories.none { it.url == baseUrl }

    /**
     * Returns the category tree for the spec's URL or text, with the same top-level wrapping as
     * listingsFromSpec2.
     */
    suspend fun categoriesFromSpec(spec: ListingsSpec, category: Filter2.Category): List<Filter2.Category> {
        // Keeps every facet filter and only the category filters above the given category. For a
        // category at level 3, category filters at levels 1 and 2 are sent and those at 3 or
        // deeper are dropped, so sibling categories stay visible.
        val facetsAndHigherCategoryFilters = spec.filters.filter {
            it is ListingsSpec.FilterSpec.Facet || (it is ListingsSpec.FilterSpec.Category && it.level < category.level)
        }
        val response = try {
            searchService.categories2(
                params = if (spec.baseUrl.isNotBlank()) mapOf("url" to spec.baseUrl) else mapOf("text" to spec.searchText),
                gender = genderStateObserver.value?.value ?: "",
                filter = if (facetsAndHigherCategoryFilters.isEmpty()) null else facetsAndHigherCategoryFilters.joinToString(",") { it.query },
                country = store.currentState.userState.country.isoCode,
                lang = store.currentState.userState.languageParameter,
                currency = store.currentState.userState.purchaseCurrency.isoCode
            )
        } catch (e: Exception) {
            MLog.log(e)
            return emptyList() // TODO What is a sensible approach here?
        }
        // The mapped categories become the new children; a missing response map gives an empty
        // list.
        val childCategories = response.data?.categories?.values?.map { it.toModel() } ?: emptyList()
        // Same top-level test as listingsFromSpec2: an empty list with a non-empty baseUrl still
        // counts as top level and is wrapped.
        val updatedChildrenFilters = if (isTopLevel(spec.baseUrl, childCategories)) {
            listOf(
                Filter2.Category(
                    id = "category",
                    name = "Category",
                    query = "",
                    url = "",
                    selected = true,
                    level = 1,
                    subCategories = childCategories
                )
            )
        } else {
            childCategories
        }

        return updatedChildrenFilters
    }

    /**
     * Queries the search endpoint with execute(true) filters, no sort, a page size of 1 and no
     * indicative currency. It passes image width 0 to the mapper, so only the category data of the
     * result matters.
     */
    suspend fun categories(): ListingsContainer? {
        return try {
            searchService.search(
                listingsQueryStateObserver.value?.value ?: "",
                genderStateObserver.value?.value ?: "",
                buildListingsQParameter.execute(true),
                null,
                null,
                1,
                store.currentState.userState.country.isoCode,
                store.currentState.userState.languageParameter,
                store.currentState.userState.purchaseCurrency.isoCode,
                null
            ).data?.toModel(
                configDataManager.localizeString("generic_filter_category"),
                0
            )
        } catch (e: Exception) {
            // Failures return an empty container; null is returned only when the response has no
            // data.
            MLog.log(e)
            ListingsContainer()
        }
    }

    /**
     * For an initial query, filters, sort and page are all sent as null; later calls take them
     * from the observers.
     */
    suspend fun listings(isInitialQuery: Boolean, isPaginated: Boolean, imageWidth: Int): ListingsContainer? {
        return try {
            searchService.listings(
                listingsQueryStateObserver.value?.value ?: "",
                genderStateObserver.value?.value ?: "",
                getFiltersQuery(isInitialQuery),
                getSortBy(isInitialQuery),
                getPage(isInitialQuery, isPaginated),
                remoteConfigHelper.getListingPageSize(),
                store.currentState.userState.country.isoCode,
                store.currentState.userState.languageParameter,
                store.currentState.userState.purchaseCurrency.isoCode,
                getIndicativeCurrency()
            ).data?.toModel(
                configDataManager.localizeString("generic_filter_category"),
                imageWidth
            )
        } catch (e: Exception) {
            MLog.log(e)
            ListingsContainer()
        }
    }

    /**
     * Same parameters and fallbacks as listings, sent to the search endpoint instead.
     */
    suspend fun search(isInitialSearch: Boolean, isPaginated: Boolean, imageWidth: Int): ListingsContainer? {
        return try {
            searchService.search(
                listingsQueryStateObserver.value?.value ?: "",
                genderStateObserver.value?.value ?: "",
                getFiltersQuery(isInitialSearch),
                getSortBy(isInitialSearch),
                getPage(isInitialSearch, isPaginated),
                remoteConfigHelper.getListingPageSize(),
                store.currentState.userState.country.isoCode,
                store.currentState.userState.languageParameter,
                store.currentState.userState.purchaseCurrency.isoCode,
                getIndicativeCurrency()
            ).data?.toModel(
                configDataManager.localizeString("generic_filter_category"),
                imageWidth
            )
        } catch (e: Exception) {
            MLog.log(e)
            ListingsContainer()
        }
    }

    /**
     * A page number is sent only for a follow-up request that is paginated; a new search or a
     * non-paginated one sends null.
     */
    private fun getPage(isNewSearch: Boolean, isPaginatedSearch: Boolean) =
        if (!isNewSearch && isPaginatedSearch) listingsPageStateObserver.value else null

    /**
     * New searches send no sort, so a previously chosen sort method is not carried into them.
     */
    private fun getSortBy(isNewSearch: Boolean) =
        if (isNewSearch) null else sortMethodStateObserver.value?.id

    /**
     * New searches send no filters; otherwise the current filter query is rebuilt from state.
     */
    private fun getFiltersQuery(isNewSearch: Boolean) =
        if (isNewSearch) null else buildListingsQParameter.execute()

    /**
     * A blank indicative currency, for example "" or "  ", is sent as null so that no parameter
     * value is passed.
     */
    private fun getIndicativeCurrency(): String? {
        val indicativeCurrency = store.currentState.userState.indicativeCurrency
        return if (indicativeCurrency.isBlank()) null else indicativeCurrency
    }

    /**
     * Joins each filter's query with commas: queries "a" and "b" give "a,b"; an empty filter list
     * gives null.
     */
    private fun buildFilterParameter(spec: ListingsSpec) =
        if (spec.filters.isEmpty()) null else spec.filters.joinToString(",") { it.query }

    /**
     * The two prefixes are used only to decide whether to fetch a designer banner in
     * listingsFromSpec2.
     */
    private companion object {
        @Deprecated("? We get these snippets from the API now")
        const val MENS_DLP_LINK = "/mens/designers/"
        @Deprecated("? We get these snippets from the API now")
        const val WOMENS_DLP_LINK = "/womens/designers/"
    }
}
