/*
 * Models listing filters as a closed set: facets with selectable values and a display style,
 * categories that nest their own subcategories, and one placeholder.
 */
package com.galvitor.data.models.listings

sealed class Filter2(
    open val id: String,
    open val name: String,
) {
    data class Facet(
        override val id: String,
        override val name: String,
        val trackingId: String,
        val values: List<Value>,
        val style: Style
    ) : Filter2(id, name) {
        /**
         * Each value carries its own query string and selection flag.
         */
        data class Value(val id: String, val name: String, val query: String, val selected: Boolean)

        enum class Style {
            UNKNOWN, DESIGNERS, COLOURS, SHOE_SIZES, CLOTHES_SIZES, BINARY, PRICE
        }
    }

    data class Category(
        override val id: String,
        override val name: String,
        val query: String,
        val selected: Boolean,
        val level: Int,
        val url: String, //where the category goes
        val subCategories: List<Category>
    ) : Filter2(id, name)

    /**
     * Placeholder with a fixed id and name, shared as a single instance.
     */
    object Empty : Filter2("EMPTY ID", "EMPTY NAME")
}
