/*
 * Holds a whole product search result: products, facets, categories, sort options, pagination,
 * search data, suggestions, campaigns and a redirect. Every property is nullable and defaults to
 * null, so an instance can be built with any subset of these sections.
 */
package com.galvitor.network.models.search

import com.galvitor.network.models.categories.CategoriesResponse
import com.galvitor.network.models.filters.FacetResponse
import com.galvitor.network.models.listings.SortMethodResponse
import com.galvitor.network.models.product.ProductResponse

data class GetProductSearchDataResponse(

    val products: List<ProductResponse>? = null,
    val facets: List<FacetResponse>? = null,
    val categories: CategoriesResponse? = null,
    val sort: List<SortMethodResponse>? = null,
    val pagination: PaginationResponse? = null,
    val searchData: SearchDataResponse? = null,
    val suggestions: List<SuggestionResponse>? = null,
    val campaigns: List<CampaignResponse>? = null,
    val redirect: RedirectResponse? = null
)
