/*
 * Maps category nodes into the app's facet models, either as a recursive CategoryFacet tree or as
 * a flat legacy FacetGroup of its direct children. Missing strings become empty and missing flags
 * become false, so no output field is null.
 */
@file:JvmName("CategoryValueResponseKt")

package com.galvitor.network.models.categories

import com.galvitor.core.extensions.orFalse
import com.galvitor.core.models.Facet
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.listings.Facet.CategoryFacet
import com.galvitor.search.models.enums.CategoryLevel

/**
 * Children are mapped one level deeper, and each child is forced selected only when this node ends
 * up selected and has exactly one child. Example: a selected parent with one child whose flag is
 * null yields a selected child, and this repeats down a single-child chain.
 */
fun CategoryValueResponse.toModel(categoryLevel: CategoryLevel, forceSelected: Boolean = false): CategoryFacet {
    val selected = selected.orFalse() || forceSelected
    return CategoryFacet(
        id = id.orEmpty(),
        name = name.orEmpty(),
        trackingId = trackingId.orEmpty(),
        selected = selected,
        url = url.orEmpty(),
        query = query.orEmpty(),
        level = categoryLevel,
        subCategories = subCategories?.map { it.toModel(categoryLevel = categoryLevel.nextLevel(), forceSelected = selected && subCategories.size == 1) } ?: emptyList()
    )
}

/**
 * A child is forced selected whenever it is the only child, whatever the parent's own flag.
 */
fun CategoryValueResponse.toLegacyFacetGroupModel(categoryLevel: CategoryLevel): FacetGroup =
    FacetGroup(
        id = id.orEmpty(),
        label = name.orEmpty(),
        values = subCategories?.map { it.toLegacyFacetModel(forceSelected = subCategories?.size == 1) } ?: emptyList(),
        trackingId = trackingId.orEmpty(),
        level = categoryLevel
    )

fun CategoryValueResponse.toLegacyFacetModel(forceSelected: Boolean = false): Facet =
    Facet(
        id = id.orEmpty(),
        label = name.orEmpty(),
        query = query.orEmpty(),
        selected = forceSelected || (selected ?: false)
    )
