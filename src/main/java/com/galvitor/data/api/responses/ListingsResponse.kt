/*
 * Models a listing response whose single data block optionally holds pagination, products, sort
 * methods, facets, categories, breadcrumbs, campaigns, a redirect and search data.
 */
package com.galvitor.data.api.responses

data class ListingsResponse(
    val data: Data? = null
) {

    data class Data(
        val pagination: PaginationResponse? = null,
        val products: List<ProductResponse>? = null,
        val sort: List<SortMethodResponse>? = null,
        val facets: List<FacetResponse>? = null,
        val categories: Categories? = null,
        val breadcrumbs: List<BreadcrumbResponse>? = null,
        val campaigns: List<CampaignResponse>? = null,
        val redirect: RedirectResponse? = null,
        val searchData: SearchDataResponse? = null

    )

    /**
     * Category entries sit under a nested values list, so both levels may be null.
     */
    data class Categories(
        val values: List<CategoryResponse>? = null
    )

}
