/*
 * Declares the search flow: running and clearing searches, keeping history, paging and reloading
 * products, and exposing filter facets, recommendations and a styled header.
 */
package com.galvitor.managers

import android.text.Spannable
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.Product
import com.galvitor.core.models.Search
import kotlinx.coroutines.CompletableJob

interface SearchManagerInterface {

    fun addToSearchHistory(search: Search)
    fun clearSearch()
    fun doSearch(search: Search)
    fun getPLPFilterFacets(): MutableList<FacetGroup>?
    fun getSearchHistory(): List<Search>
    fun loadMore()
    fun getRecommendations(): List<Product>?
    fun loadSearchProducts(filtered: Boolean, retryCount: Int, job: CompletableJob? = null)
    fun reloadProductListings()
    fun getSearchHeaderString(): Spannable?

    companion object {
        // Path of the search endpoint, kept in the companion so it can be read without an
        // implementation instance.
        const val SEARCH_URL = "/search"
    }
}
