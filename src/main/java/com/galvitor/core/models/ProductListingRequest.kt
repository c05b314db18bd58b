/*
 * Pairs a listing URL with a mutable page counter that starts at, and resets to, one.
 */
package com.galvitor.core.models

data class ProductListingRequest (
    val url: String,
    var currentPage: Int = 1
) {

    fun incrementCurrentPage() {
        currentPage++
    }

    fun resetCurrentPage() {
        this.currentPage = 1
    }
}
