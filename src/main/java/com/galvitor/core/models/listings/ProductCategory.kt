/*
 * Holds a category's name and URL, both empty by default.
 */
package com.galvitor.core.models.listings

data class ProductCategory(
    val name: String = "",
    val url: String = ""
)
