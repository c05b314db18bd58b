/*
 * Models listing facets as a closed set of two kinds: a tree of categories and a flat list of
 * filters. Both kinds report whether anything is selected and render the selected names as a
 * comma-separated string. For categories, selection is checked recursively through the whole tree,
 * but the string lists only selected direct children.
 */
package com.galvitor.data.models.listings

import com.galvitor.data.models.CategoryLevel

/**
 * UI model representing a facet and its respective options.
 */
sealed class Facet(open val id: String, open val name: String, open val trackingId: String) {

    /**
     * Represents sub categories hierarchy (tree) of a parent category.
     * Sub categories can be multi-select or single select, based on the level.
     */
    data class CategoryFacet(
        override val id: String,
        override val name: String,
        override val trackingId: String,
        val isSelected: Boolean,
        val url: String = "",
        val query: String = "",
        val categoryLevel: CategoryLevel,
        val subCategories: List<CategoryFacet>
    ) : Facet(id, name, trackingId) {
        /**
         * Levels 1 and 2 are single-select; any other level is treated as multi-select.
         */
        val isSingleSelect = (categoryLevel == CategoryLevel.LEVEL_1 || categoryLevel == CategoryLevel.LEVEL_2)

        override fun hasEnabledFacets(): Boolean {
            return if (isSelected) {
                true
            } else {
                // Recurses, so a selected grandchild makes this whole branch count as enabled.
                subCategories.any { it.hasEnabledFacets() }
            }
        }

        /**
         * Only direct children count; children A (selected), B, C (selected) give "A, C", and none
         * selected gives "".
         */
        override fun valuesString(): String = subCategories.filter { it.isSelected }.joinToString(", ") { it.name }
    }

    data class FilterFacet(
        override val id: String,
        override val name: String,
        override val trackingId: String,
        val values: List<Filter>
    ) : Facet(id, name, trackingId) {
        override fun hasEnabledFacets(): Boolean = values.any { it.isSelected }
        /**
         * Keeps the list order of the values and yields "" when no filter is selected.
         */
        override fun valuesString(): String = values.filter { it.isSelected }.map { it.name }.joinToString(", ")
    }

    abstract fun hasEnabledFacets(): Boolean
    abstract fun valuesString(): String
}
