/*
 * Maps a category response to ProductCategory, with a missing name or url left empty.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ProductCategoryResponse
import com.galvitor.data.models.listings.ProductCategory

fun ProductCategoryResponse.toModel() = ProductCategory(
    name.orEmpty(),
    url.orEmpty()
)
