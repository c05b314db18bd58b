/*
 * Holds one listings result as an immutable data class whose fields all have defaults, so an
 * instance can be built from any subset of values and changed with copy.
 */
package com.galvitor.data.models.listings

import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.Pagination
import com.galvitor.data.models.SortMethod
import com.galvitor.data.models.listings.campaigns.FredHopperCampaign

/**
 * With no arguments it has empty lists, SearchData.EMPTY, a null redirect, query and gender, and
 * an empty url.
 */
data class ListingsContainer(
    val pagination: Pagination = Pagination(),
    val products: List<Product> = emptyList(),
    val facets: List<Facet> = emptyList(),
    val breadcrumbs: List<Breadcrumb> = emptyList(),
    val sortMethods: List<SortMethod> = emptyList(),
    val searchData: SearchData = SearchData.EMPTY,
    val fredHopperCampaign: FredHopperCampaign? = null,
    val redirectUrl: String? = null,
    val fullCategoriesFetched: Boolean = false,
    val query: ListingsQuery? = null,
    val gender: Gender? = null,
    val title: ListingsTitle = ListingsTitle.GalviTor,
    val url: String = ""
)
