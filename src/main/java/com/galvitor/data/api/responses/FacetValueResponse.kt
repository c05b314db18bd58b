/*
 * Holds one facet value as parsed from the API, every field optional.
 */
package com.galvitor.data.api.responses

data class FacetValueResponse(
    val id: String? = null,
    val name: String? = null,
    val query: String? = null,
    val selected: Boolean? = null,
)
