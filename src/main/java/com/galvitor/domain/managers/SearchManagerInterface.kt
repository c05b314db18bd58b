/*
 * Declares the search operations: reading history, recommendations, filter facets and header text,
 * and running, clearing, paging and reloading searches. Product loading takes a retry count and an
 * optional coroutine Job.
 */
package com.galvitor.domain.managers

import android.text.Spannable

import com.galvitor.data.models.FacetGroup
import com.galvitor.data.models.Product
import com.galvitor.data.models.Search

import kotlinx.coroutines.Job

interface SearchManagerInterface {

    companion object {
        /**
         * A shared path constant available through the interface's companion object.
         */
        const val SEARCH_URL = "/search"
    }

    fun getSearchHistory(): List<Search>
    fun getRecommendations(): List<Product>
    fun getPLPFilterFacets(): List<FacetGroup>
    fun getSearchHeaderString(): Spannable?
    fun doSearch(search: Search)
    fun clearSearch()
    fun loadMore()
    fun reloadProductListings()
    fun addToSearchHistory(search: Search)
    /**
     * filtered picks between appending a page and starting over; job may be omitted.
     */
    fun loadSearchProducts(filtered: Boolean, retryCount: Int, job: Job? = null)
}
