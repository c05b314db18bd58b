/*
 * Immutable product record; every field defaults to zero or empty, so ListProduct() needs no
 * arguments.
 */
package com.galvitor.tracking.models

data class ListProduct(
        val index: Int = 0,
        val id: String = "",
        val name: String = "",
        val brand: String = "",
        val currency: String = "",
        val price: Double = 0.0,
        val category: String = "")
