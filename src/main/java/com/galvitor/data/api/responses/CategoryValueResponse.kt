/*
 * A nullable category node with a tracking id, nesting child values to form a category tree.
 */
package com.galvitor.data.api.responses

data class CategoryValueResponse(
    val id: String? = null,
    val trackingId: String? = null,
    val name: String? = null,
    val selected: Boolean? = null,
    val url: String? = null,
    val query: String? = null,
    val categoryLevel: String? = null,
    val subCategories: List<CategoryValueResponse>? = null
)
