/*
 * Converts CategoryValueResponse trees into CategoryFacet models, filling null strings with empty
 * ones.
 */
@file:JvmName("CategoryValueResponseKt")

package com.galvitor.data.api.responses

import com.galvitor.data.models.CategoryLevel
import com.galvitor.data.models.listings.Facet
import com.galvitor.utils.extensions.orFalse

/**
 * Only L2 and L3 are matched; any other code, including null or L1, falls to LEVEL_4.
 */
private fun String?.toCategoryLevelEnum() = when (this) {
    "L2" -> CategoryLevel.LEVEL_2
    "L3" -> CategoryLevel.LEVEL_3
    else -> CategoryLevel.LEVEL_4
}

fun CategoryValueResponse.toModel(forceSelected: Boolean = false): Facet.CategoryFacet {
    // A caller-forced selection wins over the response flag, so a null flag still yields true when
    // forced.
    val selectedCat = forceSelected || selected.orFalse()
    return Facet.CategoryFacet(
        id = id.orEmpty(),
        name = name.orEmpty(),
        trackingId = trackingId.orEmpty(),
        isSelected = selectedCat,
        url = url.orEmpty(),
        query = query.orEmpty(),
        categoryLevel = categoryLevel.toCategoryLevelEnum(),
        subCategories = subCategories.orEmpty().map { cat ->
            // A selected category passes its selection down to a single child
            cat.toModel(selectedCat && subCategories?.size == 1)
        },
    )
}
