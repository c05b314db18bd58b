/*
 * Describes one page of results: totals, page size, current page and page count.
 */
package com.galvitor.core.models

data class Pagination(
    val totalNumberOfResults: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val numberOfPages: Int = 0
)
