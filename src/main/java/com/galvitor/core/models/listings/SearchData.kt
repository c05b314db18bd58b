/*
 * Immutable record of a search term, its corrected form, a correction flag, a response id and a
 * pass value.
 */
package com.galvitor.core.models.listings

data class SearchData(
    val searchTerm: String,
    val correctedTerm: String,
    val isCorrected: Boolean,
    val responseId: String,
    val searchPass: String,
) {
    companion object {
        /**
         * Blank placeholder instance, needed because the constructor has no defaults.
         */
        val EMPTY = SearchData(
            searchTerm = "",
            correctedTerm = "",
            isCorrected = false,
            responseId = "",
            searchPass = "",
        )
    }
}
