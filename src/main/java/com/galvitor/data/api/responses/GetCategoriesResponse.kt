/*
 * Mirrors the nested categories payload; each Category may hold subCategories of the same type, so
 * the tree can be any depth, and any level may be null.
 */
package com.galvitor.data.api.responses

data class GetCategoriesResponse(
    val data: Data? = null,
) {
    data class Data(
        val categories: Categories? = null,
    )

    data class Categories(
        val values: List<Category>? = null,
    )

    data class Category(
        val id: String? = null,
        val name: String? = null,
        val selected: Boolean? = null,
        val url: String? = null,
        val query: String? = null,
        val categoryLevel: String? = null,
        val subCategories: List<Category>? = null,
    )
}
