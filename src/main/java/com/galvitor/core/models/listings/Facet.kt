/*
 * Models the search facets of two kinds: category facets, which form a tree of CategoryFacet
 * children, and filter facets, which hold a flat list of Filter values. Each kind sums up its
 * current selection through valuesString.
 */
package com.galvitor.core.models.listings

import com.galvitor.search.models.enums.CategoryLevel

sealed class Facet(
    open val id: String,
    open val name: String,
    open val trackingId: String,
) {
    abstract fun valuesString(): String

    data class CategoryFacet(
        override val id: String,
        override val name: String,
        override val trackingId: String,
        val isSelected: Boolean,
        val url: String = "",
        val query: String = "",
        val categoryLevel: CategoryLevel,
        val subCategories: List<CategoryFacet>,
    ) : Facet(id, name, trackingId) {
        /**
         * This is true only at LEVEL_1 or LEVEL_2. It is computed once at construction, and
         * because it is declared in the body, equals and copy ignore it.
         */
        val isSingleSelect: Boolean = categoryLevel == CategoryLevel.LEVEL_1 || categoryLevel == CategoryLevel.LEVEL_2

        /**
         * Joins only the selected direct children, so selected A and C give "A, C". Deeper
         * selections are ignored, and if none is selected the result is empty.
         */
        override fun valuesString(): String = subCategories.filter { it.isSelected }.joinToString(separator = ", ") { it.name }
    }

    data class FilterFacet(
        override val id: String,
        override val name: String,
        override val trackingId: String,
        val values: List<Filter>
    ) : Facet(id, name, trackingId) {
        /**
         * Uses the same rule over values: the selected Filter names are joined by ", ", and the
         * result is empty when none is selected.
         */
        override fun valuesString(): String = values.filter { it.isSelected }.joinToString(separator = ", ") { it.name }
    }
}
