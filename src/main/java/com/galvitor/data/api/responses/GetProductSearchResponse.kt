/*
 * Wraps the search payload in one nullable data field, defaulting to null.
 */
package com.galvitor.data.api.responses

data class GetProductSearchResponse(
    val data: GetProductSearchDataResponse? = null,
)
