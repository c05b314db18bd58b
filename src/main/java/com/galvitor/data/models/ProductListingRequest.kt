/*
 * Pairs a listing URL with a mutable page number that starts at 1.
 */
package com.galvitor.data.models

/**
 * Because currentPage is a constructor property, changing it also changes equals and hashCode.
 */
data class ProductListingRequest(
        val url: String,
        var currentPage: Int = 1
) {
    fun incrementCurrentPage() {
        currentPage++
    }

    fun resetCurrentPage() {
        currentPage = 1
    }
}
