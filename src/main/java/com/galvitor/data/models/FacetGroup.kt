/*
 * A filter group whose category level sets its selection mode.
 */
package com.galvitor.data.models

data class FacetGroup(
    var code: String = "",
    var name: String = "",
    val values: List<Facet> = emptyList(),
    val trackingId: String = "",
    val categoryLevel: CategoryLevel? = null
) {

    /**
     * Single-select only at category levels 1 and 2.
     */
    val isSingleSelect: Boolean
        get() = categoryLevel == CategoryLevel.LEVEL_1 || categoryLevel == CategoryLevel.LEVEL_2

    val isCategory: Boolean
        get() = categoryLevel != null

    /**
     * Active names joined, e.g. "Red, Blue"; empty if none.
     */
    val displayValue: String
        get() = values.filter { it.isActive }.map { it.name }.joinToString(", ")
}
