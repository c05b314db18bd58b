/*
 * Describes one search suggestion by type, name, url and optional code.
 */
package com.galvitor.android.models

data class SearchSuggestion(
    val type: Int = TYPE_DESIGNER,
    val name: String = "",
    val url: String = "",
    val code: String? = null
) {
    companion object {
        /**
         * Used as the default type when none is given.
         */
        const val TYPE_DESIGNER = 0
        const val TYPE_CATEGORY = 1
        const val TYPE_POPULAR = 2
    }
}
