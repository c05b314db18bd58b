/*
 * Converts a product search data response into either a ListingsContainer or a legacy
 * ProductListingResults. Both paths map products, sort options, pagination, the first campaign and
 * the redirect url, and use empty lists or a default Pagination when fields are null. Facets are
 * always built in a fixed order: a root category facet, then selected top-level categories, then
 * selected second-level categories that have children, then other facets except those styled
 * binary or price. Search data combines the response's searchData with the first executed
 * suggestion.
 */
package com.galvitor.network.models.search

import com.galvitor.core.extensions.orFalse
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.Pagination
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.listings.Facet
import com.galvitor.core.models.listings.ListingsContainer
import com.galvitor.core.models.listings.SearchData
import com.galvitor.network.models.categories.toLegacyFacetGroupModel
import com.galvitor.network.models.categories.toLegacyFacetModel
import com.galvitor.network.models.categories.toModel
import com.galvitor.network.models.filters.toLegacyModel
import com.galvitor.network.models.filters.toModel
import com.galvitor.network.models.listings.toModel
import com.galvitor.network.models.product.toLegacyModel
import com.galvitor.network.models.product.toModel
import com.galvitor.search.models.enums.CategoryLevel

/**
 * imageWidth is passed only to the product mapping; rootCategoryName names the root facet.
 */
fun GetProductSearchDataResponse.toModel(rootCategoryName: String, imageWidth: Int): ListingsContainer {
    val products = this.products?.map { it.toModel(imageWidth) } ?: listOf()
    val facets = this.buildFredHopperFacets(rootCategoryName)
    val sortBy = this.sort?.map { it.toModel() } ?: listOf()
    // Only the first campaign is kept, and any further campaigns are dropped.
    val campaign = this.campaigns?.firstOrNull()?.toFredHopperModel()
    val pagination = this.pagination?.toLegacyModel() ?: Pagination()
    val searchData = this.buildSearchData()

    return ListingsContainer(
            pagination = pagination,
            products = products,
            facets = facets,
            sortBy = sortBy,
            searchData = searchData,
            campaign = campaign,
            deeplink = this.redirect?.url
    )
}

/**
 * The root facet is added even when categories is null, and then it has no children.
 */
private fun GetProductSearchDataResponse.buildFredHopperFacets(rootCategoryName: String): List<Facet> {

    val facets = mutableListOf<Facet>()
    val values = this.categories?.values

    val rootFacet = Facet.CategoryFacet(
            routeName = rootCategoryName,
            name = rootCategoryName,
            id = "",
            isMultiSelect = false,
            children = values?.map { response ->
                response.toModel(CategoryLevel.LEVEL_2, values?.size == 1)
            } ?: listOf(),
            level = CategoryLevel.LEVEL_1
    )
    facets.add(rootFacet)

    // Each selected top-level category becomes its own LEVEL_2 facet, and its flag is true when it
    // has exactly one sub-category.
    values?.filter { category -> category.selected == true }?.forEach { response ->
        facets.add(response.toModel(CategoryLevel.LEVEL_2, response.subCategories?.size == 1))
    }

    // The inner lambda parameter shadows the outer response, so the LEVEL_3 flag counts the
    // sub-category's own children.
    values?.forEach { response ->
        facets.addAll(
                response.subCategories?.filter { it.selected == true && it.subCategories?.isNotEmpty() == true }?.map { response ->
                    response.toModel(CategoryLevel.LEVEL_3, response.subCategories?.size == 1)
                } ?: listOf()
        )
    }

    facets.addAll(
            this.facets?.filter { it.style != "binary" && it.style != "price" }?.map { it.toModel() } ?: listOf()
    )
    return facets
}

private fun GetProductSearchDataResponse.buildSearchData(): SearchData {
    // wasOverridden is true only when some suggestion has executed set to true; otherwise the term
    // fields fall back to empty strings.
    val suggestionResponse = this.suggestions?.firstOrNull { it.executed == true }
    return SearchData(
            originalSearchTerm = this.searchData?.searchTerm ?: "",
            overriddenSearchTerm = suggestionResponse?.suggestedTerm ?: "",
            wasOverridden = suggestionResponse?.executed ?: false,
            responseId = this.searchData?.responseId ?: "",
            searchPass = this.searchData?.searchPass ?: ""
    )
}

/**
 * Follows the same steps as toModel but builds legacy models, and it takes no image width.
 */
fun GetProductSearchDataResponse.toLegacyModel(rootCategoryName: String): ProductListingResults {
    val products = this.products?.map { it.toLegacyModel() } ?: listOf()
    val facets: List<FacetGroup> = this.buildFacets(rootCategoryName)
    val sortBy = this.sort?.map { it.toModel() } ?: listOf()
    val pagination = this.pagination?.toLegacyModel() ?: Pagination()
    val searchData: SearchData = this.buildLegacySearchData()
    return ProductListingResults(
            products = products,
            facets = facets,
            sortBy = sortBy,
            pagination = pagination,
            searchData = searchData,
            campaign = this.campaigns?.firstOrNull()?.toModel(),
            deeplink = this.redirect?.url
    )
}

@Suppress("DEPRECATION")
@Deprecated("Prefer buildFredHopperFacets")
private fun GetProductSearchDataResponse.buildFacets(rootCategoryName: String): List<FacetGroup> {
    val facets = mutableListOf<FacetGroup>()
    val values = this.categories?.values
    // The single-category flag is worked out as in buildFredHopperFacets, from the size of the
    // top-level category list.
    val rootCategories = this.categories?.values?.map {
        it.toLegacyFacetModel(this.categories?.values?.size == 1)
    } ?: listOf()
    val parentCategory = FacetGroup(rootCategoryName, rootCategoryName, rootCategories, level = CategoryLevel.LEVEL_1)
    facets.add(parentCategory)

    values?.filter { category -> category.selected == true }?.forEach { response ->
        facets.add(response.toLegacyFacetGroupModel(CategoryLevel.LEVEL_2))
    }

    values?.forEach { response ->
        facets.addAll(
                response.subCategories?.filter { it.selected == true && it.subCategories?.isNotEmpty() == true }?.map { response ->
                    response.toLegacyFacetGroupModel(CategoryLevel.LEVEL_3)
                } ?: listOf()

        )
    }

    val searchFacets: List<FacetGroup> = this.facets?.filter {
        it.style != "binary" && it.style != "price"
    }?.map {
        it.toLegacyModel()
    } ?: listOf()

    // The category groups come first and the search facets after them, keeping the same order as
    // the newer builder.
    return facets + searchFacets
}

private fun GetProductSearchDataResponse.buildLegacySearchData(): SearchData {
    val suggestionResponse = this.suggestions?.firstOrNull { it.executed == true }
    return SearchData(
            originalSearchTerm = this.searchData?.searchTerm ?: "",
            overriddenSearchTerm = suggestionResponse?.suggestedTerm ?: "",
            wasOverridden = suggestionResponse?.executed.orFalse(),
            responseId = this.searchData?.responseId ?: "",
            searchPass = this.searchData?.searchPass ?: ""
    )
}
