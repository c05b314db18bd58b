/*
 * Paging counters for a list of results, each defaulting to zero.
 */
package com.galvitor.data.models

data class Pagination(
        val totalNumberOfResults: Int = 0,
        val pageSize: Int = 0,
        val currentPage: Int = 0,
        val numberOfPages: Int = 0
)
