/*
 * Holds one listed product; every field has a default, so no-argument construction works.
 */
package com.galvitor.data.models

data class ListProduct(
    val index: Int = 0,
    val id: String = "",
    val name: String = "",
    val brand: String = "",
    val currency: String = "",
    val price: Double = 0.0,
    val category: String = ""
)
