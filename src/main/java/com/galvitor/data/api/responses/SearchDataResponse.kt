/*
 * Holds a search term with its responseId and searchPass strings, each null when absent.
 */
package com.galvitor.data.api.responses

data class SearchDataResponse constructor(
    val searchTerm: String? = null,
    val responseId: String? = null,
    val searchPass: String? = null
)
