/*
 * Maps a pagination response to Pagination with each missing count set to zero; the search
 * response mapping falls back to a default Pagination when this is absent.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.PaginationResponse
import com.galvitor.data.models.Pagination

fun PaginationResponse.toLegacyModel(): Pagination {
    return Pagination(
        totalNumberOfResults = totalNumberOfResults ?: 0,
        pageSize = pageSize ?: 0,
        currentPage = currentPage ?: 0,
        numberOfPages = numberOfPages ?: 0
    )
}
