/*
 * Groups the parts of a product search reply, from result items and filters to paging and a
 * redirect; every field is nullable with a null default, so any part may be absent.
 */
package com.galvitor.data.api.responses

data class GetProductSearchDataResponse(
    val products: List<ProductResponse>? = null,
    val facets: List<FacetResponse>? = null,
    val categories: CategoriesResponse? = null,
    val breadcrumbs: List<BreadcrumbResponse>? = null,
    val sort: List<SortMethodResponse>? = null,
    val pagination: PaginationResponse? = null,
    val searchData: SearchDataResponse? = null,
    val suggestions: List<SuggestionResponse>? = null,
    val campaigns: List<CampaignResponse>? = null,
    val redirect: RedirectResponse? = null,
)
