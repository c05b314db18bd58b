/*
 * Turns a product search response into a ListingsContainer, replacing each absent list with an
 * empty one and absent pagination with a default Pagination. Product images are built at the width
 * the caller passes in. Category facets come from buildFacets and search metadata from
 * buildSearchData. Facets are appended to one list in a fixed order: the root facet first, then
 * selected categories, then selected subcategories.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.GetProductSearchDataResponse
import com.galvitor.data.api.responses.toModel
import com.galvitor.data.models.CategoryLevel
import com.galvitor.data.models.Pagination
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.data.models.listings.SearchData

/**
 * The url defaults to empty and is copied into the container unchanged, while rootCategoryName is
 * used only for the id and name of the root facet.
 */
fun GetProductSearchDataResponse.toModel(
    rootCategoryName: String,
    imageWidth: Int,
    url: String = ""
): ListingsContainer {
    // Only the first campaign is mapped, and redirectUrl stays null when the response has no
    // redirect.
    return ListingsContainer(
        pagination = pagination?.toLegacyModel() ?: Pagination(),
        products = products?.map { it.toModel(imageWidth = imageWidth) } ?: emptyList(),
        facets = buildFacets(rootCategoryName),
        breadcrumbs = breadcrumbs?.map { it.toModel() } ?: emptyList(),
        sortMethods = sort?.map { it.toModel() } ?: emptyList(),
        searchData = buildSearchData(),
        fredHopperCampaign = campaigns?.firstOrNull()?.toFredHopperModel(),
        redirectUrl = redirect?.url,
        url = url
    )
}

/**
 * Builds the category facets
 *
 * 1. facets[0] = Root facet holding every value of categories.values.
 *
 * 2. Then, if categories.values has only one category, that category
 *    is added when it has subcategories.
 *    If categories.values has multiple categories,
 *    every selected category that has subcategories is added.
 *
 * 3. Finally, for every category: when it has a single subcategory, that
 *    subcategory is added if it is selected and has subcategories of its own;
 *    otherwise every selected subcategory with subcategories of its own is added.
 */
fun GetProductSearchDataResponse.buildFacets(rootCategoryName: String): List<Facet> {
    return mutableListOf<Facet>().apply {
        // When categories or its values are null, no facet is added, not even the root, so an
        // empty list is returned.
        categories?.values?.let { values ->
            add(
                Facet.CategoryFacet(
                    id = rootCategoryName,
                    name = rootCategoryName,
                    trackingId = "",
                    isSelected = true,
                    url = "",
                    categoryLevel = CategoryLevel.LEVEL_1,
                    subCategories = values.mapTo(mutableListOf()) {
                        // Children are forced selected only when the root holds exactly one
                        // category.
                        it.toModel(forceSelected = values.size == 1)
                    }
                )
            )

            // A lone category is forced selected only when it has exactly one subcategory; for
            // example, one with three subcategories is added with forceSelected false.
            if (values.size == 1) {
                val categoryValue = values.first()
                val subCategories = categoryValue.subCategories
                if (!subCategories.isNullOrEmpty()) {
                    add(categoryValue.toModel(forceSelected = subCategories.size == 1))
                }
            } else {
                // The selected flag must be exactly true, so a null flag counts as not selected.
                values
                    .filter { it.selected == true && !it.subCategories.isNullOrEmpty() }
                    .forEach {
                        add(
                            it.toModel(
                                forceSelected = it.subCategories?.size == 1
                            )
                        )
                    }
            }

            // This pass runs for every top-level category after either branch above, so its facets
            // always come after the category facets.
            values.forEach {
                val subCategories = it.subCategories
                // A category with exactly one subcategory adds nothing here unless that
                // subcategory is selected and has children, and then the else branch is skipped.
                if (!subCategories.isNullOrEmpty() && subCategories.size == 1) {
                    val categoryValue = subCategories.first()
                    if (categoryValue.selected == true) {
                        val cValueSubCategories = categoryValue.subCategories
                        if (!cValueSubCategories.isNullOrEmpty()) {
                            add(
                                categoryValue.toModel(
                                    forceSelected = cValueSubCategories.size == 1
                                )
                            )
                        }
                    }
                } else {
                    // Example: subcategories A (selected, two children), B (selected, no children)
                    // and C (not selected, one child) add only A, with forceSelected false.
                    addAll(
                        it.subCategories?.filter {
                            it.selected == true && !it.subCategories.isNullOrEmpty()
                        }
                            ?.map {
                                it.toModel(
                                    forceSelected = it.subCategories?.size == 1
                                )
                            } ?: emptyList()
                    )
                }
            }
        }
    }
}

/**
 * The corrected term comes from the first suggestion whose executed flag is true, and isCorrected
 * is true exactly when such a suggestion exists; with none, the term is empty and isCorrected is
 * false.
 */
private fun GetProductSearchDataResponse.buildSearchData(): SearchData {
    return SearchData(
        searchTerm = searchData?.searchTerm ?: "",
        correctedTerm = suggestions?.find { it.executed == true }?.suggestedTerm ?: "",
        isCorrected = suggestions?.find { it.executed == true }?.executed ?: false,
        responseId = searchData?.responseId ?: "",
        searchPass = searchData?.searchPass ?: ""
    )
}
