/*
 * Represents applied filters as tags holding a display name, query and filter id, in facet or
 * category form.
 */
package com.galvitor.data.models.listings

sealed class FilterTag(
    open val name: String,
    open val query: String,
    open val filterId: String
) {
    data class FacetTag(
        override val name: String,
        override val query: String,
        override val filterId: String,
    ) : FilterTag(name, query, filterId)

    /**
     * Category tags also keep a url and nesting level.
     */
    data class CategoryTag(
        override val name: String,
        override val query: String,
        override val filterId: String,
        val url: String,
        val level: Int
    ) : FilterTag(name, query, filterId)

}
