/*
 * Holds a category facet's label, colour and the callback run on selection.
 */
package com.galvitor.redux

data class CategoryFacetDisplay(val name: String, val colour: Int, val onSelect: () -> Unit)
