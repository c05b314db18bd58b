/*
 * Holds the top-level list of category values; a missing list stays null.
 */
package com.galvitor.data.api.responses

data class CategoriesResponse(
    val values: List<CategoryValueResponse>? = null
)
