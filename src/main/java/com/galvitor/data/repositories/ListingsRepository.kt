/*
 * Serves paged product listings for the current ListingsSpec by fetching one page at a time from
 * searchRepository and caching only the most recent page. refresh sets the spec, resets to page 0,
 * fetches that page and then invalidates the current ProductSource so Paging reloads.
 * ProductSource.load turns the requested key into currentPage and calls fetchProducts. The inner
 * source shares currentSpec, currentPage and the cache with the outer class, so load and refresh
 * change the same state. Only page 0 results are published through resultFlow.
 */
package com.galvitor.data.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.models.listings.Product
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.data.utilities.logging.NamedLogger
import com.galvitor.domain.usecases.GetDisplayWidth
import kotlinx.coroutines.flow.MutableStateFlow

class ListingsRepository(
    private val searchRepository: SearchRepository,
    getDisplayWidth: GetDisplayWidth
) {

    companion object {
        const val PAGE_SIZE = 50
    }

    val logger: NamedLogger = MLog.withPrefix("ListingsRepository")
    var currentSpec = ListingsSpec.EMPTY
    /**
     * Computed once at construction: images are requested at half the display width.
     */
    private val imageWidth = getDisplayWidth.execute() / 2

    val resultFlow: MutableStateFlow<ListingsContainer2?> =
        MutableStateFlow(null)

    /**
     * These three fields form a single-entry cache, and a hit needs both the same spec and the
     * same page offset.
     */
    private var previousResult: ListingsContainer2? = null
    private var previousSpec: ListingsSpec? = null
    private var previousPageOffset: Int? = null
    private var currentPage = 0

    private var productSource = ProductSource()

    private suspend fun fetchProducts(): ListingsContainer2 {

        //If we've attempted to get this result then return that instead of fetching afresh
        if (currentSpec == previousSpec && previousPageOffset != null && currentPage == previousPageOffset) {
            logger.i { "fetchProducts: Returning previous result for spec:$currentSpec, page:$currentPage" }
            return previousResult ?: ListingsContainer2()
        }

        logger.i { "fetchProducts: Returning fresh result for spec:$currentSpec, page:$currentPage" }

        val result = searchRepository.listingsFromSpec2(
            currentSpec,
            imageWidth,
            currentPage,
            PAGE_SIZE
        )

        // The cache is updated only after listingsFromSpec2 returns, so a thrown error leaves the
        // previous entry in place.
        previousResult = result
        previousSpec = currentSpec
        previousPageOffset = currentPage

        //Only send out the first page as an update
        if (currentPage == 0) {
            // As a StateFlow, collectors are not notified again when the emitted container equals
            // the current value.
            resultFlow.emit(result)
        }

        return result
    }

    fun createProductSource(): ProductSource {
        // refresh invalidates only the newest source, so callers must obtain sources through this
        // method.
        productSource = ProductSource()
        return productSource
    }

    suspend fun refresh(spec: ListingsSpec) {
        currentSpec = spec
        currentPage = 0
        // Fetching page 0 first fills the cache, so the reload after invalidation gets page 0
        // without a second request.
        fetchProducts()
        productSource.invalidate()
    }

    inner class ProductSource : PagingSource<Int, Product>() {

        /**
         * Always restarting at page 0 discards the scroll position on refresh.
         */
        override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
            logger.i { "getRefreshKey refreshing, returning 0" }
            return 0
        }

        fun LoadParams<Int>.print() = buildString {
            append("LoadParams(")
            append("loadSize:$loadSize, ")
            append("placeholdersEnabled:$placeholdersEnabled, ")
            append("key:${key}, ")
            append("type:", when (this@print) {
                is LoadParams.Refresh -> "REFRESH"
                is LoadParams.Append -> "APPEND"
                is LoadParams.Prepend -> "PREPEND"
            })
            append(")")
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
            logger.i { "load(${params.print()}) currentPage:$currentPage" }

            // A null key, as on an initial load, means page 0.
            currentPage = params.key ?: 0

            //Fetches current spec products if the requested page differs from the previous cache, or if the spec has changed, else returns cache
            val container = fetchProducts()

            //Return the container products + pagination details
            val itemsBefore = currentPage * PAGE_SIZE
            // For example, on page 2 itemsBefore is 100, and with 230 total results and 50
            // products itemsAfter is 80; coerceAtLeast stops it going negative.
            val itemsAfter =
                (container.pagination.totalNumberOfResults - (itemsBefore + container.products.size)).coerceAtLeast(0)

            logger.i {
                "values: itemsBefore = $itemsBefore, itemsAfter = $itemsAfter, total results = ${container.pagination.totalNumberOfResults}, products.size = ${container.products.size}"
            }

            // Page 0 has no previous key, and a next key is given only while itemsAfter is
            // positive.
            return LoadResult.Page(
                container.products,
                currentPage.dec().takeIf { currentPage > 0 },
                currentPage.inc().takeIf { itemsAfter > 0 },
                itemsBefore,
                itemsAfter
            )
        }

    }
}
