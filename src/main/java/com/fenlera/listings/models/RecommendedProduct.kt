/*
 * Holds one recommended product's fields as strings; each field has a default, so any of them may
 * be omitted.
 */
package com.fenlera.listings.models

data class RecommendedProduct(
    val code: String = "",
    val name: String = "",
    val designer: String = "",
    val price: String = "",
    val imageUrl: String = ""
)
