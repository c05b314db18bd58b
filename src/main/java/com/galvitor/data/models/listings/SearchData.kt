/*
 * Groups a search term with its corrected form, a correction flag and two identifier strings.
 */
package com.galvitor.data.models.listings

data class SearchData(
    val searchTerm: String,
    val correctedTerm: String,
    val isCorrected: Boolean,
    val responseId: String,
    val searchPass: String
) {
    companion object {
        /**
         * Shared instance with every string empty and isCorrected false.
         */
        val EMPTY =
            SearchData(
                searchTerm = "",
                correctedTerm = "",
                isCorrected = false,
                responseId = "",
                searchPass = ""
            )
    }
}
