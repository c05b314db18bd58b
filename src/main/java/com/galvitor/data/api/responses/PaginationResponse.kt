/*
 * Carries nullable paging details: page size, current page, result total and page count.
 */
package com.galvitor.data.api.responses

data class PaginationResponse(
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val totalNumberOfResults: Int? = null,
    val numberOfPages: Int? = null
)
