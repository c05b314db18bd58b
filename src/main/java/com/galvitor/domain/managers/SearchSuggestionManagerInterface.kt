/*
 * Produces search suggestions for a typed term, scoped to a gender.
 */
package com.galvitor.domain.managers

import com.galvitor.data.models.Gender
import com.galvitor.data.models.SearchSuggestion

interface SearchSuggestionManagerInterface {
    fun suggestionsForString(term: String, gender: Gender): List<SearchSuggestion>
}
