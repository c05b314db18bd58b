/*
 * Holds possibly absent paging fields and converts them to the core Pagination model.
 */
package com.galvitor.network.models.search

import com.galvitor.core.models.Pagination

data class PaginationResponse(
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val totalNumberOfResults: Int? = null,
    val numberOfPages: Int? = null
)

/**
 * Each absent field becomes 0, so a missing total reads as zero results.
 */
fun PaginationResponse.toLegacyModel() =
    Pagination(
        totalNumberOfResults = totalNumberOfResults ?: 0,
        pageSize = pageSize ?: 0,
        currentPage = currentPage ?: 0,
        numberOfPages = numberOfPages ?: 0
    )
