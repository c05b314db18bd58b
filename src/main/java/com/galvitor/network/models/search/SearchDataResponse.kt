/*
 * Carries the search term, responseId and searchPass strings, each null when absent.
 */
package com.galvitor.network.models.search

data class SearchDataResponse(
    val searchTerm: String? = null,
    val responseId: String? = null,
    val searchPass: String? = null
)
