/*
 * Groups facet values under a code and name, and derives a selection mode and a display label from
 * them.
 */
package com.galvitor.core.models

import com.galvitor.search.models.enums.CategoryLevel

@Deprecated("Prefer new Facet object", ReplaceWith("Facet", "com.galvitor.core.models.listings.Facet"))
data class FacetGroup(
    var code: String = "",
    var name: String = "",
    val values: List<Facet> = emptyList(),
    val trackingId: String = "",
    val categoryLevel: CategoryLevel? = null
) {

    /**
     * Single-select only for level 1 or 2 categories; computed once at construction.
     */
    val isSingleSelect: Boolean = categoryLevel == CategoryLevel.LEVEL_1 || categoryLevel == CategoryLevel.LEVEL_2

    val isCategory: Boolean = categoryLevel != null

    val displayValue: String
        get() {
            // Joins active names, e.g. "Red, Blue"; empty when none is active.
            return values.filter { it.isActive }.map { it.name }.joinToString(", ")
        }
}
