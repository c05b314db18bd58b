/*
 * Fixed set of ids that callers attach to SearchState resources.
 */
package com.galvitor.state.containers

enum class SearchStateId {
    CATEGORIES,
    APPLY_SINGLE_SELECT_FILTER,
    NO_RESULTS_SEARCH
}
