/*
 * Wraps an optional search data payload, which is null by default.
 */
package com.galvitor.network.models.search

data class GetProductSearchResponse(
    val data: GetProductSearchDataResponse? = null
)
