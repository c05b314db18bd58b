/*
 * Converts a CategoryResponse tree into Filter2.Category models, replacing null fields with empty
 * strings or false.
 */
@file:JvmName("CategoryResponseKt")

package com.galvitor.data.api.responses

import com.galvitor.data.models.listings.Filter2
import com.galvitor.utils.extensions.orFalse

/**
 * Recurses over every child; level codes L1 to L4 map to 1 through 4, and anything else, including
 * null, maps to 0.
 */
fun CategoryResponse.toModel(): Filter2.Category {
    return Filter2.Category(
        id = id.orEmpty(),
        name = name.orEmpty(),
        query = query.orEmpty(),
        selected = selected.orFalse(),
        url = url.orEmpty(),
        level = when (categoryLevel) {
            "L1" -> 1
            "L2" -> 2
            "L3" -> 3
            "L4" -> 4
            else -> 0
        },
        subCategories = subCategories.orEmpty().map { cat ->
            cat.toModel()
        },
    )
}
