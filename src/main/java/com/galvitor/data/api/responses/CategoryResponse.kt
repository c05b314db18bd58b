/*
 * A nullable category node that nests child nodes of the same type, forming a tree.
 */
package com.galvitor.data.api.responses

data class CategoryResponse(
    val id: String? = null,
    val name: String? = null,
    val query: String? = null,
    val selected: Boolean? = null,
    val url: String? = null,
    val categoryLevel: String? = null,
    val subCategories: List<CategoryResponse>? = null
)
