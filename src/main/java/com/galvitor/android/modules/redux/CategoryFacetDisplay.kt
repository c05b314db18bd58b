/*
 * Data holder pairing a name and colour value with a no-argument callback.
 */
package com.galvitor.android.modules.redux

data class CategoryFacetDisplay(val name: String, val colour: Int, val onSelect: () -> Unit)
