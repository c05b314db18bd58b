/*
 * Data holder whose four fields all default to empty strings or false.
 */
package com.galvitor.android.modules.redux

data class CategoryOption(
    val name: String = "",
    val code: String = "",
    val url: String = "",
    val isSaleLink: Boolean = false
)
