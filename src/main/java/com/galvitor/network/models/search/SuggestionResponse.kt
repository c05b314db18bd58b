/*
 * Holds a suggested term, link, executed flag and count, each optional.
 */
package com.galvitor.network.models.search

data class SuggestionResponse(
    val suggestedTerm: String? = null,
    val link: String? = null,
    val executed: Boolean? = null,
    val count: Int? = null
)
